// Stand-in for the Colombia DMP SDK: audience events. With no DMP server the stand-in keeps the
// events it is given (while enabled) in memory, oldest first.
package com.ixvevel.colombia.dmp.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class DmpManager {
    private static final DmpManager instance = new DmpManager();
    private volatile boolean enabled = true;
    private final List<String> events = new ArrayList<>();

    public static void initialize(Context context) {
        AdvertisingIDUtil.retrieveAndSetAAID(context);
    }

    public static void enableDMP(Context context) {
        instance.enabled = true;
    }

    public static void disableDMP(Context context) {
        instance.enabled = false;
    }

    public static DmpManager getInstance() {
        return instance;
    }

    public synchronized void addEvents(String type, String value) {
        if (enabled)
            events.add(type + ":" + value);
    }

    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
