// Stand-in for the Apsalar attribution SDK (not served): the session and every event are kept in memory.
package com.apsalar.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Apsalar {
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public static String apiKey, fbAppId;

    public static void startSession(Context context, String apiKey, String secret) { Apsalar.apiKey = apiKey; }
    public static void setFBAppId(String fbAppId) { Apsalar.fbAppId = fbAppId; }
    public static void event(String name) { events.add(name); }
}
