/*
 * Pushes events, screen views and page-load timings to the Tag Manager data layer. Timings sit in
 * a map keyed by category concatenated with label. startTiming replaces any entry under that key
 * and stamps a start time; stopTiming computes the interval, sends it and removes the entry, so a
 * stop with no matching start does nothing. The initialized flag is package-visible because
 * AnalyticsManager sets it in the container callback and checks it to skip a second
 * initialization.
 */
package com.ixvevel.bombaytimes.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.ixvevel.bombaytimes.BTApplication;
import com.ixvevel.bombaytimes.R;

import java.util.HashMap;

class TagManagerTracker {

    /**
     * Pending timings keyed by category + label, one entry per key; a new start under the same key
     * overwrites the old one.
     */
    private final HashMap<String, UserTiming> timings;
    boolean initialized = false;

    TagManagerTracker() {
        timings = new HashMap<>();
    }

    private static final class UserTiming {
        String category;
        String label;
        String name;

        /**
         * -1 means not started or not stopped; interval stays -1 until stop runs.
         */
        long startTime = -1;
        long interval = -1;

        UserTiming(String category, String name, String label) {
            this.category = category;
            this.name = name;
            this.label = label;
        }

        void start() {
            startTime = System.currentTimeMillis();
        }

        /**
         * Interval is wall-clock milliseconds since start. Example: start at 1,000 and stop at
         * 1,450 gives 450. Stopping before start throws; stopTiming avoids this because every
         * stored timing was started in startTiming.
         */
        long stop() {
            if (startTime == -1)
                throw new IllegalStateException("can't stop as not started!");
            interval = System.currentTimeMillis() - startTime;
            return interval;
        }

        @Override
        public String toString() {
            return "UserTiming{" +
                    "category='" + category + '\'' +
                    ", label='" + label + '\'' +
                    ", name='" + name + '\'' +
                    ", startTime=" + startTime +
                    ", interval=" + interval +
                    '}';
        }
    }

    static void onContainerReady(ContainerHolder r) {
    }


    /**
     * The label pair is included only when the label is non-empty; the timing name, category and
     * interval are always sent.
     */
    private void sendTiming(UserTiming timing) {
        Context context = BTApplication.getInstance().getApplicationContext();
        DataLayer dataLayer = TagManager.getInstance(context).b();

        if (!TextUtils.isEmpty(timing.label))
            dataLayer.e(timing.name,
                    DataLayer.b(
                            context.getString(R.string.timing_variable),
                            context.getString(R.string.event_action_page_load_time),
                            context.getString(R.string.timing_category),
                            timing.category,
                            context.getString(R.string.timing_label),
                            timing.label,
                            context.getString(R.string.timing_value),
                            timing.interval

                    ));
        else dataLayer.e(timing.name,
                DataLayer.b(
                        context.getString(R.string.timing_variable),
                        context.getString(R.string.event_action_page_load_time),
                        context.getString(R.string.timing_category),
                        timing.category,
                        context.getString(R.string.timing_value),
                        timing.interval

                ));
    }

    void clearAll() {
        timings.clear();
    }

    /**
     * The label pair is added only when the label is non-empty; otherwise only action and category
     * go with the event name.
     */
    void sendEvent(String eName, String eAction, String eCategory, String eLabel) {
        Context context = BTApplication.getInstance().getApplicationContext();

        DataLayer dataLayer = TagManager.getInstance(context).b();

        if (!TextUtils.isEmpty(eLabel)) {
            dataLayer.e(eName, DataLayer.b(context.getString(R.string.event_action), eAction,
                    context.getString(R.string.event_category), eCategory,
                    context.getString(R.string.event_label), eLabel));
        } else {
            dataLayer.e(eName, DataLayer.b(context.getString(R.string.event_action), eAction,
                    context.getString(R.string.event_category), eCategory));
        }
    }

    void sendScreen(String screenName) {
        Context context = BTApplication.getInstance().getApplicationContext();
        DataLayer dataLayer = TagManager.getInstance(context).b();
        dataLayer.e("openScreen",
                DataLayer.b("screenName",
                        screenName));
    }

    /**
     * Returns whether an entry existed under the combined key.
     */
    boolean removeTiming(String category, String label) {
        UserTiming old = this.timings.remove(category + label);
        return old != null;
    }

    /**
     * Removing first discards any earlier start under the same key, so a repeated start restarts
     * the clock.
     */
    void startTiming(String category, String label) {
        Context context = BTApplication.getInstance().getApplicationContext();
        removeTiming(category, label);
        String eventName = context.getString(R.string.event_name_page_load_time);
        UserTiming timing = new UserTiming(category, eventName, label);
        timing.start();
        this.timings.put(category + label, timing);
    }

    /**
     * Does nothing when no timing was started under this key; after sending, the entry is removed,
     * so a second stop is also a no-op.
     */
    void stopTiming(String category, String label) {

        UserTiming timing = this.timings.get(category + label);
        if (timing == null) return;
        timing.label = label;
        timing.stop();
        sendTiming(timing);
        removeTiming(category, label);
    }
}
