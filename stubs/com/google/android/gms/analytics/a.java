// Stand-in for the Google Analytics entry point (play-services analytics, not on Maven Central);
// obfuscated names kept as the code calls them.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class a {
    private static a instance;
    private final Map<String, f_2> trackers = new HashMap<>();
    boolean dryRun, optOut;

    /** The shared instance. */
    public static synchronized a i(Context context) {
        if (instance == null) instance = new a();
        return instance;
    }

    /** The tracker of a property id; one per id. */
    public synchronized f_2 l(String propertyId) {
        f_2 tracker = trackers.get(propertyId);
        if (tracker == null) trackers.put(propertyId, tracker = new f_2(this));
        return tracker;
    }

    /** Dry run: hits are still recorded, marked as such. */
    public void n(boolean dryRun) { this.dryRun = dryRun; }

    /** Opt-out: hits are dropped. */
    public void m(boolean optOut) { this.optOut = optOut; }
}
