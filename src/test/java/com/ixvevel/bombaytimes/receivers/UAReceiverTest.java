/*
 * Tests the app's receiver for Urban Airship push broadcasts after start-up. Before each test it
 * clears the SDK singletons by reflection and registers free disk space, so the SDKs start again
 * as in a new process. push sends a received or opened broadcast and idles. queuedEvents peeks at
 * the app's Coke event queue, and awaitEvents waits for the wanted events first in that queue and
 * then in the server's uploads. The tests check the deep link a push opens, the pushNotPosted tag,
 * and the delivered, open and share events recorded.
 */
package com.ixvevel.bombaytimes.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.bookmark.BookMarkActivity;
import com.ixvevel.bombaytimes.deeplink.SdkInitializer;
import com.ixvevel.bombaytimes.testing.AppTestBase;
import com.ixvevel.np.coke.manager.CokeManager;
import com.sybezo.reader.activities.SplashScreenActivity;
import com.urbanairship.AirshipReceiver;
import com.urbanairship.UAirship;
import com.urbanairship.h0;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;

/** Urban Airship push broadcasts reaching the app's receiver after start-up. */
public class UAReceiverTest extends AppTestBase {

    /**
     * These are the event names as they appear in each uploaded event's "mevent" field.
     */
    private static final String OPEN = "Coke event name noti open", DELIVERED = "Coke event name noti delivered",
            SHARE = "Coke event name share";

    /**
     * With a null target this sets a static field, which is how newProcess clears each singleton.
     */
    private static void set(Class<?> c, Object target, String field, Object value) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    /** A new process: the push and Coke SDKs start again on this run's data. */
    @Before
    public void newProcess() throws Exception {
        set(h0.class, null, "instance", null);
        set(com.ixvevel.np.coke.manager.CokeManager.class, null, "sSingleton", null);
        set(Class.forName("com.ixvevel.np.coke.manager.ConfigManager"), null, "sInstance", null);
        set(com.google.android.gms.iid.InstanceID.class, null, "instance", null);
        set(SdkInitializer.class, SdkInitializer.getInstance(), "initialized", false);
        // the device's free space (the emulated disk reports none unless told)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
    }

    /**
     * Builds the broadcast the receiver expects: the app's package as category, a "push" bundle
     * holding alert and actions, and "button_id" only when a button was tapped.
     */
    private static void push(String action, String alert, String actions, String button) {
        Bundle push = new Bundle();
        push.putString("alert", alert);
        push.putString("actions", actions);
        Intent i = new Intent(action).addCategory("com.ixvevel.bombaytimes").putExtra("push", push);
        RuntimeEnvironment.getApplication().sendBroadcast(button == null ? i : i.putExtra("button_id", button));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the event bodies (JSON arrays or single objects) hold one per "mevent|acategory|furl|aurl" wanted. */
    private static boolean hold(List<String> bodies, List<String> wanted) {
        List<String> seen = new ArrayList<>();
        try {
            for (String body : bodies) {
                // A body holds either a JSON array or a single object; both become an array so the
                // loop treats them the same.
                JSONArray a = body.startsWith("[") ? new JSONArray(body) : new JSONArray().put(new JSONObject(body));
                for (int i = 0; i < a.length(); i++) {
                    JSONObject e = a.getJSONObject(i);
                    // Missing fields become "" through optString, so a delivered event with only a
                    // category reads as DELIVERED + "|topnews||".
                    seen.add(e.optString("mevent") + "|" + e.optString("acategory") + "|" + e.optString("furl") + "|" + e.optString("aurl"));
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // containsAll allows extra events and order-free matching, and one seen event satisfies
        // duplicate wanted keys.
        return seen.containsAll(wanted);
    }

    /** The events in the app's Coke event queue, or null while the app has no such queue yet. */
    @SuppressWarnings("unchecked")
    private static List<String> queuedEvents() {
        try {
            // The private peekEntries is called by reflection for the "event" queue, reading up to
            // 100 entries.
            java.lang.reflect.Method peek = CokeManager.class.getDeclaredMethod("peekEntries", String.class, int.class);
            peek.setAccessible(true);
            return (List<String>) peek.invoke(CokeManager.getInstance(), "event", 100);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * First launch, then waits until the app has opened its Coke event queue. The app takes its
     * Coke config on the main thread but opens the queues later, on its Coke worker thread, and
     * an event the worker handles in between is dropped (one handled before the config is kept
     * in a fallback file), so the pushes come once the queue is open.
     */
    private static void launchToHomeWithEventQueue() {
        launchToHome();
        waitUntil("Coke event queue", () -> queuedEvents() != null);
    }

    /**
     * Waits until the uploaded events hold the wanted ones, in any order. The events reach the
     * app's queue later, from its Coke worker thread, and one that comes while the upload service
     * lives (a pass under way or sleeping before a retry) starts nothing and waits for a later
     * start: so the host runs the service once the app's queue holds them all.
     */
    private static void awaitEvents(String... wanted) throws Exception {
        // The first wait ensures every event is queued before the upload service runs; the second
        // runs the services repeatedly until the server's uploads hold them all.
        waitUntil("queued events " + List.of(wanted), () -> {
            List<String> queued = queuedEvents();
            return queued != null && hold(queued, List.of(wanted));
        });
        waitUntil("events " + List.of(wanted), () -> {
            runServices();
            return hold(server.cokeUploads("event"), List.of(wanted));
        });
    }

    @Test
    public void pushEventsAreRecordedAndADeepLinkOpensItsScreenThroughTheSplash() throws Exception {
        launchToHomeWithEventQueue();
        // A push with no alert posts no notification.
        push(AirshipReceiver.ACTION_PUSH_RECEIVED, null, "{}", null);
        // A push with no alert is marked by the pushNotPosted tag.
        assertTrue(UAirship.shared().getPushManager().getTags().contains("pushNotPosted"));

        String alert = "Your bookmarks " + System.nanoTime();
        // An opened push with a "^d" link goes through the splash with that link as deepLinkValue
        // and then opens the bookmarks screen.
        push(AirshipReceiver.ACTION_OPENED, alert, "{\"^d\":\"bookmark\"}", null);
        assertEquals("bookmark", awaitActivity(SplashScreenActivity.class).getIntent().getStringExtra("deepLinkValue"));
        BookMarkActivity bookmarks = awaitActivity(BookMarkActivity.class);
        // Back from a screen a push opened leads home.
        bookmarks.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(bookmarks).getNextStartedActivity().getComponent().getClassName());

        // The alert-less received push records a delivered event with category "topnews", and the
        // opened push records an open event carrying its alert as furl.
        awaitEvents(DELIVERED + "|topnews||", OPEN + "|bookmark|" + alert + "|");
    }

    @Test
    public void sharePushesPostedPushesAndLinksInReceivedPushes() throws Exception {
        launchToHomeWithEventQueue();
        String alert = "Shared " + System.nanoTime();
        // The first push carries a "^s" share action; the second is opened through the "share"
        // button with no actions.
        push(AirshipReceiver.ACTION_OPENED, alert, "{\"^s\":\"https://bt.example/a/101\"}", null);
        push(AirshipReceiver.ACTION_OPENED, alert + " by button", "{}", "share");
        // A push with an alert is posted; its link action does not run on receipt.
        push(AirshipReceiver.ACTION_PUSH_RECEIVED, alert, "{\"^d\":\"settings\"}", null);
        // Because this push has an alert it is posted, so no pushNotPosted tag is set and its "^d"
        // link starts no activity.
        assertFalse(UAirship.shared().getPushManager().getTags().contains("pushNotPosted"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A share event has the category "Coke event section notification", with the alert in aurl
        // and an empty furl.
        String shared = SHARE + "|Coke event section notification||" + alert;
        awaitEvents(shared, OPEN + "|share|" + alert + "|", shared + " by button", OPEN + "|topnews|" + alert + " by button|",
                DELIVERED + "|settings|" + alert + "|");
    }
}
