/*
 * Shared base for Robolectric tests that drive the whole app through its screens. A content server
 * runs on port 8080 once per test class, and static state that would leak into the next test is
 * cleared after each test. The helpers are all static and act on RuntimeEnvironment's current
 * Application, so they must be called from inside a test. waitUntil polls a condition while idling
 * the main looper, and awaitActivity, nextActivity and show turn started-activity intents into
 * built activities. runServices plays the host's part for started services, and the text helpers
 * walk the view tree to read, find, scroll to and tap shown text.
 */
package com.ixvevel.bombaytimes.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvevel.bombaytimes.R;
import com.sybezo.reader.activities.SplashScreenActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/**
 * Runs the app under Robolectric against the content-server stand-in on localhost:8080, the
 * address R.string.ROOT_FEED names. Steps go through the app's own screens, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Shared by every test of a class; it lives from startServer to stopServer, and subclasses
     * read its request log.
     */
    protected static ContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The port must match the one in the app's root feed address, or every feed load fails and
        // the waits below time out.
        server = ContentServer.start(8080);
    }

    /**
     * Each test is a fresh install (Robolectric gives it a new Application and data), but the
     * settings singleton keeps the preferences of the Application it was made in, the ad manager
     * waits for a load the ended test's looper dropped, and the snackbar manager keeps the ended
     * test's last snackbar as shown (its timeout went with that looper), so the next test's first
     * snackbar would queue behind it, held only weakly, and may be collected unseen: drop all three.
     */
    @After
    public void dropSettings() throws Exception {
        // Each of the three is a static singleton reference; nulling it makes the next test build
        // a new one inside its own Application.
        drop(com.ixvevel.bombaytimes.settings.SettingsManager.class, "instance");
        drop(com.library.managers.AdManager.class, "mAdManager");
        // Found through Class.forName by name, so a missing class or field throws here and fails
        // the @After step.
        drop(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager");
    }

    /**
     * Setting a field with a null receiver only works for static fields; a renamed field throws
     * NoSuchFieldException.
     */
    private static void drop(Class<?> cls, String field) throws Exception {
        java.lang.reflect.Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Lets the main looper run until the condition holds (background work finishes on its own threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // A 15-second wall-clock budget rather than looper time, because background threads run in
        // real time while the loop keeps idling the looper to deliver what they post.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Idles before testing, so results that background threads posted reach the main
            // thread before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Gives background threads time to progress between idles; at most about 750
                // rounds (15000 / 20) fit in the budget.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // Reached only when the budget runs out; the message names what was awaited.
        fail("timed out waiting for: " + what);
    }

    /** Runs the main looper for the given time of its clock (posted delays), then idles. */
    public static void advance(long millis) {
        // Unlike waitUntil, this moves the looper's clock forward, so delayed posts such as
        // timeouts fire without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The next activity the app started, built and shown as the host would (null if none). */
    public static <T extends Activity> T nextActivity() {
        // Pops the oldest started intent not yet consumed, so each call sees the next one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : show(intent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T show(Intent intent) {
        try {
            // The intent's component must be set, since the class is loaded by the name it holds.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, postCreate, resume and makes the activity visible, as a
            // system launch would.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the activity the app starts next and shows it. */
    public static <T extends Activity> T awaitActivity(Class<T> cls) {
        // A one-element array lets the lambda hand the matching intent out to the caller.
        Intent[] found = new Intent[1];
        waitUntil("start of " + cls.getSimpleName(), () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents for other activities are consumed and dropped on the way, so a later
            // nextActivity will not see them.
            while (i != null && !cls.getName().equals(i.getComponent().getClassName())) {
                i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            found[0] = i;
            // Null means the queue is empty for now; the next poll looks again after another idle.
            return i != null;
        });
        return show(found[0]);
    }

    /** First launch: splash, root and master feed, consent panel, Continue; returns the home screen. */
    public static com.ixvevel.bombaytimes.activity.MainActivity launchToHome() {
        // The consent panel is waited for rather than checked at once, because it becomes visible
        // only after background work posts back.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        View panel = splash.findViewById(R.id.rl_privacy_policy);
        waitUntil("consent panel", () -> panel.getVisibility() == View.VISIBLE);
        View go = splash.findViewById(R.id.tv_continue);
        assertNotNull(go);
        // The click starts MainActivity through an intent, which awaitActivity then finds and
        // builds.
        go.performClick();
        return awaitActivity(com.ixvevel.bombaytimes.activity.MainActivity.class);
    }

    /**
     * Controllers keyed by service class name; being static, they survive across calls and across
     * tests, so a started service is created once and afterwards only receives further starts.
     */
    private static final java.util.Map<String, org.robolectric.android.controller.ServiceController<?>> services = new java.util.HashMap<>();

    /**
     * Does for started services what the host does: creates each one the app started (once per
     * class while it lives), delivers the start, and destroys those that stopped themselves.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void runServices() {
        // Destroys and forgets the services that stopped themselves since the last run, so a later
        // start of the same class creates a fresh one.
        services.values().removeIf(c -> {
            boolean stopped = shadowOf(c.get()).isStoppedBySelf();
            if (stopped) {
                c.destroy();
            }
            return stopped;
        });
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            org.robolectric.android.controller.ServiceController c = services.get(i.getComponent().getClassName());
            try {
                // A controller left from an earlier test belongs to that test's Application, so it
                // is replaced when the service's Application is not the current one.
                if (c == null || ((android.app.Service) c.get()).getApplication() != RuntimeEnvironment.getApplication()) {
                    c = Robolectric.buildService((Class) Class.forName(i.getComponent().getClassName()), i).create();
                    services.put(i.getComponent().getClassName(), c);
                }
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            // startCommand with flags 0 and start id 1 delivers onStartCommand with this intent;
            // queued starts are delivered in the order they were made.
            c.withIntent(i).startCommand(0, 1);
        }
    }

    /**
     * A fault on a thread of the app's process: the app records the crash, so its next launch
     * starts from empty feed caches (also the way to a cold cache in a shared JVM).
     */
    public static void recordCrash() throws InterruptedException {
        // An exception thrown on a separate thread goes to the process's uncaught-exception
        // handler, where the app records the crash; join waits until that has happened.
        Thread t = new Thread(() -> {
            throw new IllegalStateException("crash");
        });
        t.start();
        t.join();
    }

    /** Texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // An invisible or gone view is skipped together with all its children, so hidden text
        // never appears in the result.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so rows compare as lists of non-empty strings only.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    public static String screenText(Activity a) {
        // Joins every shown text of the whole window, e.g. ["Title", "Share"] gives "Title |
        // Share".
        return String.join(" | ", texts(a.getWindow().getDecorView()));
    }

    /**
     * Taps what shows the text under root, as a user would: scrolls the lists down until a shown
     * TextView holds it, then clicks its nearest clickable ancestor.
     */
    public static void tapText(View root, String text) {
        View[] v = {null};
        waitUntil("a view showing " + text, () -> {
            v[0] = shown(root, text);
            if (v[0] == null) {
                // Scrolls only when nothing matched, so each poll brings more rows into layout
                // before the next search.
                scrollLists(root);
            }
            return v[0] != null;
        });
        View t = v[0];
        // Climbs from the TextView to the nearest view with a click listener; if none has one, the
        // click lands on the topmost view reached.
        while (!t.hasOnClickListeners() && t.getParent() instanceof View) {
            t = (View) t.getParent();
        }
        t.performClick();
    }

    private static View shown(View v, String text) {
        // isShown also requires every ancestor to be visible, and contains allows a partial match;
        // the first match in depth-first order wins.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = shown(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** Scrolls every shown list under root down by a part of a screen. */
    public static void scrollLists(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView && v.isShown()) {
            // Moves 400 pixels per call; lists nested inside lists are scrolled too, because the
            // recursion continues into children.
            v.scrollBy(0, 400);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            scrollLists(((ViewGroup) v).getChildAt(i));
        }
    }
}
