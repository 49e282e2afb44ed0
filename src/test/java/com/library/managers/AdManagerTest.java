/*
 * Checks how AdManager loads ads, both through the app's screens and by calling it directly. The
 * first test opens the Bollywood section and waits for its header banner, the native ad row under
 * it, and the MREC slot inside a story. Each loaded ad view shows its unit path, size and, in the
 * direct test, a content URL as text, and the assertions match on that text. The second test fills
 * the request queue to trace its limit and its order. Because AdManager is a process-wide
 * singleton, it is cleared before each test.
 */
package com.library.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.activity.NewsDetailActivity;
import com.ixvevel.bombaytimes.testing.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class AdManagerTest extends AppTestBase {

    /** The process-wide manager starts afresh, as in a new process (a test that ended mid-load leaves it waiting for that load). */
    @Before
    public void freshManager() {
        // A test that ends while a load is still running would leave the shared manager waiting
        // for it, so the static instance is dropped.
        ReflectionHelpers.setStaticField(AdManager.class, "mAdManager", null);
    }

    /** The section's DFP header banner tops the Bollywood list, then the story's MREC slot shows, both loaded by AdManager. */
    @Test
    public void headerBannerThenStoryMrec() {
        MainActivity home = launchToHome();
        home.findViewById(R.id.tab_explore).performClick();
        waitUntil("explore", () -> screenText(home).contains("Bollywood"));
        RecyclerView grid = home.findViewById(R.id.recycleViewHome);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Clicks the explore-grid tile whose text mentions Bollywood, which opens that
            // section's list in the same activity.
            if (texts(grid.getChildAt(i)).contains("Bollywood")) grid.getChildAt(i).performClick();
        }
        waitUntil("header banner", () -> screenText(home).contains("/bt/header/bollywood 320x50"));
        RecyclerView list = home.findViewById(R.id.recycleViewHome);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertTrue(texts(first).toString(), texts(first).get(0).startsWith("/bt/header/bollywood"));
        // The first row's first child must be the ad view itself, not just text that resembles
        // one.
        assertTrue(((android.view.ViewGroup) first).getChildAt(0) instanceof PublisherAdView);
        // The native ad row below the header is drawn when its ad arrives, with no scroll to rebind it.
        waitUntil("native ad under the header", () -> screenText(home).contains("Ad 1.1 for bollywood_header"));

        tapText(list, "Star pair of Monsoon Letters");
        NewsDetailActivity story = awaitActivity(NewsDetailActivity.class);
        ViewPager pager = story.findViewById(R.id.view_pager);
        // The MREC row is found by its view tag. Its text must show the story's MREC unit at
        // 300x250.
        waitUntil("MREC in the story", () -> pager.findViewWithTag(2131821006) != null
                && texts(pager.findViewWithTag(2131821006)).toString().contains("/bt/mrec/101 300x250"));
    }

    /** At most five requests wait (the oldest is dropped unanswered); they load newest first, one at a time, and a failure passes on to the next. */
    @Test
    public void queueOfFiveNewestFirstThroughFailures() {
        List<String> calls = new ArrayList<>();
        AdManager manager = AdManager.getInstance();
        // Seven requests are made. u4 has no unit and u5 passes its own content URL, while the
        // others use the default.
        for (int i = 1; i <= 7; i++) {
            String unit = i == 4 ? null : "/bt/u" + i;
            String name = "u" + i;
            manager.loadAd(RuntimeEnvironment.getApplication(), unit, null, new AdManager.AdManagerListener() {
                @Override
                public void AdFailed(int errorCode) {
                    calls.add(name + " failed " + errorCode);
                }

                @Override
                public void AdLoaded(View view) {
                    calls.add(name + " " + texts(view).get(0));
                }
            }, name, i == 5 ? "http://bt.example/s5" : null, new AdSize(320, 50));
        }
        // Worked trace of the six calls. u1 starts at once because nothing is loading, and u2 to
        // u7 wait. The queue keeps five, so u2, the oldest, is dropped unanswered. The rest load
        // newest first: u7, u6, u5, then u4 fails with code 1 and the load passes on to u3.
        waitUntil("queue drained", () -> calls.size() == 6);
        assertEquals("[u1 /bt/u1 320x50 http://m.news.example/, u7 /bt/u7 320x50 http://m.news.example/, "
                + "u6 /bt/u6 320x50 http://m.news.example/, u5 /bt/u5 320x50 http://bt.example/s5, u4 failed 1, "
                + "u3 /bt/u3 320x50 http://m.news.example/]", calls.toString());
        assertFalse(calls.toString().contains("u2"));

        // With the queue drained and nothing loading, a new request starts immediately instead of
        // waiting.
        manager.loadAd(RuntimeEnvironment.getApplication(), "/bt/u8", null, new AdManager.AdManagerListener() {
            @Override
            public void AdFailed(int errorCode) {
            }

            @Override
            public void AdLoaded(View view) {
                calls.add("u8");
            }
        }, "u8", null, new AdSize(320, 50));
        waitUntil("a later request loads at once", () -> calls.contains("u8"));
    }
}
