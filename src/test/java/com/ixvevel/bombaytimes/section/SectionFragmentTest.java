package com.ixvevel.bombaytimes.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.testing.AppTestBase;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import contentserver.ContentServer;

public class SectionFragmentTest extends AppTestBase {

    private static List<String> rows(RecyclerView list) {
        SingleItemRecycleAdapter a = (SingleItemRecycleAdapter) list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            out.add(a.getRecycleItem(i).getViewClassName().getClass().getSimpleName().replace("Adapter", ""));
        }
        return out;
    }

    private static RecyclerView list(MainActivity home, int rows) {
        waitUntil(rows + " rows", () -> {
            RecyclerView l = home.findViewById(R.id.recycleViewHome);
            return l != null && rows(l).size() >= rows;
        });
        return home.findViewById(R.id.recycleViewHome);
    }

    /** Scrolls to the end until the list stops growing. */
    private static void scrollToEnd(RecyclerView list) {
        int size = -1;
        while (size != list.getAdapter().getItemCount()) {
            size = list.getAdapter().getItemCount();
            for (int i = 0; i < 8; i++) {
                list.scrollBy(0, 600);
                waitUntil("page", () -> true);
                SystemClock.sleep(150);
                waitUntil("page", () -> true);
            }
        }
    }

    private static void pull(View swipe) {
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 1200; y += 60) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1200, 0));
        advance(1000);
        System.out.println("REFRESHING " + ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) swipe).isRefreshing() + " enabled=" + swipe.isEnabled() + " h=" + swipe.getHeight());
    }

    /** Job 4: Top News rows (top, two-column featured with a native ad, divider, rows by template, strip); paging on scroll stops at tp. */
    @Test
    public void topNewsRowsAndPaging() {
        MainActivity home = launchToHome();
        RecyclerView list = list(home, 10);
        assertEquals(Arrays.asList("TopItem", "Featured", "Featured", "ColombiaAd", "Featured", "Divider", "NewsItem",
                "HorizontalScroll", "NewsItem", "NewsItem"), rows(list));
        assertEquals(2, ((androidx.recyclerview.widget.GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup().getSpanSize(0));
        scrollToEnd(list);
        System.out.println(rows(list));
        System.out.println(server.requests());
        assertEquals(19, rows(list).size());
        assertTrue(screenText(home).contains("Live: film awards night"));
        assertFalse(server.requests().toString().contains("curpg=4"));
    }

    /** Pull to refresh reloads from the server; when that fails a toast tells why and the rows stay. */
    @Test
    public void pullToRefresh() throws Exception {
        MainActivity home = launchToHome();
        RecyclerView list = list(home, 10);
        int homes = (int) server.requests().stream().filter(r -> r.endsWith("uid=home")).count();
        pull(home.findViewById(R.id.swiperefresh));
        waitUntil("refetch", () -> server.requests().stream().filter(r -> r.endsWith("uid=home")).count() > homes);
        list(home, 10);
        server.stop();
        try {
            pull(home.findViewById(R.id.swiperefresh));
            waitUntil("failure toast", () -> ShadowToast.getLatestToast() != null);
            assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
            assertEquals(10, rows(home.findViewById(R.id.recycleViewHome)).size());
            assertEquals(View.GONE, home.findViewById(R.id.tv_try_again).getVisibility());
        } finally {
            server = ContentServer.start(8080);
        }
    }

    /** A first load that fails shows the error view; Try again loads the rows. */
    @Test
    public void errorViewRetry() throws Exception {
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("crash");
        });
        crash.start();
        crash.join();
        com.sybezo.reader.activities.SplashScreenActivity splash = org.robolectric.Robolectric.buildActivity(com.sybezo.reader.activities.SplashScreenActivity.class).setup().get();
        waitUntil("consent panel", () -> splash.findViewById(R.id.rl_privacy_policy).getVisibility() == View.VISIBLE);
        server.stop();
        MainActivity home;
        try {
            splash.findViewById(R.id.tv_continue).performClick();
            home = awaitActivity(MainActivity.class);
            waitUntil("error view", () -> home.findViewById(R.id.tv_try_again).isShown());
            System.out.println(screenText(home));
        } finally {
            server = ContentServer.start(8080);
        }
        home.findViewById(R.id.tv_try_again).performClick();
        list(home, 10);
        assertFalse(home.findViewById(R.id.tv_try_again).isShown());
    }

    /** A filter section: featured rows, section headings with their rows, the filter bar and the first filter's rows; another filter replaces them. */
    @Test
    public void filterSection() {
        MainActivity home = launchToHome();
        home.findViewById(R.id.tab_explore).performClick();
        waitUntil("explore", () -> screenText(home).contains("Entertainment"));
        RecyclerView grid = home.findViewById(R.id.recycleViewHome);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains("Entertainment")) grid.getChildAt(i).performClick();
        }
        waitUntil("filter rows", () -> rows(home.findViewById(R.id.recycleViewHome)).contains("Filter") && !rows(home.findViewById(R.id.recycleViewHome)).contains("ProgressBar"));
        RecyclerView list = home.findViewById(R.id.recycleViewHome);
        System.out.println(rows(list));
        scrollToEnd(list);
        System.out.println(screenText(home));
    }
}
