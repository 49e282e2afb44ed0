/*
 * Checks the Top News native ad row end to end through the app's screens: its position and texts,
 * the ad requests and tracked impressions and clicks it causes, and that a tap opens its landing
 * page in a custom tab. AdTask.REQUESTS and UrlTracker.TRACKED keep growing across tests in one
 * JVM. The counts are therefore taken as differences from snapshots made before launch.
 */
package com.ixvevel.bombaytimes.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.testing.AppTestBase;
import com.ixvevel.colombia.android.network.UrlTracker;
import com.ixvevel.colombia.android.service.AdTask;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class ColombiaAdAdapterTest extends AppTestBase {

    /** The ad requests made so far for the Top News native ad row (feed id 310001). */
    private static long homeAdRequests() {
        // Copies the list before streaming, so entries added meanwhile by background threads
        // cannot disturb the count; the trailing & stops ids such as 3100010 from matching.
        return new ArrayList<>(AdTask.REQUESTS).stream().filter(u -> u.contains("adUnitId=310001&")).count();
    }

    /** Top News shows the native ad where the feed puts it; a tap is tracked and opens the ad's landing page in a custom tab. */
    @Test
    public void nativeAdRowShowsAndOpensInCustomTab() {
        long requests = homeAdRequests();
        int tracked = UrlTracker.TRACKED.size();
        MainActivity home = launchToHome();
        RecyclerView list = home.findViewById(R.id.recycleViewHome);
        // tapText scrolls until the ad text is shown and then clicks it, so the ad is loaded,
        // shown and tapped in one step.
        tapText(list, "Ad 1.1 for home_header");
        android.view.View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("Ad 1.1 for home_header")) row = list.getChildAt(i);
        }
        assertEquals(java.util.Arrays.asList("Ad 1.1 for home_header", "Sponsored", "Ad"), texts(row));
        // Adapter position 3 is the fourth row of the list, the place the feed gives the ad.
        assertEquals(3, list.getChildAdapterPosition(row));
        assertEquals(requests + 1, homeAdRequests());

        Intent tab = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        assertEquals("http://www.newsportal.example?colombia_item=310001-1-paid1", tab.getDataString());
        List<String> hits = new ArrayList<>(UrlTracker.TRACKED);
        // Keeps only the hits recorded since this test began.
        hits = hits.subList(tracked, hits.size());
        // The comma and the closing bracket tie each match to a whole entry in the list's toString
        // form, so slot 310001-10 or a longer uid would not count.
        assertTrue(hits.toString(), hits.toString().contains("event=imp&slot=310001-1,"));
        assertTrue(hits.toString(), hits.toString().contains("event=click&uid=310001-1-paid1]"));
    }

    private static long impressions(int from) {
        List<String> hits = new ArrayList<>(UrlTracker.TRACKED);
        // endsWith counts impressions for exactly slot 310001-1 and no longer slot ids.
        return hits.subList(from, hits.size()).stream().filter(u -> u.endsWith("event=imp&slot=310001-1")).count();
    }

    /** A shown ad is kept for its row while the list scrolls (one request, one impression); a pull to refresh drops it and asks again. */
    @Test
    public void oneRequestPerRowUntilRefresh() {
        long requests = homeAdRequests();
        int tracked = UrlTracker.TRACKED.size();
        MainActivity home = launchToHome();
        RecyclerView list = home.findViewById(R.id.recycleViewHome);
        tapText(list, "Ad 1.1 for home_header");
        // Six scrolls of 600 pixels carry the ad row well off screen, so its return tests
        // rebinding; advance lets posted work run between the scrolls.
        for (int i = 0; i < 6; i++) {
            list.scrollBy(0, 600);
            advance(100);
        }
        list.scrollToPosition(0);
        tapText(list, "Ad 1.1 for home_header");
        assertEquals(requests + 1, homeAdRequests());
        assertEquals(1, impressions(tracked));

        SwipeRefreshLayout swipe = home.findViewById(R.id.swiperefresh);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitUntil("refreshed", () -> !swipe.isRefreshing());
        tapText(list, "Ad 1.1 for home_header");
        assertEquals(requests + 2, homeAdRequests());
        // Waited for, because the new ad's impression is tracked only after the refreshed row is
        // shown.
        waitUntil("impression of the new ad", () -> impressions(tracked) == 2);
    }
}
