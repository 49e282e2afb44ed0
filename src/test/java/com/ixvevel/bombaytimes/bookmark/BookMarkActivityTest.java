/*
 * Fills the bookmark store by tapping the bookmark button on article pages, then opens My
 * bookmarks from Settings. It checks the tabs there, opens a saved item and deletes rows through
 * the confirm dialog. Helpers find the pager page for a tab by its left offset, find the single
 * remove button on a page, and answer the latest dialog.
 */
package com.ixvevel.bombaytimes.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.activity.NewsDetailActivity;
import com.ixvevel.bombaytimes.testing.AppTestBase;
import com.ixvevel.bombaytimes.views.MovieReviewDetailViewTest;
import com.ixvevel.bombaytimes.views.PhotoStoryFeedViewTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** My bookmarks from Settings, filled through the article screens' bookmark button. */
public class BookMarkActivityTest extends AppTestBase {

    /**
     * Set by launchToHome in each test, and used afterwards to reach the Settings tab.
     */
    private MainActivity home;

    /** Bookmarks the shown article page with its button, unless an earlier run left it bookmarked. */
    private static void bookmark(NewsDetailActivity a) {
        View button = PhotoStoryFeedViewTest.page(a).findViewById(R.id.ll_bookmark);
        TextView label = button.findViewById(R.id.tv_bookmark);
        // The click is skipped when the page is already bookmarked, so the label reads Bookmarked
        // afterwards either way.
        if (!label.getText().toString().equals("Bookmarked")) {
            button.performClick();
        }
        assertEquals("Bookmarked", label.getText().toString());
        // Finishing the article returns to the home screen, so the next tap lands there.
        a.finish();
    }

    /** Bookmarks story 101 and the Monsoon Letters review, then opens My bookmarks from Settings. */
    private BookMarkActivity openBookmarks() {
        home = launchToHome();
        tapText(home.getWindow().getDecorView(), "Star pair of Monsoon Letters");
        NewsDetailActivity story = awaitActivity(NewsDetailActivity.class);
        waitUntil("story", () -> PhotoStoryFeedViewTest.page(story) != null);
        bookmark(story);
        // openReview gives the review's article screen, which bookmark then marks and closes.
        bookmark(MovieReviewDetailViewTest.openReview(home.getWindow().getDecorView(), "Monsoon Letters movie review"));

        home.findViewById(R.id.tab_settings).performClick();
        // The My bookmarks row is not there right after the tab click, hence the wait.
        waitUntil("settings", () -> home.findViewById(R.id.rl_my_bookmarks) != null);
        home.findViewById(R.id.rl_my_bookmarks).performClick();
        return awaitActivity(BookMarkActivity.class);
    }

    /** Taps the tab and returns the page the pager then shows. */
    private static View tab(BookMarkActivity a, int index) {
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(index).select();
        advance(1000);
        ViewPager pager = a.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A page's left edge sits at index times the page width plus margin. For example, with
            // a width of 1080 and no margin, tab 2 starts at 2160. Neighbouring pages stay
            // children too, so matching on position picks the selected one.
            if (pager.getChildAt(i).getLeft() == index * (pager.getWidth() + pager.getPageMargin())) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static View deleteButton(View page) {
        ArrayList<View> found = new ArrayList<>();
        // The match is on content description. Exactly one is expected, so the page must hold
        // exactly one bookmark row.
        page.findViewsWithText(found, "Remove bookmark", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling the main looper runs the work the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedItemsShowInTabsByTypeOpenAndDelete() {
        BookMarkActivity bookmarks = openBookmarks();
        TabLayout tabs = bookmarks.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals(List.of("News", "Photos", "Movie Reviews", "Photo Stories"), titles);

        List<String> news = texts(tab(bookmarks, 0));
        assertTrue(news.toString(), news.contains("Star pair of Monsoon Letters reunite for a hill-town romance"));
        // The review is filed in its own tab rather than News, and News is not showing its empty
        // state.
        assertFalse(news.toString(), news.contains("Monsoon Letters movie review") || news.contains("No bookmarks yet"));
        assertEquals(List.of("No bookmarks yet"), texts(tab(bookmarks, 1)));

        View reviews = tab(bookmarks, 2);
        assertTrue(texts(reviews).contains("Monsoon Letters movie review"));
        tapText(reviews, "Monsoon Letters movie review");
        NewsDetailActivity opened = awaitActivity(NewsDetailActivity.class);
        waitUntil("review opened", () -> PhotoStoryFeedViewTest.page(opened) != null
                && texts(PhotoStoryFeedViewTest.page(opened)).contains("Rate this"));

        // The reviews page view taken before opening the review is still the one shown in the
        // bookmarks screen.
        deleteButton(reviews).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Remove this bookmark?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        // After confirming, only the empty-state text remains on the page.
        assertEquals(List.of("No bookmarks yet"), texts(reviews));

        // The store no longer holds it: a fresh screen shows the tab empty too.
        bookmarks.finish();
        BookMarkActivity again = show(bookmarks.getIntent());
        assertEquals(List.of("No bookmarks yet"), texts(tab(again, 2)));
    }

    @Test
    public void deletingARowRemovesThatRowOnlyAndCancelKeepsIt() {
        home = launchToHome();
        for (String headline : new String[]{"Star pair of Monsoon Letters", "Family drama Saath Saath"}) {
            tapText(home.getWindow().getDecorView(), headline);
            NewsDetailActivity story = awaitActivity(NewsDetailActivity.class);
            waitUntil("story", () -> PhotoStoryFeedViewTest.page(story) != null);
            bookmark(story);
        }
        home.findViewById(R.id.tab_settings).performClick();
        waitUntil("settings", () -> home.findViewById(R.id.rl_my_bookmarks) != null);
        home.findViewById(R.id.rl_my_bookmarks).performClick();
        View news = tab(awaitActivity(BookMarkActivity.class), 0);
        List<String> shown = texts(news);
        String drama = "Family drama Saath Saath signs off after 1,200 episodes";
        // At least two rows are required, because rows left bookmarked by earlier runs may be
        // listed as well.
        assertTrue(shown.toString(), shown.size() >= 2 && shown.contains(drama));

        ArrayList<View> buttons = new ArrayList<>();
        news.findViewsWithText(buttons, "Remove bookmark", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Picks the remove button whose parent row holds the drama headline. get throws if no row
        // matches.
        View remove = buttons.stream().filter(b -> texts((View) b.getParent()).contains(drama)).findFirst().get();
        remove.performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Cancel leaves every row in place and in order.
        assertEquals(shown, texts(news));
        remove.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // The expected list after confirming is the earlier rows without the drama headline, in
        // the same order.
        List<String> rest = new ArrayList<>(shown);
        rest.remove(drama);
        assertEquals(rest, texts(news));
    }
}
