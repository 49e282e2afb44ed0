// Stand-in for the Urban Airship entry point (push SDK, not served); obfuscated names kept as
// called: I = take off, H = shared instance, k = app context, w = package manager, z = push
// manager, s = location settings, e = action registry, b_2 = on-ready callback.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.urbanairship.actions.d_2;
import com.urbanairship.location.LocationRequestOptions;
import com.urbanairship.push.n;
import com.urbanairship.push.s.f_2;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class h0 {
    static h0 instance;
    public final c_2 config;
    private final Context context;
    private final PushManager push;
    private final Location location = new Location();
    private final d_2 actions = new d_2();

    h0(Application app, c_2 config) {
        context = app;
        this.config = config;
        push = new PushManager(app.getSharedPreferences("ua_stub", Context.MODE_PRIVATE));
    }

    public interface b_2 {
        void a(h0 airship);
    }

    public static void I(Application app, c_2 config, b_2 onReady) {
        synchronized (h0.class) {
            if (instance == null) instance = new UAirship(app, config);
        }
        if (onReady != null) onReady.a(instance);
    }

    public static synchronized h0 H() {
        if (instance == null) throw new IllegalStateException("Urban Airship used before take-off (h0.I)");
        return instance;
    }

    public static Context k() { return H().context; }
    public static PackageManager w() { return k().getPackageManager(); }
    public PushManager z() { return push; }
    public Location s() { return location; }
    public d_2 e() { return actions; }

    /** Channel id and tags (kept in preferences), quiet time and notification settings. */
    public static class PushManager {
        private final SharedPreferences prefs;
        public f_2 notificationFactory;
        public boolean userNotificationsEnabled, d0, quietTimeEnabled;
        public Date quietTimeStart, quietTimeEnd;

        PushManager(SharedPreferences prefs) {
            this.prefs = prefs;
            // This stub creates a channel id at once, so v() and getChannelId() never return null.
            // In Urban Airship the channel id stays null until channel registration with the
            // server completes.
            if (!prefs.contains("channel")) prefs.edit().putString("channel", UUID.randomUUID().toString()).apply();
        }

        public void X(f_2 factory) { notificationFactory = factory; }
        public void c0(boolean enabled) { userNotificationsEnabled = enabled; }
        public void d0(boolean value) { d0 = value; }
        public String v() { return prefs.getString("channel", null); }
        public String getChannelId() { return v(); }
        public Set<String> H() { return new HashSet<>(prefs.getStringSet("tags", Collections.emptySet())); }
        public Set<String> getTags() { return H(); }
        /**
         * Tags are only written to preferences here. In Urban Airship, setting tags also schedules
         * a channel update to the server.
         */
        public void b0(Set<String> tags) { prefs.edit().putStringSet("tags", new HashSet<>(tags)).apply(); }
        public void setTags(Set<String> tags) { b0(tags); }
        /** A tag editor. */
        public n s() { return new n(this); }
        public void setQuietTimeEnabled(boolean enabled) { quietTimeEnabled = enabled; }

        public void setQuietTimeInterval(Date start, Date end) {
            quietTimeStart = start;
            quietTimeEnd = end;
        }
    }

    /** B = updates enabled, A = request options, y = background allowed. */
    public static class Location {
        public boolean updatesEnabled, backgroundAllowed;
        public LocationRequestOptions options;

        public void B(boolean enabled) { updatesEnabled = enabled; }
        public void A(LocationRequestOptions options) { this.options = options; }
        public void y(boolean allowed) { backgroundAllowed = allowed; }
    }
}
