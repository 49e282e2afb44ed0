/*
 * Exercises section lists served by the test content server: Top News row types and paging,
 * stories without a template, pull to refresh with success and failure, the first-load error view
 * with retry, and a filter section with its pinned filter bar. Rows are read from the list's
 * SingleItemRecycleAdapter as short type names; list and scrollToEnd wait for rows to load, and
 * pull calls the refresh listener directly. Tests that stop the server restart it on port 8080 in
 * a finally block, so the rest of the test and later tests have it again.
 */
package com.ixvevel.bombaytimes.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.activity.NewsDetailActivity;
import com.ixvevel.bombaytimes.activity.NewsDetailActivityTest;
import com.ixvevel.bombaytimes.databinding.ProgressListBinding;
import com.ixvevel.bombaytimes.testing.AppTestBase;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import contentserver.ContentServer;

public class SectionFragmentTest extends AppTestBase {

    /**
     * Names each row by the simple class name of the object getViewClassName returns, with
     * "Adapter" removed, e.g. NewsItemAdapter lists as NewsItem; a null list or adapter gives an
     * empty list.
     */
    private static List<String> rows(RecyclerView list) {
        SingleItemRecycleAdapter a = list == null ? null : (SingleItemRecycleAdapter) list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; list != null && a != null && i < a.getItemCount(); i++) {
            out.add(a.getRecycleItem(i).getViewClassName().getClass().getSimpleName().replace("Adapter", ""));
        }
        return out;
    }

    /**
     * Waits for at least, not exactly, the given row count, then looks the list up again and
     * returns it.
     */
    private static RecyclerView list(MainActivity home, int rows) {
        waitUntil(rows + " rows", () -> {
            RecyclerView l = home.findViewById(R.id.recycleViewHome);
            return l != null && rows(l).size() >= rows;
        });
        return home.findViewById(R.id.recycleViewHome);
    }

    /** Scrolls down until the list has not grown for 2 s. */
    private static void scrollToEnd(RecyclerView list) {
        // Starting size at -1 makes the first pass record the count. The loop ends only once the
        // count is unchanged and 2 s have passed since it last changed; e.g. 10 rows at t=0
        // growing to 19 at t=1.2 s keeps it scrolling until t=3.2 s.
        int size = -1;
        long since = 0;
        while (size != list.getAdapter().getItemCount() || System.currentTimeMillis() - since < 2000) {
            if (size != list.getAdapter().getItemCount()) {
                size = list.getAdapter().getItemCount();
                since = System.currentTimeMillis();
            }
            list.scrollBy(0, 600);
            // A wait whose condition is already true, called between scroll steps for its side
            // effect.
            waitUntil("page", () -> true);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test rather than being ignored.
                throw new AssertionError(e);
            }
        }
    }

    /** A pull at the top of the list; ends as the gesture does, in the layout's refresh listener (its spinner animation needs drawn frames). */
    private static SwipeRefreshLayout pull(MainActivity home) {
        SwipeRefreshLayout swipe = home.findViewById(R.id.swiperefresh);
        // A real pull needs the layout enabled, so a disabled layout fails here.
        assertTrue(swipe.isEnabled());
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        return swipe;
    }

    /** Top News rows (top, two-column featured with a native ad, divider, rows by template, strip); paging on scroll stops at tp. */
    @Test
    public void topNewsRowsAndPaging() {
        MainActivity home = launchToHome();
        RecyclerView list = list(home, 10);
        assertEquals(Arrays.asList("TopItem", "Featured", "Featured", "ColombiaAd", "Featured", "Divider", "NewsItem",
                "HorizontalScroll", "NewsItem", "NewsItem"), rows(list));
        // A span size of 2 at position 0 means the top row covers both grid columns.
        assertEquals(2, ((androidx.recyclerview.widget.GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup().getSpanSize(0));
        scrollToEnd(list);
        // After scrolling to the end the list holds 19 rows, and no request asked for curpg=4, so
        // paging stopped before a fourth page.
        assertEquals(19, rows(list).size());
        assertTrue(screenText(home), screenText(home).contains("Saath Saath cast says goodbye | 3 min 30 sec | Live: film awards night"));
        assertFalse(server.requests().toString().contains("curpg=4"));
    }

    /** A story the feed sends without a template is listed and opens as a news story, as do the stories beside it. */
    @Test
    public void storyWithoutTemplateListsAndOpens() {
        MainActivity home = launchToHome();
        home.findViewById(R.id.tab_explore).performClick();
        waitUntil("grid", () -> screenText(home).contains("Celebs"));
        tapText(home.findViewById(R.id.recycleViewHome), "Celebs");
        waitUntil("tabs", () -> screenText(home).contains("Hollywood"));
        ((com.google.android.material.tabs.TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        waitUntil("Hollywood tab", () -> screenText(home).contains("Studio books a winter slot"));
        // Each pair is a title to tap in the list and a text expected on the story page it opens.
        String[][] stories = {{"Award-winning director", "songs in three languages"}, {"Studio books a winter slot", "lost kite"}};
        for (String[] story : stories) {
            tapText(home.getWindow().getDecorView(), story[0]);
            NewsDetailActivity detail = awaitActivity(NewsDetailActivity.class);
            waitUntil(story[1], () -> NewsDetailActivityTest.page(detail) != null && texts(NewsDetailActivityTest.page(detail)).toString().contains(story[1]));
            // Finishing the story returns to the home window, so the next tap lands in the list.
            detail.finish();
        }
    }

    /** Pull to refresh reloads from the server; when that fails a toast tells why and the rows stay. */
    @Test
    public void pullToRefresh() throws Exception {
        MainActivity home = launchToHome();
        RecyclerView list = list(home, 10);
        // Counts home feed requests before the pull, so the refetch wait below compares against
        // this number.
        int homes = (int) server.requests().stream().filter(r -> r.endsWith("uid=home")).count();
        SwipeRefreshLayout swipe = pull(home);
        waitUntil("refetch", () -> server.requests().stream().filter(r -> r.endsWith("uid=home")).count() > homes);
        waitUntil("refreshed", () -> !swipe.isRefreshing());
        // The list still has at least 10 rows after the refresh.
        list(home, 10);
        server.stop();
        try {
            pull(home);
            waitUntil("failure toast", () -> ShadowToast.getLatestToast() != null);
            assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
            // A failed refresh keeps exactly the 10 rows and shows only the toast, not the error
            // view.
            assertEquals(10, rows(home.findViewById(R.id.recycleViewHome)).size());
            assertFalse(home.findViewById(R.id.tv_try_again).isShown());
        } finally {
            server = ContentServer.start(8080);
        }
    }

    /** A first load that fails shows the error view; Try again loads the rows. */
    @Test
    public void errorViewRetry() throws Exception {
        // As in filterSection, the launch starts from empty feed caches, so a failed first load
        // has nothing cached to show.
        recordCrash();
        com.sybezo.reader.activities.SplashScreenActivity splash = org.robolectric.Robolectric.buildActivity(com.sybezo.reader.activities.SplashScreenActivity.class).setup().get();
        waitUntil("consent panel", () -> splash.findViewById(R.id.rl_privacy_policy).getVisibility() == View.VISIBLE);
        // The server stops after the splash is up but before continuing, so the home screen's
        // first load is the one that fails.
        server.stop();
        MainActivity home;
        try {
            splash.findViewById(R.id.tv_continue).performClick();
            home = awaitActivity(MainActivity.class);
            waitUntil("error view", () -> home.findViewById(R.id.tv_try_again).isShown());
            assertTrue(screenText(home).contains(home.getString(R.string.msg_server_error)));
        } finally {
            server = ContentServer.start(8080);
        }
        // With the server back, Try again loads the 10 rows and hides the error view.
        home.findViewById(R.id.tv_try_again).performClick();
        list(home, 10);
        assertFalse(home.findViewById(R.id.tv_try_again).isShown());
    }

    /** A filter section: lead rows, section headings with their rows, the filter bar (pinned once scrolled past) with the first filter's rows; another filter replaces them. */
    @Test
    public void filterSection() throws Exception {
        recordCrash(); // the next launch starts from empty feed caches
        MainActivity home = launchToHome();
        home.findViewById(R.id.tab_explore).performClick();
        tapText(home.getWindow().getDecorView(), "Entertainment");
        // 12 rows: top item, two featured, two headings with two rows each, the filter bar and the
        // first filter's two rows.
        waitUntil("filtered rows", () -> rows(home.findViewById(R.id.recycleViewHome)).size() == 12);
        RecyclerView list = home.findViewById(R.id.recycleViewHome);
        assertEquals(Arrays.asList("TopItem", "Featured", "Featured", "HeadingMore", "NewsItem", "NewsItem", "HeadingMore",
                "NewsItem", "NewsItem", "Filter", "NewsItem", "NewsItem"), rows(list));
        // Reads the fragment's private binding field by reflection; its llProgress is the pinned
        // filter bar checked below.
        ViewGroup pinned = ((ProgressListBinding) ReflectionHelpers.getField(home.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container), "binding")).llProgress;
        // The pinned bar is hidden until the list has scrolled past the Filter row.
        assertFalse(pinned.isShown());
        scrollToEnd(list);
        assertTrue(pinned.isShown());
        assertEquals(Arrays.asList("Music"), texts(pinned));

        pinned.getChildAt(0).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Ticks the second option and confirms; the four rows from the Filter row on are replaced,
        // taking the list from 12 to 13.
        choice.getListView().setItemChecked(1, true);
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("fashion rows", () -> rows(list).size() == 13);
        assertEquals(Arrays.asList("Filter", "NewsItem", "NewsItem", "PhotoVideo"), rows(list).subList(9, 13));
        assertEquals(Arrays.asList("Fashion"), texts(pinned));

        // A filter whose request fails closes its loading dialog and keeps the rows.
        server.stop();
        try {
            pinned.getChildAt(0).performClick();
            choice = (AlertDialog) ShadowDialog.getLatestDialog();
            choice.getListView().setItemChecked(2, true);
            choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs queued main-thread work so the loading ProgressDialog has been shown and is the
            // latest dialog.
            advance(0);
            android.app.Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof android.app.ProgressDialog);
            waitUntil("loading dialog closed", () -> !loading.isShowing());
            assertEquals(13, rows(list).size());
        } finally {
            server = ContentServer.start(8080);
        }
    }
}
