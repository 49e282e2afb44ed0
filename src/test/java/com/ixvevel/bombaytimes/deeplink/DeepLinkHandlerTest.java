/*
 * Drives DeepLinkHandler through its link forms and checks which activity each form starts and
 * with what extras. pushLaunch plays a full push start through the splash and its consent panel.
 * route calls the handler directly and drains every started intent, so each call sees only its own
 * starts, and screen names each intent for comparison. The tests also cover feed failures: the
 * video player closes with a toast, and a story or review shows an error view whose retry repeats
 * the request.
 */
package com.ixvevel.bombaytimes.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.activity.NewsDetailActivity;
import com.ixvevel.bombaytimes.activity.NewsDetailActivityTest;
import com.ixvevel.bombaytimes.activity.SearchActivity;
import com.ixvevel.bombaytimes.activity.VideoPlayActivity;
import com.ixvevel.bombaytimes.app.LaunchSource;
import com.ixvevel.bombaytimes.bookmark.BookMarkActivity;
import com.ixvevel.bombaytimes.model.NewsItems;
import com.ixvevel.bombaytimes.section.SettingsFragment;
import com.ixvevel.bombaytimes.testing.AppTestBase;
import com.ixvevel.bombaytimes.ui.SectionData;
import com.sybezo.reader.activities.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class DeepLinkHandlerTest extends AppTestBase {

    /** A push launch: the splash gets the link, the user accepts the consent panel. */
    static <T extends android.app.Activity> T pushLaunch(String link, Class<T> target) {
        // The splash reads the link from the "deepLinkValue" extra.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class).putExtra("deepLinkValue", link);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, push).setup().get();
        View panel = splash.findViewById(R.id.rl_privacy_policy);
        // The panel appears asynchronously, and tapping continue accepts consent, which is what
        // lets the splash go on to the linked screen.
        waitUntil("consent panel", () -> panel.getVisibility() == View.VISIBLE);
        splash.findViewById(R.id.tv_continue).performClick();
        return awaitActivity(target);
    }

    /** The activities the link starts, latest first. */
    static List<Intent> route(android.content.Context from, LaunchSource source, String link) {
        new DeepLinkHandler(from, source, link).route();
        List<Intent> started = new ArrayList<>();
        // getNextStartedActivity returns null once the queue is empty, so the loop drains every
        // start and the next route begins with an empty queue.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) started.add(i);
        return started;
    }

    static String screen(Intent i) {
        // An implicit intent, such as a browser VIEW, has no component and is shown as "action
        // data". An explicit one keeps only its simple class name, since the regex drops
        // everything up to the last dot, so ".activity.MainActivity" becomes "MainActivity".
        return i.getComponent() == null ? i.getAction() + " " + i.getDataString() : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void pushWithArticleLinkOpensTheStoryThroughTheSplashAndBackGoesHome() {
        // The link arrives percent-encoded ("bt%2Fa%2F102"), and the story opening shows it is
        // decoded to "bt/a/102" before routing.
        NewsDetailActivity a = pushLaunch("bt%2Fa%2F102", NewsDetailActivity.class);
        waitUntil("story 102", () -> screenText(a).contains("signed off with its 1,200th episode"));
        // Back from a story a push opened starts MainActivity and finishes the story.
        a.onBackPressed();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void eachLinkFormReachesItsScreenAndAnythingElseGoesHome() {
        MainActivity from = launchToHome();
        // Section links: "explore/bollywood" carries a second segment, while the others are a
        // single word.
        String[][] screens = {{"topnews", "MainActivity"}, {"explore", "MainActivity"}, {"explore/bollywood", "MainActivity"},
                {"settings", "MainActivity"}, {"bookmark", "BookMarkActivity"}, {"search", "SearchActivity"}};
        for (String[] s : screens) {
            List<Intent> started = route(from, LaunchSource.FROM_PUSH_NOTIFICATION, s[0]);
            assertEquals(s[0], 1, started.size());
            assertEquals(s[0], s[1], screen(started.get(0)));
            // deepLinkValue holds the first segment and deepLinkValueL2 the second, so
            // "explore/bollywood" gives "explore" and "bollywood", and "bookmark" gives "bookmark"
            // and "".
            assertEquals(s[0].split("/")[0], started.get(0).getStringExtra("deepLinkValue"));
            assertEquals(s[0].contains("/") ? "bollywood" : "", started.get(0).getStringExtra("deepLinkValueL2"));
            assertTrue(started.get(0).getBooleanExtra("IS_FROM_DEEPLINK", false));
        }
        // Article links take the form bt/<letter>/<id>. The letter picks the template (a news, m
        // movie reviews, p and f photostory), and v opens the video player instead of the story
        // screen.
        String[][] articles = {{"bt/a/101", "NewsDetailActivity", "news"}, {"bt/m/301", "NewsDetailActivity", "movie reviews"},
                {"bt/p/201", "NewsDetailActivity", "photostory"}, {"bt/f/202", "NewsDetailActivity", "photostory"}, {"bt/v/401", "VideoPlayActivity", "video"}};
        for (String[] s : articles) {
            Intent i = route(from, LaunchSource.FROM_PUSH_NOTIFICATION, s[0]).get(0);
            assertEquals(s[0], s[1], screen(i));
            // The item comes either as a "business_object" extra or as the first item of a
            // SectionData under "EXTRA_NEWS_DETAIL_OBJECT"; this accepts both.
            NewsItems.NewsItem item = (NewsItems.NewsItem) (i.hasExtra("business_object") ? i.getSerializableExtra("business_object")
                    : ((SectionData) i.getSerializableExtra("EXTRA_NEWS_DETAIL_OBJECT")).getItems().get(0));
            // substring(5) drops the "bt/x/" prefix, so "bt/m/301" must give the item "301 bt
            // movie reviews".
            assertEquals(s[0].substring(5) + " bt " + s[2], item.getId() + " " + item.getDomain() + " " + item.getTemplate());
            assertTrue(i.getBooleanExtra("IS_FROM_DEEPLINK", false));
        }
        // A link from an ad is not marked as a deep link, and its only flag is
        // FLAG_ACTIVITY_SINGLE_TOP.
        Intent fromAd = route(from, LaunchSource.FROM_AD, "bt/a/101").get(0);
        assertFalse(fromAd.getBooleanExtra("IS_FROM_DEEPLINK", true));
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, fromAd.getFlags());

        List<Intent> web = route(from, LaunchSource.FROM_PUSH_NOTIFICATION, "webpage%2Fhttp%3A%2F%2Fexample.com%2Fevent%3Fday%3D1");
        assertEquals("[android.intent.action.VIEW http://example.com/event?day=1&frmapp=yes, MainActivity, MainActivity]",
                web.stream().map(DeepLinkHandlerTest::screen).collect(java.util.stream.Collectors.toList()).toString());

        // Each malformed form (empty, unknown word, too many or too few segments, unknown letter,
        // bad URL, broken percent escape) must start MainActivity exactly once with no
        // deepLinkValue.
        for (String other : new String[]{"", "unknown", "explore/a/b", "bt/x/1", "bt/a", "webpage/not a url", "bt/a/1/2", "bt/a/10%"}) {
            List<Intent> started = route(from, LaunchSource.FROM_PUSH_NOTIFICATION, other);
            assertEquals(other, 1, started.size());
            assertEquals(other, "MainActivity", screen(started.get(0)));
            assertNull(other, started.get(0).getStringExtra("deepLinkValue"));
        }

        // show launches the routed intent, so the assertion checks that the settings link really
        // lands on SettingsFragment.
        MainActivity settings = show(route(from, LaunchSource.FROM_PUSH_NOTIFICATION, "settings").get(0));
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SettingsFragment);
        MainActivity bollywood = show(route(from, LaunchSource.FROM_PUSH_NOTIFICATION, "explore/bollywood").get(0));
        waitUntil("Bollywood section", () -> screenText(bollywood).contains("Box office: Monsoon Letters crosses"));
    }

    @Test
    public void videoFeedFailureShowsTheVideoErrorAndCloses() {
        // The video feed for id 999 fails, so the player must finish and show this toast.
        VideoPlayActivity player = pushLaunch("bt/v/999", VideoPlayActivity.class);
        waitUntil("closed", player::isFinishing);
        assertEquals("This video cannot be played.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storyFeedFailureShowsErrorViewWhoseRetryAsksAgain() {
        NewsDetailActivity a = pushLaunch("bt/a/999", NewsDetailActivity.class);
        // The error view is taken as the try-again text's grandparent, so this depends on that
        // nesting in the error layout.
        View retry = a.findViewById(R.id.view_pager).findViewById(R.id.tv_try_again), error = (View) retry.getParent().getParent();
        waitUntil("error view", () -> error.getVisibility() == View.VISIBLE);
        // No story, so no Comments / Share / Bookmark bar to act on it.
        assertFalse(a.findViewById(R.id.view_pager).findViewById(R.id.ll_comment).isShown());
        retry.performClick();
        // A count of exactly two story requests shows the retry asked the server again.
        waitUntil("second request", () -> server.requests().stream().filter(r -> r.equals("GET /feeds/story?msid=999")).count() == 2);
        waitUntil("error view again", () -> error.getVisibility() == View.VISIBLE);

        // A failed review lays out, and collapses its header, without its content.
        NewsDetailActivity review = show(route(a, LaunchSource.FROM_PUSH_NOTIFICATION, "bt/m/999").get(0));
        View reviewError = (View) review.findViewById(R.id.view_pager).findViewById(R.id.tv_try_again).getParent().getParent();
        waitUntil("review error view", () -> reviewError.getVisibility() == View.VISIBLE);
        AppBarLayout bar = NewsDetailActivityTest.find(review.findViewById(R.id.view_pager), AppBarLayout.class, null);
        // Collapsing without animation and then advancing 100 ms lets layout settle. A top of
        // minus the full scroll range means the header collapsed completely even with no content
        // below it.
        bar.setExpanded(false, false);
        advance(100);
        assertEquals(-bar.getTotalScrollRange(), bar.getTop());
    }
}
