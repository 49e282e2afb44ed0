/*
 * Drives the app from the home list into a story and checks what appears at the story's end: the
 * paid and organic sections in order, two items to a row, a wrapped heading that fits its view,
 * exactly one further ad request after scrolling away and back, an item's link, and the Next story
 * control. shown searches a view tree for a TextView with given text, and at reads window
 * coordinates so item positions can be compared.
 */
package com.ixvevel.bombaytimes.recommended;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.activity.NewsDetailActivity;
import com.ixvevel.bombaytimes.testing.AppTestBase;
import com.ixvevel.colombia.android.service.AdTask;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

public class NewsDetailRecommendationsTest extends AppTestBase {

    /**
     * Depth-first search that checks a node before its children and returns the first TextView
     * whose whole text equals text; returns null when nothing matches, which the test uses to
     * assert a section is absent.
     */
    private static View shown(View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text)) return v;
        // The loop condition repeats the instanceof check, so a non-group view skips the loop and
        // falls through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = shown(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Where a view sits in the window (x, y). */
    private static int[] at(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at;
    }

    /** At the end of a story come the paid ("Around the web") and organic ("We recommend") sections, two items a row; an item opens in a custom tab; Next story goes to the next page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured, so headings wrap as on a device
    public void sectionsUnderStoryAndNextStory() {
        MainActivity home = launchToHome();
        tapText(home.findViewById(R.id.recycleViewHome), "Star pair of Monsoon Letters");
        NewsDetailActivity a = awaitActivity(NewsDetailActivity.class);
        ViewPager pager = a.findViewById(R.id.view_pager);
        // Waits until the pager holds the page carrying this tag and that page's text includes
        // Next story, meaning the story body is bound; the same tag fetches the page on the next
        // line.
        waitUntil("story", () -> pager.findViewWithTag(2131821006) != null && texts(pager.findViewWithTag(2131821006)).contains("Next story"));
        View page = pager.findViewWithTag(2131821006);
        // Before any scrolling the paid section is absent; the sections appear only after the end
        // of the story is reached.
        assertNull(shown(page, "Around the web"));
        // Snapshot of the request count, so the check after scrolling counts only requests made
        // from here on.
        int before = AdTask.REQUESTS.size();
        NestedScrollView scroll = page.findViewById(R.id.scroll_news_detail);
        // 100000 is past any content height; NestedScrollView clamps scrollTo to the bottom.
        scroll.scrollTo(0, 100000);
        waitUntil("recommendations", () -> shown(page, "We recommend") != null);
        String all = texts(page).toString();
        // texts lists the strings in tree order, so this checks both content and order: heading,
        // two ads each followed by Sponsored, then the organic heading and its two stories.
        assertTrue(all, all.contains("Around the web, Ad 1.1 for mrec_101, Sponsored, Ad 1.2 for mrec_101, Sponsored, We recommend, Story 1.1 for mrec_101, Story 1.2 for mrec_101"));
        View ad1 = shown(page, "Ad 1.1 for mrec_101"), ad2 = shown(page, "Ad 1.2 for mrec_101");
        // Equal y means the two ads share a row; the next check requires the second to start at or
        // past the first's right edge, e.g. ad1 at x=0 with width 150 needs ad2 at x>=150.
        assertEquals(at(ad1)[1], at(ad2)[1]);
        assertTrue(at(ad2)[0] >= at(ad1)[0] + ad1.getWidth());
        // A heading that wraps (two lines on this 320 px screen) shows every line.
        android.widget.TextView heading = (android.widget.TextView) shown(page, "Story 1.1 for mrec_101");
        // The text layout's full height, covering every wrapped line, must fit within the view's
        // height, or the last line would be cut off.
        assertTrue(heading.getLineCount() + " lines in " + heading.getHeight() + " px", heading.getLayout().getHeight() <= heading.getHeight());
        // Scrolling to the top and back to the bottom, then advancing 100 ms, must add exactly one
        // request to AdTask.REQUESTS, and that new one must carry adUnitId=1.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        advance(100);
        assertEquals(before + 1, AdTask.REQUESTS.size());
        assertTrue(AdTask.REQUESTS.get(before).contains("adUnitId=1&"));

        tapText(page, "Story 1.1 for mrec_101");
        // Tapping a story must start exactly one activity, whose data is the article URL with the
        // item and frmapp query parameters; the second read then finds nothing started.
        Intent tab = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(server.baseUrl() + "/articles/101.html?colombia_item=1-1-organic1&frmapp=yes", tab.getDataString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        View next = page.findViewById(R.id.ll_next_story_ad_container);
        assertTrue(next.isShown());
        // Clicking the Next story container moves the pager from item 0 to item 1 within the 1000
        // ms advanced.
        next.performClick();
        advance(1000);
        assertEquals(1, pager.getCurrentItem());
    }
}
