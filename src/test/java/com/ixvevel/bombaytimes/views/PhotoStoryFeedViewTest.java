/*
 * Checks the photo gallery and photo story pages opened from Top News or from a movie review. It
 * covers the captions and page counters of each photo, the overflow list of all captions,
 * tap-to-hide captions, and the captions of reused rows. It also covers the loading of later story
 * pages, the next story, and the See more dialog. page finds the pager's current page view and is
 * shared with the other view tests. scrollTo keeps scrolling and collecting texts, so texts of
 * rows that are later recycled are still seen.
 */
package com.ixvevel.bombaytimes.views;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.NewsDetailActivity;
import com.ixvevel.bombaytimes.activity.PhotoStoryOverflowActivity;
import com.ixvevel.bombaytimes.testing.AppTestBase;

import org.junit.Test;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PhotoStoryFeedViewTest extends AppTestBase {

    /** The page the pager shows, found by the tag the app itself looks it up by. */
    public static View page(NewsDetailActivity d) {
        ViewPager pager = d.findViewById(R.id.view_pager);
        // The tag is the current item index plus a fixed offset; until the pager has made that
        // page no view carries the tag and the result is null, which callers' waits treat as not
        // ready.
        return pager.findViewWithTag(pager.getCurrentItem() + 2131821006);
    }

    /** Opens a gallery from the photos strip of Top News and waits for its first photo. */
    static NewsDetailActivity open(String headline, String firstCaption) {
        tapText(launchToHome().getWindow().getDecorView(), headline);
        NewsDetailActivity d = awaitActivity(NewsDetailActivity.class);
        // page(d) is checked for null first, as the pager may not hold the page yet.
        waitUntil("first photo", () -> page(d) != null && texts(page(d)).contains(firstCaption));
        return d;
    }

    /** Scrolls the page's list until it shows the text, collecting every text shown on the way. */
    static Set<String> scrollTo(NewsDetailActivity d, String text) {
        // Ordered and without duplicates, so a text seen on several polls appears once, in the
        // order it was first met.
        Set<String> seen = new LinkedHashSet<>();
        waitUntil(text, () -> {
            // Texts are collected before scrolling, so rows that scroll off are still counted.
            seen.addAll(texts(page(d)));
            scrollLists(page(d));
            return seen.contains(text);
        });
        return seen;
    }

    @Test
    public void galleryShowsCaptionedPhotosPageByPageAndItsOverflowListsThemAll() {
        NewsDetailActivity d = open("Throwback: film stars in the nineties", "A song shoot in a studio, 1994.");
        // The counter "1/4" marks the first of four photos.
        assertTrue(texts(page(d)).containsAll(asList("Throwback: film stars in the nineties", "Studio days", "1/4")));
        Set<String> seen = scrollTo(d, "4/4");
        assertTrue(seen.toString(), seen.containsAll(asList("2/4", "A premiere night in 1996.", "3/4", "Award night", "The first award, 1999.")));

        // The icon opens the overflow page that lists the caption of every photo.
        page(d).findViewById(R.id.image_icon).performClick();
        PhotoStoryOverflowActivity overflow = awaitActivity(PhotoStoryOverflowActivity.class);
        waitUntil("every page listed", () -> screenText(overflow).contains("The first award, 1999."));
        // Exact joined text: the headline, the two actions and all four captions in order, with no
        // counters or photo titles.
        assertEquals("Throwback: film stars in the nineties | Share | Bookmark | A song shoot in a studio, 1994. | "
                + "A premiere night in 1996. | Shooting in the Alps, 1997. | The first award, 1999.", screenText(overflow));
    }

    @Test
    public void tappingAGalleryPhotoHidesThenShowsTheCaptionsOfEveryPhoto() {
        NewsDetailActivity d = open("Throwback: film stars in the nineties", "A song shoot in a studio, 1994.");
        scrollTo(d, "2/4");
        // A tap on the counter's row toggles the captions of every photo, not just this one.
        tapText(page(d), "2/4");
        waitUntil("captions hidden", () -> !texts(page(d)).contains("A premiere night in 1996."));
        List<String> shown = texts(page(d));
        // The titles of the first two photos must be hidden as well, while the counter stays.
        assertFalse(shown.toString(), shown.contains("Studio days") || shown.contains("Premiere"));
        assertTrue(shown.toString(), shown.contains("2/4"));
        tapText(page(d), "2/4");
        waitUntil("captions back", () -> texts(page(d)).contains("A premiere night in 1996."));
    }

    @Test
    public void photoStoryPagesUpToItsLastPageThenEndsWithTheNextStory() {
        NewsDetailActivity d = open("Red carpet looks of the week", "A gold sequinned gown opened the evening.");
        Set<String> seen = scrollTo(d, "Next story");
        assertTrue(seen.toString(), seen.containsAll(asList("Red carpet looks of the week", "Gold sequins", "Classic black",
                "Pastel drape", "Power suit", "Handloom", "Monochrome", "Statement cape", "A red cape that stole the show.")));
        RecyclerView list = page(d).findViewById(R.id.recycleViewHome);
        // A row reused for the photo without a caption shows none, not the caption it had.
        list.setItemViewCacheSize(0);
        // With the view cache emptied, rows brought back by scrolling from the top are rebound
        // through the adapter instead of reused as they were.
        list.scrollToPosition(0);
        List<String> untitled = new java.util.ArrayList<>();
        waitUntil("Monochrome", () -> {
            for (int i = 0; i < list.getChildCount(); i++)
                if (texts(list.getChildAt(i)).contains("Monochrome")) untitled.addAll(texts(list.getChildAt(i)));
            scrollLists(page(d));
            return !untitled.isEmpty();
        });
        // The Monochrome row must show only its title; a caption kept from the view's previous use
        // would appear here.
        assertEquals(asList("Monochrome"), untitled);
        // Row count at the story's end; further scrolls must not grow it, so no page past the last
        // is added.
        int rows = list.getAdapter().getItemCount();
        for (int i = 0; i < 5; i++) {
            scrollLists(page(d));
            advance(100);
        }
        assertEquals(rows, list.getAdapter().getItemCount());

        // A recommendation opens its page, though a photo story gives the ad call no page address.
        tapText(page(d), "Story 1.2 for ps_201");
        android.content.Intent tab = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent must carry an http address naming the organic item, even though the
        // ad call had no page address.
        assertTrue(String.valueOf(tab), tab != null && tab.getDataString().startsWith("http") && tab.getDataString().contains("colombia_item=1-1-organic2"));

        tapText(page(d), "Next story");
        waitUntil("next story", () -> texts(page(d)).contains("On the sets of Saath Saath: the last day"));
        // The server's request log, filtered to this story's pages; each page must be asked once,
        // in order 1, 2, 3.
        List<String> pages = server.requests();
        pages.removeIf(r -> !r.startsWith("GET /feeds/photostory?msid=201"));
        assertEquals(asList("GET /feeds/photostory?msid=201", "GET /feeds/photostory?msid=201&curpg=2",
                "GET /feeds/photostory?msid=201&curpg=3"), pages);
    }

    @Test
    public void galleryLongCaptionOpensWholeFromSeeMoreAndAPhotoWithoutCaptionOffersNone() {
        // Reaches the gallery through a review's card, so it opens from a movie review rather than
        // from Top News.
        NewsDetailActivity review = MovieReviewDetailViewTest.openReview(launchToHome().getWindow().getDecorView(), "Monsoon Letters movie review");
        tapText(page(review), "Monsoon Letters: on location");
        NewsDetailActivity d = awaitActivity(NewsDetailActivity.class);
        String caption = "The letter scene, shot in Shimla in the first rain of the season.";
        waitUntil("gallery", () -> page(d) != null && texts(page(d)).contains(caption));
        tapText(page(d), "See more");
        // See more shows a dialog, taken as the latest one shown.
        android.app.Dialog whole = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(caption, ((android.widget.TextView) whole.findViewById(R.id.caption)).getText().toString());
        assertEquals("The letter", ((android.widget.TextView) whole.findViewById(R.id.headline)).getText().toString());

        waitUntil("second photo", () -> {
            // Returns as soon as the second counter is shown and scrolls only otherwise.
            if (texts(page(d)).contains("2/2")) return true;
            scrollLists(page(d));
            return false;
        });
        RecyclerView list = page(d).findViewById(R.id.recycleViewHome);
        List<List<String>> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)));
        // The captionless second photo's row shows only its counter and title, with no See more.
        assertTrue(rows.toString(), rows.contains(asList("2/2", "The station")));
    }
}
