/*
 * Exercises the Settings tab after a launch to the home screen. The info rows open the web view
 * activity at server paths, and the share, rate and feedback rows fire intents. The image download
 * row stores network choices that decide whether story header images load at once or wait behind a
 * tap overlay. The tracking switch turns DmpManager's event recording off and on. Helpers share
 * the home field, so openSettings must run before tap, chooseNetworks or openStory, and tap and
 * press idle the main looper so dialogs and started intents exist before the next assertion.
 */
package com.ixvevel.bombaytimes.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.activity.NewsDetailActivity;
import com.ixvevel.bombaytimes.activity.WebViewActivity;
import com.ixvevel.bombaytimes.settings.SettingsManager;
import com.ixvevel.bombaytimes.testing.AppTestBase;
import com.ixvevel.bombaytimes.ui.ImageDownloadSettings;
import com.ixvevel.bombaytimes.views.PhotoStoryFeedViewTest;
import com.ixvevel.colombia.dmp.android.DmpManager;
import com.library.util.ImageDownloaderCrossFade;
import com.sybezo.reader.activities.login.activities.LoginSignUpActivity;
import com.urbanairship.UAirship;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Set;

/** The Settings tab's rows, as a user reaches them from the app's start. */
public class SettingsFragmentTest extends AppTestBase {

    /**
     * Set by openSettings; every helper that clicks by id looks the view up in this activity.
     */
    private MainActivity home;

    private void openSettings() {
        home = launchToHome();
        home.findViewById(R.id.tab_settings).performClick();
        // rl_terms_of_use serves as the sign that the settings layout is in place.
        waitUntil("settings", () -> home.findViewById(R.id.rl_terms_of_use) != null);
    }

    private void tap(int id) {
        home.findViewById(id).performClick();
        // Idling runs the click's posted work, such as showing a dialog or starting an activity,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started() {
        // Takes the next recorded activity intent, so each call consumes one; the tests call it
        // once per row, in the order tapped.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent chosen(Intent chooser) {
        // Share and feedback wrap their intent in a chooser; this checks the wrapper and returns
        // the inner EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static WebView web(View v) {
        // Depth-first search returning the first WebView in the tree, or null; a view that is not
        // a group ends the loop at once.
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = web(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    private static AlertDialog dialog() {
        // Casts to the appcompat AlertDialog, so it throws if the last dialog shown was of another
        // kind.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Image download row: ticks exactly the networks given (WIFI, 4G/3G, 2G order), then OK or Cancel. */
    private void chooseNetworks(boolean ok, boolean... wanted) {
        tap(R.id.rl_image_download);
        AlertDialog d = dialog();
        ListView list = d.getListView();
        for (int i = 0; i < wanted.length; i++) {
            if (list.isItemChecked(i) != wanted[i]) {
                list.performItemClick(null, i, i);
            }
        }
        // OK saves the ticks; Cancel is expected to leave the stored status unchanged.
        press(d, ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
    }

    private static String imageStatus() {
        // The status is a comma list such as WIFI,2G, or no_settings when nothing is ticked, as
        // the tests below assert.
        return SettingsManager.getInstance().getString("IMAGE_DOWNLOAD_STATUS");
    }

    /** Opens story 101 from Top News and waits for its page with the header image. */
    private NewsDetailActivity openStory() {
        tap(R.id.tab_top_news);
        tapText(home.getWindow().getDecorView(), "Star pair of Monsoon Letters");
        NewsDetailActivity a = awaitActivity(NewsDetailActivity.class);
        waitUntil("story page", () -> PhotoStoryFeedViewTest.page(a) != null
                && PhotoStoryFeedViewTest.page(a).findViewById(R.id.image_download) != null);
        // advance(500) lets the page settle its image decision before visibility is checked.
        advance(500);
        return a;
    }

    private static boolean headerShown(NewsDetailActivity story) {
        // The header counts as shown only when iv_top_image holds a drawable.
        return ((ImageView) PhotoStoryFeedViewTest.page(story).findViewById(R.id.iv_top_image)).getDrawable() != null;
    }

    /**
     * Whether each page given has its header photo (the binding loads it into blurred_image): the
     * last of the page's work that comes back from another thread, which would otherwise reach the
     * next test's main looper and lay out this page there.
     */
    private static boolean photoLoaded(View... pages) {
        for (View p : pages) {
            ImageView b = p.findViewById(R.id.blurred_image);
            // A page without blurred_image counts as not loaded, so the wait goes on rather than
            // passing early.
            if (b == null || b.getDrawable() == null) return false;
        }
        return true;
    }

    @Test
    public void infoPagesShareRateAndFeedback() {
        openSettings();
        // The three arrays run in parallel: row i must open a WebViewActivity titled titles[i]
        // that loads pages[i] on the test server.
        int[] rows = {R.id.rl_terms_of_use, R.id.rl_about, R.id.rl_privacy_policy};
        String[] titles = {"Terms of use", "About us", "Privacy policy"};
        String[] pages = {"/articles/terms.html", "/articles/about.html", "/articles/privacy.html"};
        for (int i = 0; i < rows.length; i++) {
            tap(rows[i]);
            WebViewActivity page = awaitActivity(WebViewActivity.class);
            assertEquals(titles[i], page.getSupportActionBar().getTitle());
            // The loaded URL is read from the shadow of the WebView found under the activity's
            // decor view.
            assertEquals(server.baseUrl() + pages[i], shadowOf(web(page.getWindow().getDecorView())).getLastLoadedUrl());
        }

        tap(R.id.rl_share);
        Intent share = chosen(started());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Read News on your phone\nhttp://play.google.com/store/apps/details?id=com.ixvevel.bombaytimes",
                share.getStringExtra(Intent.EXTRA_TEXT));

        tap(R.id.rl_rate);
        Intent rate = started();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate row tries the market scheme first.
        assertEquals("market://details?id=com.ixvevel.bombaytimes", rate.getDataString());

        tap(R.id.rl_feedback);
        Intent mail = chosen(started());
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("feedback@news.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback 2.0.9", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("App Version - 2.0.9\nDevice Model - " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nOS Version - " + Build.VERSION.RELEASE + "\nApp ID - " + UAirship.shared().getPushManager().getChannelId()));
    }

    @Test
    public void rateFallsBackToTheWebStoreWithoutAMarketApp() {
        openSettings();
        // With checkActivities on, starting an intent no activity resolves fails; only the browser
        // entry for the web URL is registered, so the market URI has no handler.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "http://play.google.com/store/apps/details?id=com.ixvevel.bombaytimes";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        tap(R.id.rl_rate);
        // The web store page is what gets started once the market intent cannot be resolved.
        assertEquals(web, started().getDataString());
    }

    @Test
    public void imageDownloadChoicesDecideWhereStoryImagesLoad() throws Exception {
        // A new process starts with an empty image cache.
        java.lang.reflect.Field cache = ImageDownloaderCrossFade.class.getDeclaredField("instance");
        // Clearing the downloader's static instance drops images cached by earlier tests, so the
        // header cannot come from memory.
        cache.setAccessible(true);
        cache.set(null, null);
        openSettings();
        // The emulated device is on a slow mobile link, which the app counts as "2G".
        chooseNetworks(true, false, true, false);
        assertEquals("4G/3G", imageStatus());
        // The choice is mirrored as push tags, one per allowed network.
        Set<String> tags = UAirship.shared().getPushManager().getTags();
        assertTrue(tags.toString(), tags.contains("ImagesOn4G/3G") && !tags.contains("ImagesOnWIFI") && !tags.contains("ImagesOn2G"));

        NewsDetailActivity story = openStory();
        View overlay = PhotoStoryFeedViewTest.page(story).findViewById(R.id.image_download);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // With the network not allowed, the overlay shows and the header has no image yet.
        assertFalse(headerShown(story));

        // The first tap asks once; "Yes" allows every network.
        overlay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Image download", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        // Here the negative button is the one that allows every network, as the stored
        // WIFI,4G/3G,2G confirms.
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("WIFI,4G/3G,2G", imageStatus());
        // photoLoaded is awaited too, so the header work from other threads has finished before
        // this test ends.
        waitUntil("header photo shown", () -> headerShown(story) && photoLoaded(PhotoStoryFeedViewTest.page(story)));
    }

    @Test
    public void a5gLinkCountsAsAFastMobileNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Installs a connected mobile network of type NR as the active one; getCurrentNetworkType
        // must class it with 4G/3G.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR, true, NetworkInfo.State.CONNECTED));
        assertEquals("4G/3G", ImageDownloadSettings.getCurrentNetworkType(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void networkChoicesAddRemoveAndNoneAreStoredAndCancelKeepsTheSavedOnes() {
        openSettings();
        // Each call sets all three flags: full choice, one removed, an empty choice cancelled
        // (WIFI,2G kept), then an empty choice confirmed and saved as no_settings.
        chooseNetworks(true, true, true, true);
        assertEquals("WIFI,4G/3G,2G", imageStatus());
        chooseNetworks(true, true, false, true);
        assertEquals("WIFI,2G", imageStatus());
        chooseNetworks(false, false, false, false);
        assertEquals("WIFI,2G", imageStatus());
        chooseNetworks(true, false, false, false);
        assertEquals("no_settings", imageStatus());
        tap(R.id.rl_image_download);
        ListView list = dialog().getListView();
        // Reopening after no_settings shows no item ticked.
        assertFalse(list.isItemChecked(0) || list.isItemChecked(1) || list.isItemChecked(2));
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);

        // An allowed network shows the header image at once, with no tap-to-load overlay.
        chooseNetworks(true, false, false, true);
        NewsDetailActivity story = openStory();
        assertEquals(View.INVISIBLE, PhotoStoryFeedViewTest.page(story).findViewById(R.id.image_download).getVisibility());
        // The pages beside it load their header photo too.
        ViewGroup pager = story.findViewById(R.id.view_pager);
        // Every pager child, not only the current page, must have its blurred photo, so no loads
        // remain for the next test.
        waitUntil("header photo shown", () -> headerShown(story) && java.util.stream.IntStream.range(0, pager.getChildCount())
                .allMatch(i -> photoLoaded(pager.getChildAt(i))));
    }

    @Test
    public void trackingSwitchTurnsAppDataTrackingOffAndOn() {
        openSettings();
        // The tracking row is shown to a signed-in user.
        if (home.findViewById(R.id.tv_login).isShown()) {
            tap(R.id.tv_login);
            LoginSignUpActivity login = awaitActivity(LoginSignUpActivity.class);
            login.findViewById(R.id.btn_login_fb).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent fb = shadowOf(login).getNextStartedActivityForResult().intent;
            shadowOf(login).receiveResult(fb, Activity.RESULT_OK, null);
            waitUntil("login closed", login::isFinishing);
            // The finished login's result code and intent are forwarded to home with
            // receiveResult.
            shadowOf(home).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        }
        Switch tracking = home.findViewById(R.id.sw_apps_data);
        waitUntil("tracking row", tracking::isShown);
        // Forces the switch on first, so the click below always turns tracking off.
        if (!tracking.isChecked()) {
            tracking.performClick();
        }

        tracking.performClick();
        assertFalse(SettingsManager.getInstance().getBoolean("TRACK_APPS_DATA", true));
        // With tracking off, going to Explore must add no events to DmpManager's list.
        int before = DmpManager.getInstance().getEvents().size();
        tap(R.id.tab_explore);
        assertEquals(before, DmpManager.getInstance().getEvents().size());

        tap(R.id.tab_settings);
        // Looked up again after the tab switch; the saved off state must show on it.
        tracking = home.findViewById(R.id.sw_apps_data);
        assertFalse(tracking.isChecked());
        tracking.performClick();
        assertTrue(SettingsManager.getInstance().getBoolean("TRACK_APPS_DATA", false));
        tap(R.id.tab_explore);
        // Back on, a visit to Explore records new events beyond the earlier count.
        assertTrue(DmpManager.getInstance().getEvents().size() > before);
    }
}
