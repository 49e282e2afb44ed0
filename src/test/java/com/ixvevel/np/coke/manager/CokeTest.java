/*
 * Tests the Coke event stack: config fetch, storage and refresh, queuing and batched upload of
 * events, registration with the instance-id token, prefs storage, a date rule, the RSA cipher and
 * the paths taken on failed replies. freshInstall clears the singletons that start-up builds, so
 * launchToHome or restart runs that path again on the data left on disk. resetServer restores the
 * server's Coke settings after each test. Uploads are compared against counts taken beforehand or
 * filtered by this install's uid.
 */
package com.ixvevel.np.coke.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.iid.InstanceID;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.activity.NewsDetailActivity;
import com.ixvevel.bombaytimes.deeplink.SdkInitializer;
import com.ixvevel.bombaytimes.testing.AppTestBase;
import com.ixvevel.np.coke.service.CokeRequestService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.List;

import app.cache.CacheSettings;
import app.crypto.CipherFactory;
import app.crypto.CryptoCipher;
import app.prefs.DeviceInfo;
import app.prefs.PrefsStore;

public class CokeTest extends AppTestBase {

    /**
     * The application object; restart calls its onCreate again to replay start-up.
     */
    private Application app;

    /**
     * Writes a field by reflection, with a null target for statics; getDeclaredField only finds
     * fields declared on c itself, not inherited ones.
     */
    private static void set(Class<?> c, Object target, String field, Object value) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    /** What a new process drops: the singletons the Coke start goes through. */
    private static void newProcess() throws Exception {
        set(CokeManager.class, null, "sSingleton", null);
        set(ConfigManager.class, null, "sInstance", null);
        set(InstanceID.class, null, "instance", null);
        set(SdkInitializer.class, SdkInitializer.getInstance(), "initialized", false);
    }

    /** A later start of the app on the same data. */
    private void restart() throws Exception {
        // The singletons are cleared before onCreate, so start-up builds new ones and reads the
        // stored config instead of reusing the old instances.
        newProcess();
        app.onCreate();
    }

    @Before
    public void freshInstall() throws Exception {
        newProcess();
        app = RuntimeEnvironment.getApplication();
        // the device's free space (the emulated disk reports none unless told)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
    }

    @After
    public void resetServer() {
        // failCoke(null) restores normal replies; the values set here are the defaults the tests
        // expect, such as batch size 5.
        server.failCoke(null);
        server.setCokeConfig("eventsBatchSize", 5);
        server.setCokeConfig("clientMsgQueueSize", 100);
        server.setCokeConfig("compressionEnabled", true);
    }

    private static CacheSettings config() {
        return CokeManager.getInstance().getConfig();
    }

    private static int batchSize() {
        // The event batch size is carried as the version of the config's event entry.
        return config().getEntries().get("event").getVersion();
    }

    private static List<JSONObject> uploaded(String key) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (String body : server.cokeUploads(key)) {
            // Event uploads are JSON arrays of entries; other keys send one object per body,
            // wrapped here so both read the same way.
            JSONArray a = key.equals("event") ? new JSONArray(body) : new JSONArray().put(new JSONObject(body));
            for (int i = 0; i < a.length(); i++) {
                out.add(a.getJSONObject(i));
            }
        }
        return out;
    }

    private static List<String> mevents(List<JSONObject> events) {
        List<String> out = new ArrayList<>();
        for (JSONObject e : events) {
            out.add(e.optString("mevent"));
        }
        return out;
    }

    private static List<String> queued() throws Exception {
        List<String> out = new ArrayList<>();
        // Reads up to 100 queued event entries without removing them; a null result counts as an
        // empty queue.
        List<String> entries = CokeManager.getInstance().peekEntries("event", 100);
        for (String e : entries == null ? out : entries) {
            out.add(new JSONObject(e).getString("mevent"));
        }
        return out;
    }

    private static void send(String mevent) {
        CokeManager m = CokeManager.getInstance();
        m.sendEvent(m.newEventEntry().setMevent(mevent));
    }

    private static long posts(String path) {
        // Matches by prefix on the request line, so POST /coke/config also counts longer POST
        // paths that start with it, while GET requests are never counted.
        return server.requests().stream().filter(r -> r.startsWith("POST " + path)).count();
    }

    // ------------------------------------------------------------------ jobs from the app's start

    @Test
    public void configIsFetchedStoredAndRefreshedWhenStale() throws Exception {
        launchToHome();
        // the second fetch, with the push token, is done too
        waitUntil("config", () -> config() != null && registeredWithToken()
                && ConfigManager.getInstance(app, TaskExecutor.class).getLoadState() == 1);
        // The config's tag is this install's uid, used below to find the stored file and the
        // refresh request.
        String uid = config().getTag();
        assertEquals(5, batchSize());
        // The file in the app's manager directory holds the uid, showing the fetched config was
        // written to disk.
        assertTrue(new String(Files.readAllBytes(new File(app.getDir("manager", 0), "coke_congif").toPath())).contains(uid));

        // Not stale: a later start loads the stored config and fetches none.
        long fetches = posts("/coke/config");
        restart();
        waitUntil("stored config", () -> config() != null);
        // The POST count taken before the restart must be unchanged after it.
        assertEquals(fetches, posts("/coke/config"));

        // With the server now offering 7, the next start must end with batch size 7 and a GET to
        // the refresh endpoint carrying the uid and appcode news.
        server.setCokeConfig("eventsBatchSize", 7);
        restart();
        waitUntil("refreshed config", () -> config() != null && batchSize() == 7);
        assertTrue(server.requests().toString(), server.requests().contains("GET /coke/config/refresh?uid=" + uid + "&appcode=news"));
    }

    @Test
    public void articleEventsAreQueuedAndUploadedInBatches() throws Exception {
        MainActivity home = launchToHome();
        waitUntil("top news rows", () -> screenText(home).contains("Star pair"));
        RecyclerView rv = home.findViewById(R.id.recycleViewHome);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Clicks every visible row whose texts mention Star pair.
            if (texts(rv.getChildAt(i)).toString().contains("Star pair")) {
                rv.getChildAt(i).performClick();
            }
        }
        NewsDetailActivity d = awaitActivity(NewsDetailActivity.class);
        ViewGroup pager = d.findViewById(R.id.view_pager);
        waitUntil("story", () -> page(pager, "Star pair") != null);
        View bookmarkButton = page(pager, "Star pair").findViewById(R.id.ll_bookmark);
        if (texts(bookmarkButton).contains(app.getString(R.string.bookmarked))) {
            bookmarkButton.performClick(); // the bookmark store outlives a test: start from unmarked
        }
        bookmarkButton.performClick();

        String read = app.getString(R.string.coke_event_name_read), bookmark = app.getString(R.string.coke_event_name_bookmark);
        List<JSONObject> ours = new ArrayList<>();
        waitUntil("uploaded events", () -> {
            // Each poll runs pending services so the upload can post, then keeps only events whose
            // uid is this install's.
            runServices();
            try {
                ours.clear();
                for (JSONObject e : uploaded("event")) {
                    if (config().getTag().equals(e.optString("uid"))) {
                        ours.add(e);
                    }
                }
            } catch (Exception e) {
                // JSON errors are checked exceptions, so they are rethrown as AssertionError to
                // leave the lambda.
                throw new AssertionError(e);
            }
            return mevents(ours).containsAll(List.of(read, bookmark));
        });
        waitUntil("queue emptied", () -> CokeManager.getInstance().isQueueEmpty());
    }

    private static View page(ViewGroup pager, String headline) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i);
            // The pager holds neighbouring pages too, so a match needs the headline and a bookmark
            // button.
            if (texts(v).toString().contains(headline) && v.findViewById(R.id.ll_bookmark) != null) {
                return v;
            }
        }
        return null;
    }

    /** A config request carried this device's token from the GCM stand-in. */
    private boolean registeredWithToken() {
        try {
            // The token is requested with the app's sender id and the GCM scope, then searched for
            // as the gcmid field in the server's registration bodies.
            String token = InstanceID.getInstance(app).getToken(app.getString(R.string.coke_app_gcm_sender_id), "GCM", null);
            return server.cokeRegistrations().stream().anyMatch(b -> b.contains("\"gcmid\":\"" + token + "\""));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void deviceRegistersWithTheInstanceIdToken() throws Exception {
        launchToHome();
        waitUntil("registration with the token", this::registeredWithToken);
    }

    @Test
    public void cokePrefsGoThroughPrefsProvider() throws Exception {
        launchToHome();
        waitUntil("config", () -> config() != null);
        // PrefsStore returns the same uid the config carries.
        assertEquals(config().getTag(), PrefsStore.getPrefs(app).getString("uid", null));
        // No provider serves KeyDeriver's (hidden) algorithm, so no key: the values stay plain.
        assertEquals(config().getTag(), app.getSharedPreferences("coke_prefs", 0).getString("uid", null));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void configUpdatedADayOfMonthLaterInAnEarlierMonthIsNotToday() {
        // A time stamped now counts as today; the same time a year earlier, with the same day of
        // month, does not, so more than the day of month is compared.
        PrefsStore.putLong(app, "config_updated_time", System.currentTimeMillis());
        assertTrue(DeviceInfo.isDueForToday(app, "config_updated_time"));
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        PrefsStore.putLong(app, "config_updated_time", lastYear.getTimeInMillis());
        assertFalse(DeviceInfo.isDueForToday(app, "config_updated_time"));
    }

    @Test
    public void rsaCipherReadsBackWhatItEncrypts() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        CryptoCipher rsa = CipherFactory.create(app, 2);
        String sealed = rsa.encrypt("uid=42", keys.getPublic());
        // The sealed text must be upper-case hex only.
        assertTrue(sealed, sealed.matches("[0-9A-F]+"));
        assertEquals("uid=42", rsa.decrypt(sealed, keys.getPrivate()).trim());
    }

    @Test
    public void badConfigRepliesKeepTheOldConfig() throws Exception {
        launchToHome();
        waitUntil("config", () -> config() != null);

        // a failure status at the next start: the stored config is used
        server.failCoke("{\"status\":\"FAILURE\"}");
        server.setCokeConfig("eventsBatchSize", 9);
        restart();
        waitUntil("config from file", () -> config() != null);
        // After a FAILURE reply, with the server now offering 9, the start keeps the stored size
        // 5.
        assertEquals(5, batchSize());

        // after the failure an entry asks again; a reply without a config changes nothing
        server.failCoke("{\"status\":\"SUCCESS\"}");
        long before = posts("/coke/config");
        send("after-failure");
        // An entry sent after the failure makes the manager POST for the config again.
        waitUntil("config asked again", () -> posts("/coke/config") > before);
        // advance(500) gives that reply time to be applied before checking that size 5 held.
        advance(500);
        assertEquals(5, batchSize());

        // nor did it replace the stored config: a malformed reply at the next start falls back to it
        server.failCoke("not json");
        restart();
        waitUntil("config from file", () -> config() != null);
        assertEquals(5, batchSize());
    }

    @Test
    public void queueKeepsItsLimitAndFailedUploadsLoseNothing() throws Exception {
        // The queue limit of 3 is set before launch, so the fetched config carries it.
        server.setCokeConfig("clientMsgQueueSize", 3);
        String snapshot = app.getString(R.string.coke_event_track_settings_snapshot);
        int snapshots = server.cokeUploads(snapshot).size();
        launchToHome();
        waitUntil("start-up uploads", () -> {
            runServices();
            // Waits for start-up's settings snapshot upload and for the manager to be unpaused, so
            // the five sends below are not mixed with start-up work.
            return server.cokeUploads(snapshot).size() > snapshots && !CokeManager.getInstance().isPaused();
        });
        server.failCoke("{\"status\":\"FAILURE\"}");
        for (int i = 1; i <= 5; i++) {
            send("e" + i);
        }
        waitUntil("queued", () -> {
            try {
                return queued().contains("e5");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Five sends into a limit of 3 keep the newest three, e3 to e5; e1 and e2 are dropped.
        assertEquals(List.of("e3", "e4", "e5"), queued());

        // every try fails: the service gives up after its tries, the entries stay
        Intent start = null;
        // Drains the started-service queue, keeping the last intent to start the upload service by
        // hand.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            start = i;
        }
        long tried = posts("/coke/upload/event");
        int sent = server.cokeUploads("event").size(), gzipped = server.cokeGzipped();
        ServiceController<CokeRequestService> c = Robolectric.buildService(CokeRequestService.class, start).create();
        set(BaseCokeRequestService.class, c.get(), "retryDelayMs", 50L);
        c.startCommand(0, 1);
        waitUntil("service gave up", () -> shadowOf(c.get()).isStoppedBySelf());
        c.destroy();
        // Ten upload POSTs are expected from this one service run before it stops itself, and the
        // queue still holds e3 to e5.
        assertEquals(10, posts("/coke/upload/event") - tried);
        assertEquals(List.of("e3", "e4", "e5"), queued());

        // back online: the connectivity broadcast starts the upload, in one gzip batch
        server.failCoke(null);
        // The connectivity broadcast starts a new upload; the three entries go in one batch,
        // counted as one more gzipped upload.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil("upload", () -> {
            runServices();
            return server.cokeUploads("event").size() > sent && !CokeManager.getInstance().isPaused();
        });
        assertEquals(sent + 1, server.cokeUploads("event").size());
        // The last three uploaded events are e3, e4 and e5, in that order.
        assertEquals(List.of("e3", "e4", "e5"), mevents(uploaded("event").subList(uploaded("event").size() - 3, uploaded("event").size())));
        assertEquals(gzipped + 1, server.cokeGzipped());

        // the config turns compression off: later uploads are plain
        server.setCokeConfig("compressionEnabled", false);
        restart();
        // Waits until the restarted config has stored compressionEnabled false in prefs.
        waitUntil("config", () -> config() != null && !PrefsStore.getPrefs(app).getBoolean("compressionEnabled", true));
        send("plain");
        waitUntil("plain upload", () -> {
            runServices();
            return server.cokeUploads("event").size() == sent + 2;
        });
        // The gzip count stays where it was after the plain upload.
        assertEquals(gzipped + 1, server.cokeGzipped());
    }
}
