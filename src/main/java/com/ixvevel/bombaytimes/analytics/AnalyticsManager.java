package com.ixvevel.bombaytimes.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.apsalar.sdk.Apsalar;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;
import com.ixvevel.bombaytimes.BTApplication;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.colombia.dmp.android.DmpManager;

import java.util.concurrent.TimeUnit;

/**
 * Singleton that routes screen views, events and timings to the Tag Manager tracker, the DMP and
 * Apsalar. Callers choose the targets with bit flags.
 */
public class AnalyticsManager {
    private static AnalyticsManager instance = null;
    private final TagManagerTracker tracker = new TagManagerTracker();
    private Context context;

    /**
     * Holds the application context rather than an activity, so this long-lived singleton keeps no
     * screen alive.
     */
    private AnalyticsManager() {
        context = BTApplication.getInstance().getApplicationContext();
    }

    /**
     * Removes at most one leading slash: "/home" becomes "home" and "//home" becomes "/home". Null
     * and empty input come back unchanged.
     */
    private String stripLeadingSlash(String screenId) {
        if (!TextUtils.isEmpty(screenId) && screenId.charAt(0) == '/') {
            screenId = screenId.substring(1);
        }
        return screenId;
    }

    /**
     * Returns the singleton instance of {@link AnalyticsManager}.
     */

    public static synchronized AnalyticsManager getInstance() {
        // The method is synchronized, so concurrent first calls still create only one instance.
        if (instance == null) {
            instance = new AnalyticsManager();
        }

        return instance;
    }

    /**
     * Maps a content type to its analytics label. Null, empty or unknown types give "", never
     * null. Matching is case-sensitive, so "News" gives "".
     */
    public String getSectionLabel(String section) {
        String sectionString = "";

        if (TextUtils.isEmpty(section)) return sectionString;
        switch (section) {
            case "news":
                sectionString = "Article Show";
                break;
            case "photo":
                sectionString = "Photo";
                break;
            case "photostory":
                sectionString = "Photostory";
                break;
            case "video":
                sectionString = "Video";
                break;
            case "html":
                sectionString = "Html";
                break;
            case "movie reviews":
                sectionString = "Movie Review";
                break;
            default:
                break;
        }
        return sectionString;
    }

    public void initTagManager() {
        // Returns early only after a container callback has run. A second call made while the
        // first is still pending registers another callback.
        if (tracker.initialized) return;

        TagManager tagManager = TagManager.getInstance(BTApplication.getInstance()
                .getApplicationContext());
        // Modify the log level of the logger to print out not only
        // warning and error messages, but also verbose, debug, info messages.
        tagManager.setVerboseLoggingEnabled(true);
        PendingResult<ContainerHolder> pending = tagManager
                .d(BTApplication.getInstance().getApplicationContext()
                                .getResources()
                                .getString(R.string.CONTAINER_ID),
                        R.raw.gtm_5lsbj5);
        // The onResult method is called once the container is loaded
        // or the 2-second timeout occurs.
        pending.setResultCallback(new ResultCallback<ContainerHolder>() {
            @Override
            public void onResult(ContainerHolder r) {
                tracker.onContainerReady(r);
                tracker.initialized = true;
            }
        }, 2, TimeUnit.SECONDS);
    }

    /**
     * helper for sending events
     *
     * @param eventTracker type of tracking; flag 1 sends the event to Tag Manager
     * @param eventString  event name
     * @param eventName    event action
     * @param eventAction  event category
     * @param eventLabel   event label, may be null or empty
     */
    public void trackEvent(int eventTracker, String eventString, String eventName, String eventAction, String eventLabel) {
        // Only bit 0 of the flag is tested here; other bits are ignored.
        if ((eventTracker & 1) == 1) {
            tracker.sendEvent(eventString, eventName, eventAction, eventLabel);
        }
    }

    /**
     * send screen view call to external trackers and DMP
     *
     * @param tracker     flags: 1 for Tag Manager and DMP, 0x100 for Apsalar
     * @param screenName  screen name, a leading slash is removed
     * @param stlLocation may be null or empty
     */
    public void trackScreenView(int tracker,
                                String screenName, String stlLocation) {
        // stl is the screen plus an optional location: ("/home", "latest") gives "home/latest",
        // and ("home", null) gives "home".
        screenName = stripLeadingSlash(screenName);
        if (TextUtils.isEmpty(stlLocation)) stlLocation = "";
        else stlLocation = "/" + stlLocation;
        String stl = screenName + stlLocation;
        if ((tracker & 1) == 1) {
            this.tracker.sendScreen(stl);
            try {
                // The DMP gets the bare screen name without the location. Its exceptions are
                // caught so they cannot stop the Apsalar branch below.
                DmpManager.getInstance().addEvents("int", screenName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 0x100 is 256, so bit 8 selects Apsalar independently of bit 0. A flag of 0x101 sends to
        // both.
        if ((tracker & 0x100) == 256) {
            try {
                Apsalar.event(stl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void clearTimings(int tracker) {
        if ((tracker & 1) == 1)
            this.tracker.clearAll();
    }

    public void startApsalarSession() {
        try {
            // Errors are only printed; a failed session start never reaches the caller.
            Apsalar.startSession(context, context.getString(R.string.APSALAR_API_KEY), context.getString(R.string.APSALAR_SECRET_KEY));
            Apsalar.setFBAppId(context.getString(R.string.fb_app_id));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startTiming(int tracker, String category, String name) {
        // Start and stop both strip the slash, so "/home" and "home" refer to the same timing.
        name = stripLeadingSlash(name);
        if ((tracker & 1) == 1)
            this.tracker.startTiming(category, name);

    }

    public void stopTiming(int tracker, String category, String name) {
        name = stripLeadingSlash(name);
        if ((tracker & 1) == 1)
            this.tracker.stopTiming(category, name);
    }

}
