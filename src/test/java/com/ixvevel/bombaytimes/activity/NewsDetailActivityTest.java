package com.ixvevel.bombaytimes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NewsDetailActivityTest extends AppTestBase {

    /** The first shown view of the class under root that holds the text (a TextView) or is of it. */
    static <T extends View> T find(View v, Class<T> cls, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (cls.isInstance(v) && (text == null || v instanceof TextView && ((TextView) v).getText().toString().contains(text))) return cls.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), cls, text);
                if (f != null) return f;
            }
        return null;
    }

    /** A tap on the text: the nearest view that takes clicks gets it, as on a device. */
    static void tap(View root, String text) {
        View v = find(root, TextView.class, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** The page the pager shows. */
    static View page(NewsDetailActivity a) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        return pager.findViewWithTag(pager.getCurrentItem() + 2131821006);
    }

    /** Launch, scroll Top News until the headline's row shows (pages load as it scrolls), tap it. */
    static MainActivity home;

    static NewsDetailActivity openFromTopNews(String headline) {
        home = launchToHome();
        RecyclerView list = home.findViewById(R.id.recycleViewHome);
        waitUntil("row " + headline, () -> {
            if (find(list, TextView.class, headline) != null) return true;
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return false;
        });
        tap(list, headline);
        return awaitActivity(NewsDetailActivity.class);
    }

    static NewsDetailActivity openStory101() {
        NewsDetailActivity a = openFromTopNews("Star pair of Monsoon Letters");
        waitUntil("story 101", () -> page(a) != null && texts(page(a)).toString().contains("Shooting begins next month"));
        return a;
    }

    @Test
    public void storyRendersItsHtmlAndSwipeGoesToNextItem() {
        NewsDetailActivity a = openStory101();
        waitUntil("tweet and MREC", () -> texts(page(a)).toString().contains("/bt/mrec/101 300x250"));
        String shown = String.join(" | ", texts(page(a)));
        for (String part : new String[]{"BT Bureau |", "First look", "We waited ten years", "https://twitter.com/i/status/1767000000000000101",
                "Day 1 | Rs 12.5 cr | Day 2", "The music is by the composer", "Red carpet looks of the week", "Next story"})
            assertTrue(part + " in " + shown, shown.contains(part));
        assertTrue(server.requests().contains("GET /feeds/story?msid=101"));

        ViewPager pager = a.findViewById(R.id.view_pager);
        advance(2000);
        long t = SystemClock.uptimeMillis();
        int x = pager.getWidth() / 2, h = pager.getHeight();
        System.out.println("SIZE " + pager.getWidth() + "x" + h + " " + pager.getAdapter().getCount());
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * 0.8f, 0));
        for (int i = 1; i <= 6; i++)
            System.out.println("MOVE " + pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, h * (0.8f - i * 0.1f), 0)) + " " + pager.getScrollX() + " " + pager.getScrollY());
        try { for (String f : new String[]{"mIsBeingDragged","mIsUnableToDrag","mTouchSlop","mInitialMotionX","mLastMotionX"}) { java.lang.reflect.Field fl = ViewPager.class.getDeclaredField(f); fl.setAccessible(true); System.out.println("F " + f + "=" + fl.get(pager)); } } catch (Exception e) { throw new RuntimeException(e); }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, x, h * 0.2f, 0));
        advance(1000);
        assertEquals(1, pager.getCurrentItem());
        waitUntil("story 102", () -> page(a) != null && texts(page(a)).toString().contains("signed off with its 1,200th episode"));
    }

    @Test
    public void htmlItemShowsItsPageInThePagerAndSettingsPagesOpenInWebViewActivity() {
        NewsDetailActivity a = openFromTopNews("Live: film awards night");
        waitUntil("html page", () -> page(a) != null);
        WebView web = find(page(a), WebView.class, null);
        assertEquals(server.baseUrl() + "/articles/501.html?frmapp=yes", shadowOf(web).getLastLoadedUrl());
        assertEquals("Live: film awards night", ((androidx.appcompat.widget.Toolbar) page(a).findViewById(R.id.toolbar)).getTitle());

        home.findViewById(R.id.tab_settings).performClick();
        advance(100);
        home.findViewById(R.id.rl_terms_of_use).performClick();
        WebViewActivity terms = awaitActivity(WebViewActivity.class);
        web = find(terms.getWindow().getDecorView(), WebView.class, null);
        assertEquals(server.baseUrl() + "/articles/terms.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(terms.getString(R.string.lbl_terms_of_use), terms.getSupportActionBar().getTitle());
    }

    @Test
    public void videoLinkInStoryOpensPlayerWithItsUrl() {
        NewsDetailActivity a = openStory101();
        tap(page(a), "First look");
        VideoPlayActivity player = awaitActivity(VideoPlayActivity.class);
        WebView web = find(player.getWindow().getDecorView(), WebView.class, null);
        assertEquals("https://www.youtube.com/watch?v=yt101first", shadowOf(web).getLastLoadedUrl());
    }
}
