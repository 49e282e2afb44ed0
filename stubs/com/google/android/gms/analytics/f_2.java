// Stand-in for the Google Analytics tracker (play-services analytics, not on Maven Central); it
// records every hit it is sent, with the screen name set at the time, in `hits`.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class f_2 {
    public final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<>());
    private final a analytics;
    private String screenName;
    boolean q0;

    f_2(a analytics) { this.analytics = analytics; }
    public void Q0(boolean enabled) { q0 = enabled; }

    /** Sets the screen name sent with later hits. */
    public void T0(String screenName) { this.screenName = screenName; }

    /** Sends a hit built by a c_2 builder. */
    public void R0(Map<String, String> hit) {
        if (analytics.optOut) return;
        Map<String, String> sent = new HashMap<>(hit);
        sent.put("screen", screenName);
        if (analytics.dryRun) sent.put("dryRun", "true");
        // The hit is only kept in memory; a real tracker queues it for sending to Google
        // Analytics.
        hits.add(sent);
    }
}
