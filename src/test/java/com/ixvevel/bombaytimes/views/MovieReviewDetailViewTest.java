/*
 * Checks the movie review page reached through Explore and Movie Reviews: its texts, the review
 * count, the header that collapses under real touch drags, and the intents started by the trailer
 * image, the music button, the spoiler and the gallery link. openReview and drag are static so
 * other tests reuse them, and openReview returns only once the page lists Rate this.
 */
package com.ixvevel.bombaytimes.views;

import static com.ixvevel.bombaytimes.views.PhotoStoryFeedViewTest.page;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.MRDetailTempActivity;
import com.ixvevel.bombaytimes.activity.NewsDetailActivity;
import com.ixvevel.bombaytimes.activity.VideoPlayActivity;
import com.ixvevel.bombaytimes.model.NewsItems;
import com.ixvevel.bombaytimes.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class MovieReviewDetailViewTest extends AppTestBase {

    /** Explore, Movie Reviews, then the review's row; waits for the review page. */
    public static NewsDetailActivity openReview(View home, String headline) {
        // Each tap goes by visible text, so Explore, Movie Reviews and the headline must be on
        // screen in turn.
        tapText(home, "Explore");
        tapText(home, "Movie Reviews");
        tapText(home, headline);
        NewsDetailActivity d = awaitActivity(NewsDetailActivity.class);
        // Rate this serves as the marker that the review's content has been bound.
        waitUntil("review page", () -> page(d) != null && texts(page(d)).contains("Rate this"));
        return d;
    }

    /** A finger drag from one height of the window to another (fractions of it), in steps shorter than the pager's paging slop. */
    static void drag(NewsDetailActivity d, float from, float to) {
        View w = d.getWindow().getDecorView();
        // Event times start at uptimeMillis and step 16 ms, matching advance(16), so the view sees
        // consistent timing and velocity.
        long t = android.os.SystemClock.uptimeMillis();
        w.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, w.getWidth() / 2f, w.getHeight() * from, 0));
        for (int i = 1; i <= 20; i++) {
            // Twenty moves split the drag evenly: from 0.85 to 0.15, each step covers 0.035 of the
            // window height.
            w.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, w.getWidth() / 2f, w.getHeight() * (from + (to - from) * i / 20), 0));
            advance(16);
        }
        // The up event at t+336 follows the last move at t+320.
        w.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 336, android.view.MotionEvent.ACTION_UP, w.getWidth() / 2f, w.getHeight() * to, 0));
        // advance(100) lets any fling or settling finish before the caller checks the header.
        advance(100);
    }

    /** A review whose feed sends empty trivia and trailer lists shows without them. */
    @Test
    public void reviewWithEmptyTriviaAndTrailerLists() {
        NewsDetailActivity d = openReview(launchToHome().getWindow().getDecorView(), "Chalo Goa movie review");
        waitUntil("review text", () -> String.join("|", texts(page(d))).contains("Some laughs in the first hour"));
        // No Trivia heading appears when the feed's list is empty.
        assertFalse(texts(page(d)).contains("Trivia"));
    }

    /** Without the Gaana app or any app for its store page, the Gaana button offers the system's chooser. */
    @Test
    public void gaanaWithoutAnAppForItsStorePageOpensTheChooser() {
        NewsDetailActivity d = openReview(launchToHome().getWindow().getDecorView(), "Chalo Goa movie review");
        // With checkActivities on and only the chooser registered, intents to other apps fail to
        // resolve and the button falls back to the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "com.android.internal.app.ChooserActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
        page(d).findViewById(R.id.btn_gaana).performClick();
        Intent started = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent view = started.getParcelableExtra(Intent.EXTRA_INTENT);
        // The store URL travels inside the chooser's EXTRA_INTENT.
        assertEquals("https://play.google.com/store/apps/details?id=com.gaana", view.getDataString());
    }

    @Test
    public void reviewShowsRatingsCastTextTrailerAndRelatedItems() {
        NewsDetailActivity d = openReview(launchToHome().getWindow().getDecorView(), "Monsoon Letters movie review");
        // A gone progress bar means the review has finished loading.
        assertEquals(View.GONE, page(d).findViewById(R.id.progress_bar).getVisibility());
        List<String> shown = texts(page(d));
        assertTrue(shown.toString(), shown.containsAll(asList("Monsoon Letters movie review", "U/A | 2 hrs 22 min | Romance, Drama",
                "4.0", "3.5", "Arjun Rao, Sana Mirza, Kiran Desai", "Meera Kapadia", "Rhea Sen, News | Mar 8, 2024",
                "Photos & videos", "Monsoon Letters trailer", "Monsoon Letters: on location", "Plot spoiler", "The last letter is never sent.",
                "Box office", "Rs 102 crore in two weeks.", "Next review")));
        assertTrue(String.join("|", shown).contains("Monsoon Letters is a patient film."));
        // ll_comment shows the server's count, 2, next to the Reviews label.
        waitUntil("review count", () -> texts(page(d).findViewById(R.id.ll_comment)).equals(asList("2", "Reviews")));

        // From the top of the page, a finger drag up collapses the header to the toolbar with the
        // headline and the critic's rating; dragging down opens it again with the photo clear.
        View toolbarTexts = (View) page(d).findViewById(R.id.tb_title_text).getParent();
        // Scrolling to the top first makes the upward drag collapse the header instead of
        // scrolling content above it.
        page(d).findViewById(R.id.scroll_news_detail).scrollTo(0, 0);
        drag(d, 0.85f, 0.15f);
        assertEquals(asList("Monsoon Letters movie review", "Critic's Rating - 4.0"), texts(toolbarTexts));
        // Two downward drags bring the header back in full: the toolbar texts are empty and the
        // photo's alpha is 1 again.
        drag(d, 0.2f, 0.88f);
        drag(d, 0.2f, 0.88f);
        assertEquals(asList(), texts(toolbarTexts));
        assertEquals(1f, page(d).findViewById(R.id.iv_top_image).getAlpha(), 0f);

        page(d).findViewById(R.id.iv_top_image).performClick();
        Intent trailer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), trailer.getComponent().getClassName());
        assertTrue(trailer.getBooleanExtra("isMovieTrailer", false));
        // The trailer item passed as business_object must be item 401.
        assertEquals("401", ((NewsItems.NewsItem) trailer.getSerializableExtra("business_object")).getId());

        tapText(page(d), "Plot spoiler");
        // The spoiler opens in its own activity, whose screen text holds the spoiler.
        MRDetailTempActivity spoiler = awaitActivity(MRDetailTempActivity.class);
        waitUntil("spoiler text", () -> screenText(spoiler).contains("The last letter is never sent."));

        tapText(page(d), "Monsoon Letters: on location");
        // The related gallery opens another NewsDetailActivity, awaited by class.
        NewsDetailActivity gallery = awaitActivity(NewsDetailActivity.class);
        waitUntil("gallery", () -> page(gallery) != null && texts(page(gallery)).contains("The letter scene, shot in Shimla in the first rain of the season."));
    }
}
