/*
 * Turns three ad switches off on the content server, then walks the home feed, the Explore
 * Bollywood section and the end of a story to show which ad slots appear. Ad requests are counted
 * through AdTask.REQUESTS from a baseline taken before launch. Banner and MREC slots are checked
 * by their text on screen.
 */
package com.ixvevel.bombaytimes.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.activity.NewsDetailActivity;
import com.ixvevel.bombaytimes.testing.AppTestBase;
import com.ixvevel.colombia.android.service.AdTask;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The master feed is read into AppConfig once per process. An instrumented-package list of its own
 * gives this class its own class loader, so the app starts here as a new process that gets the
 * switches below from the master feed.
 */
@Config(instrumentedPackages = "contentserver")
public class AdSwitchesTest extends AppTestBase {

    /** Native ads, recommendations and MREC switched off are not requested; the DFP header, still on, is. */
    @Test
    public void switchedOffAdsAreNotRequested() {
        // Set before launchToHome, because the switches must be in the master feed when the app
        // first reads it.
        server.setSwitch("isColumbiaAdEnabled", false);
        server.setSwitch("isColumbiaRecommendationEnabled", false);
        server.setSwitch("isMrecEnabled", false);
        int before = AdTask.REQUESTS.size();
        MainActivity home = launchToHome();
        java.util.Set<String> seen = new java.util.HashSet<>();
        // Texts are gathered across scrolls because rows scrolled away are recycled and leave the
        // list. The wait ends once the row past the native ad slot has been seen.
        waitUntil("the rows past the native ad row", () -> {
            seen.addAll(texts(home.findViewById(R.id.recycleViewHome)));
            scrollLists(home.findViewById(R.id.recycleViewHome));
            return seen.contains("Handloom takes the runway on fashion week day one");
        });

        home.findViewById(R.id.tab_explore).performClick();
        waitUntil("explore", () -> screenText(home).contains("Bollywood"));
        RecyclerView grid = home.findViewById(R.id.recycleViewHome);
        // Clicks every grid child whose text holds Bollywood, which opens that section.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains("Bollywood")) grid.getChildAt(i).performClick();
        }
        // The header banner still appears, with its text giving the ad unit path and size.
        waitUntil("header banner", () -> screenText(home).contains("/bt/header/bollywood 320x50"));

        tapText(home.findViewById(R.id.recycleViewHome), "Star pair of Monsoon Letters");
        NewsDetailActivity a = awaitActivity(NewsDetailActivity.class);
        ViewPager pager = a.findViewById(R.id.view_pager);
        // The story page is found by its view tag. The wait lasts until it has laid out as far as
        // its "Next story" text.
        waitUntil("story", () -> pager.findViewWithTag(2131821006) != null && texts(pager.findViewWithTag(2131821006)).contains("Next story"));
        View page = pager.findViewWithTag(2131821006);
        ((NestedScrollView) page.findViewById(R.id.scroll_news_detail)).scrollTo(0, 100000);
        advance(1000);
        String shown = texts(page).toString();
        assertFalse(shown, shown.contains("/bt/mrec/") || shown.contains("Around the web"));
        // The count equals the baseline taken before launch, so no AdTask request was made during
        // the whole run.
        assertEquals(before, AdTask.REQUESTS.size());
    }
}
