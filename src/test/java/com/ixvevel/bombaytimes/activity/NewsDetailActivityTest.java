/*
 * Opens stories from the home feed and checks the detail pager end to end against the test server:
 * rendered HTML, vertical swipes, embedded page items, video links, sharing and bookmarks. Static
 * helpers find views by class and text, pick the pager's current page, and open a headline from
 * Top News. openFromTopNews also keeps the home activity in the static home field, so a later step
 * can switch its tabs while a detail screen is open. The bookmark test reads the starting state
 * before changing it instead of assuming one.
 */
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

import androidx.viewpager.widget.ViewPager;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NewsDetailActivityTest extends AppTestBase {

    /** The first shown view of the class under root that holds the text (a TextView) or is of it. */
    public static <T extends View> T find(View v, Class<T> cls, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (cls.isInstance(v) && (text == null || v instanceof TextView && ((TextView) v).getText().toString().contains(text))) return cls.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), cls, text);
                if (f != null) return f;
            }
        return null;
    }

    /** The page the pager shows. */
    public static View page(NewsDetailActivity a) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        // The current page is looked up by a tag equal to its position plus a fixed offset; the
        // result is null until a page carries that tag.
        return pager.findViewWithTag(pager.getCurrentItem() + 2131821006);
    }

    /**
     * Set when a test launches the home screen; the HTML test later uses it to open Settings.
     */
    static MainActivity home;

    /** Launch, scroll Top News until the headline's row shows (pages load as it scrolls), tap it. */
    public static NewsDetailActivity openFromTopNews(String headline) {
        home = launchToHome();
        tapText(home.findViewById(R.id.recycleViewHome), headline);
        return awaitActivity(NewsDetailActivity.class);
    }

    static NewsDetailActivity openStory101() {
        NewsDetailActivity a = openFromTopNews("Star pair of Monsoon Letters");
        // Returns only once story 101's body text is on the page, so callers can read or tap it
        // straight away.
        waitUntil("story 101", () -> page(a) != null && texts(page(a)).toString().contains("Shooting begins next month"));
        return a;
    }

    @Test
    public void storyRendersItsHtmlAndSwipeGoesToNextItem() {
        NewsDetailActivity a = openStory101();
        // The ad text is awaited on its own before the other parts are checked in one snapshot.
        waitUntil("MREC ad", () -> texts(page(a)).toString().contains("/bt/mrec/101 300x250"));
        // Texts are joined with " | ", so expected parts that span adjacent views, such as "Day 1
        // | Rs 12.5 cr | Day 2", still match as substrings.
        String shown = String.join(" | ", texts(page(a)));
        for (String part : new String[]{"News Bureau |", "First look", "We waited ten years", "https://twitter.com/i/status/1767000000000000101",
                "Day 1 | Rs 12.5 cr | Day 2", "The music is by the composer", "Red carpet looks of the week", "Next story"})
            assertTrue(part + " in " + shown, shown.contains(part));
        assertNotNull("story image", page(a).findViewById(R.id.html_image_view));

        // An upward swipe that starts on the header image (a swipe on the text scrolls the story).
        ViewPager pager = a.findViewById(R.id.view_pager);
        // All events share the down time t, and the moves come 10 ms apart.
        long t = SystemClock.uptimeMillis();
        int x = pager.getWidth() / 2, h = pager.getHeight();
        // The finger starts at 45% of the pager's height, moves up 8% per step to 37, 29, 21, 13
        // and 5%, then lifts at 5%: a 40% upward drag over 60 ms.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * 0.45f, 0));
        for (int i = 1; i <= 5; i++)
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, h * (0.45f - i * 0.08f), 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, h * 0.05f, 0));
        advance(1000);
        // The drag must move the pager from item 0 to item 1, and the next story's text must then
        // load.
        assertEquals(1, pager.getCurrentItem());
        waitUntil("story 102", () -> page(a) != null && texts(page(a)).toString().contains("signed off with its 1,200th episode"));
    }

    @Test
    public void htmlItemShowsItsPageInThePagerAndSettingsPagesOpenInWebViewActivity() {
        NewsDetailActivity a = openFromTopNews("Live: film awards night");
        waitUntil("html page", () -> page(a) != null);
        // The pager gets the rows loaded with the tapped one and leaves out the videos among them.
        java.util.List<?> rows = ((com.ixvevel.bombaytimes.ui.SectionData) a.getIntent().getSerializableExtra("EXTRA_NEWS_DETAIL_OBJECT")).getItems();
        long pages = rows.stream().filter(o -> !"video".equals(((com.ixvevel.bombaytimes.model.NewsItems.NewsItem) o).getTemplate())).count();
        // Confirms the rows really include videos, so the page-count check would catch videos
        // being paged.
        assertTrue(pages < rows.size());
        assertEquals(pages, ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter().getCount());
        WebView web = find(page(a), WebView.class, null);
        // The html item loads its article URL with frmapp=yes appended.
        assertEquals(server.baseUrl() + "/articles/501.html?frmapp=yes", shadowOf(web).getLastLoadedUrl());
        assertEquals("Live: film awards night", ((androidx.appcompat.widget.Toolbar) page(a).findViewById(R.id.toolbar)).getTitle());

        // Switches the still-running home activity to Settings; terms of use must open in
        // WebViewActivity with the terms page and its title.
        home.findViewById(R.id.tab_settings).performClick();
        advance(100);
        home.findViewById(R.id.rl_terms_of_use).performClick();
        WebViewActivity terms = awaitActivity(WebViewActivity.class);
        web = find(terms.getWindow().getDecorView(), WebView.class, null);
        assertEquals(server.baseUrl() + "/articles/terms.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(terms.getString(R.string.lbl_terms_of_use), terms.getSupportActionBar().getTitle());
    }

    @Test
    public void videoAndIframeLinksInStoryOpenPlayerWithTheirUrls() {
        NewsDetailActivity a = openStory101();
        // Tapping the linked text starts VideoPlayActivity, which loads the link's URL in a
        // WebView.
        tapText(page(a), "First look");
        VideoPlayActivity player = awaitActivity(VideoPlayActivity.class);
        WebView web = find(player.getWindow().getDecorView(), WebView.class, null);
        assertEquals("https://www.youtube.com/watch?v=yt101first", shadowOf(web).getLastLoadedUrl());

        ViewGroup body = page(a).findViewById(R.id.html_container);
        // The iframe shows as a clickable child of html_container that holds an image; clicking it
        // must open the player with the teaser URL.
        for (int i = 0; i < body.getChildCount(); i++)
            if (body.getChildAt(i).hasOnClickListeners() && body.getChildAt(i).findViewById(R.id.html_image_view) != null) body.getChildAt(i).performClick();
        player = awaitActivity(VideoPlayActivity.class);
        web = find(player.getWindow().getDecorView(), WebView.class, null);
        assertEquals("https://www.youtube.com/watch?v=yt101teaser", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void videoFromAListShowsItsFeedEntryWithTheOtherVideos() {
        // A video row on the home list opens the player straight away, without a detail pager.
        home = launchToHome();
        tapText(home.findViewById(R.id.recycleViewHome), "Monsoon Letters: official trailer");
        VideoPlayActivity player = awaitActivity(VideoPlayActivity.class);
        waitUntil("video", () -> screenText(player).contains("1:35"));
        // The playing video is listed first with its duration, followed by the other feed videos.
        // Tapping another swaps the two.
        assertEquals("Monsoon Letters: official trailer | 1:35 | Saath Saath cast says goodbye  3:30", screenText(player));
        assertEquals(null, find(player.getWindow().getDecorView(), WebView.class, null));
        tapText(player.getWindow().getDecorView(), "Saath Saath cast says goodbye");
        assertEquals("Saath Saath cast says goodbye | 3:30 | Monsoon Letters: official trailer  1:35", screenText(player));
    }

    @Test
    public void shareOffersTheStoryToEveryShareAppWithSubjectAndText() {
        NewsDetailActivity a = openStory101();
        page(a).findViewById(R.id.ll_share).performClick();
        // With no app registered for a text/plain ACTION_SEND, sharing starts nothing.
        assertEquals("no share app, no chooser", null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Calling shareItem with null items shows the loading toast instead of sharing.
        com.ixvevel.bombaytimes.app.AppUtils.shareItem(a, null, null, "");
        assertEquals("Please wait while the story loads", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Registers two share targets. The mail app becomes the chooser's main intent and the
        // other becomes its first initial intent, each with its own text format.
        for (String pkg : new String[]{"com.google.android.gm", "com.example.chat"}) {
            android.content.pm.ResolveInfo ri = new android.content.pm.ResolveInfo();
            ri.activityInfo = new android.content.pm.ActivityInfo();
            ri.activityInfo.packageName = pkg;
            ri.activityInfo.name = pkg + ".Share";
            shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), ri);
        }
        page(a).findViewById(R.id.ll_share).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Intent chat = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        String headline = "Star pair of Monsoon Letters reunite for a hill-town romance", url = server.baseUrl() + "/articles/101.html";
        assertEquals("com.google.android.gm", mail.getComponent().getPackageName());
        assertEquals("News: " + headline, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Check this out:\n" + headline + "\n" + url + "\n\n"));
        assertEquals("News: " + headline, chat.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(headline + "\n" + url + " via News app", chat.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bookmarkButtonAddsThenRemovesTheItem() {
        NewsDetailActivity a = openStory101();
        View page = page(a);
        TextView label = page.findViewById(R.id.tv_bookmark);
        com.ixvevel.bombaytimes.bookmark.BookmarkManager bookmarks = com.ixvevel.bombaytimes.bookmark.BookmarkManager.getInstance(a);
        com.library.basemodels.BusinessObject item = (com.library.basemodels.BusinessObject) ((com.ixvevel.bombaytimes.ui.SectionData)
                a.getIntent().getSerializableExtra("EXTRA_NEWS_DETAIL_OBJECT")).getItems().get(0);
        // The starting state is read first, so the test passes whether or not the item was already
        // bookmarked: the first click flips the state and the second flips it back.
        boolean before = bookmarks.isBookmarked(item);
        for (int i = 0; i < 2; i++) {
            page.findViewById(R.id.ll_bookmark).performClick();
            boolean now = bookmarks.isBookmarked(item);
            assertEquals(i == 0 ? !before : before, now);
            // After each click, the label and the icon's drawable must follow the stored state.
            assertEquals(a.getString(now ? R.string.bookmarked : R.string.bookmark), label.getText().toString());
            assertEquals(now ? R.drawable.ic_bookmark_red : R.drawable.ic_bookmark_black,
                    shadowOf(((android.widget.ImageView) page.findViewById(R.id.iv_bookmark)).getDrawable()).getCreatedFromResId());
        }
    }
}
