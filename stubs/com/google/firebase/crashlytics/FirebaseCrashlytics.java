// Stand-in for Firebase Crashlytics (not served without Google's repository): log lines are kept
// in memory in `logs`.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    public final List<String> logs = Collections.synchronizedList(new ArrayList<>());

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }
    /**
     * Real Crashlytics attaches these lines to the next crash report; here they only pile up in
     * memory.
     */
    public void log(String message) { logs.add(message); }
}
