/*
 * Drives the splash screen under Robolectric against the content server held in AppTestBase. It
 * checks first-run consent, the toast and timed close when feeds fail, the cache reset after a
 * recorded crash, and a new application object reading the saved master feed back. Tests tell what
 * went over the network by counting exact "GET path" entries in the server's request log. Their
 * outcomes depend on state that outlives a single test: the static server, SettingsManager values
 * and cached feeds.
 */
package com.sybezo.reader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.ixvevel.bombaytimes.BTApplication;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.settings.SettingsManager;
import com.ixvevel.bombaytimes.testing.AppTestBase;
import com.urbanairship.h0;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import contentserver.ContentServer;

public class SplashScreenActivityTest extends AppTestBase {

    /**
     * Counts only exact "GET path" entries, so a request with a query string or another method is
     * not counted; totals add up over the server's whole life, not per test.
     */
    private static long count(String path) {
        return server.requests().stream().filter(r -> r.equals("GET " + path)).count();
    }

    /** Feeds, consent on the first run; Continue saves it, starts the SDKs, opens home; a later launch skips the panel. */
    @Test
    public void firstLaunchAsksConsentLaterLaunchSkipsIt() {
        MainActivity home = launchToHome();
        assertTrue(count("/feeds/master.json") > 0);
        assertTrue(SettingsManager.getInstance().getBoolean("PRIVACY_POLICY_ACCEPTED", false));
        assertNotNull(h0.H());
        waitUntil("top news rows", () -> screenText(home).contains("Star pair of Monsoon Letters"));

        // A second splash over the same saved settings: consent is already stored, so it must hand
        // over to MainActivity and finish without showing the panel.
        SplashScreenActivity again = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        awaitActivity(MainActivity.class);
        assertEquals(View.GONE, again.findViewById(R.id.rl_privacy_policy).getVisibility());
        assertTrue(again.isFinishing());
    }

    /** With the content server down the splash shows ErrorHelper's message and closes 3 s later. */
    @Test
    public void feedFailureToastsAndClosesAfterThreeSeconds() throws Exception {
        // Stopping the shared server makes every feed request fail; the finally block starts it
        // again on the same port so tests run after this one still find it.
        server.stop();
        try {
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            waitUntil("failure toast", () -> ShadowToast.getLatestToast() != null);
            assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
            // The two steps add up to 3100: at 2900 the splash must still be open, and just past
            // 3000 it must be finishing, which pins the delay between them.
            advance(2900);
            assertFalse(splash.isFinishing());
            advance(200);
            assertTrue(splash.isFinishing());
            // A failed load must not move on to any screen.
            assertNull(nextActivity());
        } finally {
            server = ContentServer.start(8080);
        }
    }

    /** A crash the app recorded makes the next launch drop the cached feeds and load them again. */
    @Test
    public void recordedCrashResetsCachedFeeds() throws Exception {
        launchToHome();
        // Counts taken after the first launch; the plain relaunch that follows must not add to
        // them, which shows the feeds come from the cache.
        long roots = count("/feeds/root.json"), masters = count("/feeds/master.json");
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        awaitActivity(MainActivity.class);
        assertEquals(roots, count("/feeds/root.json"));
        assertEquals(masters, count("/feeds/master.json"));

        recordCrash();
        assertTrue(SettingsManager.getInstance().getBoolean("Crash_observed", false));
        // Marks where this launch's requests begin, so the order check below looks only at them.
        int from = server.requests().size();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        awaitActivity(MainActivity.class);
        assertEquals(server.requests().toString(), roots + 1, count("/feeds/root.json"));
        // List.toString joins entries with ", ", so this finds root immediately followed by master
        // among the new requests.
        assertTrue(server.requests().subList(from, server.requests().size()).toString().contains("GET /feeds/root.json, GET /feeds/master.json"));
        // The flag is cleared, so only the launch right after a crash reloads.
        assertFalse(SettingsManager.getInstance().getBoolean("Crash_observed", false));
    }

    /** A later process start reads the saved master feed back before any feed is loaded. */
    @Test
    public void laterProcessRestoresSavedMasterFeed() {
        launchToHome();
        BTApplication next = new BTApplication();
        // Application.attach is not public, so it is called by reflection; this gives the new
        // application the same base context, and so the same saved data, without a second launch.
        ReflectionHelpers.callInstanceMethod(android.app.Application.class, next, "attach",
                ReflectionHelpers.ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        next.onCreate();
        assertEquals(server.baseUrl() + "/feeds/section?uid=home", next.getUrls().getUrlTopNews());
        assertEquals("5", next.getInfo().getFeatureStoryNum());
        assertEquals("bt", next.getDomains().get(0).getDomainKey());
    }
}
