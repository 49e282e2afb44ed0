// Stand-in for Firebase Crashlytics (not served without Google's repository): log lines are kept
// in memory in `logs`. The obfuscated names the code also calls are kept: a() = getInstance(),
// c(String) = log(String).
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    public final List<String> logs = Collections.synchronizedList(new ArrayList<>());

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }
    public static FirebaseCrashlytics a() { return INSTANCE; }
    public void log(String message) { logs.add(message); }
    public void c(String message) { log(message); }
}
