/*
 * Reports analytics to the CokeManager SDK: user events, push opens, a once-a-day snapshot of
 * image-sync and notification settings, and the JSON difference between two states of a settings
 * object. The event paths are gated by the stored COKE_SWITCH flag and run an asynchronous SSO
 * check so they can attach the signed-in user's id before sending. The settings paths are gated by
 * AppConfig.cokeSdkEnabled instead. The daily snapshot reads SettingsManager and the saved push
 * feed into a JSON array of name/value pairs, and the time of the last one is kept in the
 * COKE_OLD_DATE preference. flushSettings does nothing until setSnapshot has stored both a copy
 * and the live object.
 */
package com.ixvevel.bombaytimes.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.library.parsers.JSONParserAdapter;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.ixvevel.bombaytimes.BTApplication;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.appbar.Copyable;
import com.ixvevel.bombaytimes.notification.EventsItems;
import com.ixvevel.bombaytimes.settings.SettingsManager;
import com.ixvevel.np.coke.manager.CokeManager;
import com.sybezo.reader.activities.login.SSOHelper;
import app.cache.AnalyticsEvent;
import app.cache.KeyValueEvent;
import com.urbanairship.actions.ActionValue;
import com.urbanairship.push.PushMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CokeSettingsTracker {

    /**
     * Application context taken in the constructor; the SSO check and the snapshot event name use
     * it, not the context a caller passes in.
     */
    private final Context context;
    /**
     * Live settings object; changes made to it after setSnapshot are what flushSettings reports.
     */
    private Copyable snapshot;
    /**
     * Copy taken when setSnapshot was called, the baseline that flushSettings compares the live
     * object against.
     */
    private Copyable cachedSnapshot;

    /**
     * Builds an event only when COKE_SWITCH is on; any exception is logged to Crashlytics and
     * swallowed, so tracking never throws to the caller.
     */
    public void trackEvent(final Context context, String eventName, String action, String label, String screenName, String section) {
        try {
            // An empty action falls back to the screen name, so the event category is filled
            // whenever a screen name is given.
            if (TextUtils.isEmpty(action)) {
                action = screenName;
            }

            if (isCokeEnabled()) {
                CokeManager cokeManager = CokeManager.getInstance();
                final AnalyticsEvent.AnalyticsEventBuilder eventBuilder = cokeManager.newEventEntry();
                eventBuilder.setMevent(eventName);
                eventBuilder.setAcategory(action);
                eventBuilder.setAurl(label);
                eventBuilder.setScreen(screenName);
                eventBuilder.setFurl(section);
                // Sending is deferred to the SSO callback, so the event leaves after this method
                // returns.
                sendWithUser(context, cokeManager, eventBuilder);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(" " + e.getLocalizedMessage());
        }
    }

    /**
     * Sends the event in both callback outcomes, so a missing or failed login never drops it; the
     * user id is set only when a user with a non-empty id comes back.
     */
    private void sendWithUser(final Context context, final CokeManager cokeManager, final AnalyticsEvent.AnalyticsEventBuilder eventBuilder) {
        SSOHelper.checkCurrentUser(this.context, new BaseSSOManager.OnSSORequestWithUser() {
            @Override
            public void onSuccess(User user) {
                if (user != null && !TextUtils.isEmpty(user.getUserId())) {
                    eventBuilder.setLuser(user.getUserId());
                }
                cokeManager.sendEvent(eventBuilder);
            }

            @Override
            public void onFailure(SSOResponse baseResponse) {
                cokeManager.sendEvent(eventBuilder);
            }
        });
    }

    /**
     * Due when no time is stored (0), when at least 86,400,000 ms (24 hours) have passed, or when
     * the check throws. Example: stored 1,000,000 and now 87,400,000 gives delta 86,400,000, which
     * is due; a stored time later than now gives a negative delta and is not due.
     */
    private boolean isSnapshotDue() {
        long cokeSnapshotDate = SettingsManager.getInstance().getLong("COKE_OLD_DATE", 0);
        if (cokeSnapshotDate == 0) {
            return true;
        }
        try {
            long delta = new Date().getTime() - cokeSnapshotDate;
            return delta >= 24 * 60 * 60 * 1000;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(" " + e.getLocalizedMessage());
        }
        return true;
    }

    public CokeSettingsTracker() {
        context = BTApplication.getInstance().getApplicationContext();
    }

    /**
     * Maps a URL-encoded deep link to a section name by its first path segment. Examples:
     * "explore%2Fmovies" decodes to "explore/movies", which splits into two parts and returns
     * "explore/movies"; "bt/a/123" returns "news"; "explore/a/b" and empty input return "topnews".
     */
    private String mapDeepLinkToSection(String deepLink) {
        if (!TextUtils.isEmpty(deepLink)) {
            String decodedLink = deepLink;
            try {
                decodedLink = URLDecoder.decode(deepLink, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
                // A malformed escape sequence returns an empty string here, not the "topnews"
                // default.
                return "";
            }
            // A leading slash makes path[0] empty, so "/bt/a/1" falls to the default "topnews".
            String[] path = decodedLink.split("/");
            if (path.length > 0) {
                switch (path[0]) {
                    case "bookmark":
                        return "bookmark";
                    case "explore":
                        switch (path.length) {
                            case 1:
                                return "explore";
                            case 2:
                                return "explore/" + path[1];
                            default:
                                return "topnews";
                        }
                    case "search":
                        return "search";
                    case "settings":
                        return "settings";
                    case "webpage":
                        return "webpage";
                    case "bt":
                        if (path.length == 3) {
                            switch (path[1]) {
                                case "p":
                                case "f":
                                    return "photostory";
                                case "a":
                                    return "news";
                                case "m":
                                    return "movie reviews";
                                case "v":
                                    return "video";
                                default:
                                    return "topnews";
                            }
                        }
                        // other "bt" links fall through to the default section
                    default:
                        return "topnews";
                }
            }
        }
        return "topnews";
    }

    /**
     * Wraps the settings delta under the key "settings" and sends it only when the SDK is enabled;
     * failures are logged, not thrown.
     */
    private void sendSettingsEvent(JSONObject settingObject) {
        try {
            if (!AppConfig.cokeSdkEnabled) {
                return;
            }
            CokeManager cokeManager = CokeManager.getInstance();
            KeyValueEvent.KeyValueEventBuilder keyValueEventBuilder = cokeManager.createSettingsEntry();
            keyValueEventBuilder.setKey("settings");
            keyValueEventBuilder.setValue(settingObject);
            cokeManager.sendSettings(keyValueEventBuilder);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(" " + e.getLocalizedMessage());
        }
    }

    /**
     * Image-sync status is added first, then the notification entries; any entry with an empty
     * value is left out by addSetting.
     */
    private JSONArray buildSettingsArray() {
        JSONArray settingsArray = new JSONArray();

        addImageSyncStatus(settingsArray);
        addNotificationSettings(settingsArray);

        return settingsArray;
    }

    private void addImageSyncStatus(JSONArray settingsArray) {
        String imgDownloadStatus = SettingsManager.getInstance().getString("IMAGE_DOWNLOAD_STATUS");
        addSetting("syncImages", imgDownloadStatus, settingsArray);
    }

    /**
     * Defaults to "topnews". Otherwise the keys are checked in order "^d", "^s", "^u", and the
     * first one present decides the section; a "^d" value is passed through mapDeepLinkToSection.
     */
    private String getPushSection(PushMessage pushMessage) {
        Map<String, ActionValue> urbanAirShipData = pushMessage.f();
        String pushViewId = pushMessage.f() != null ? pushMessage.f() + "" : "";
        String section = "topnews";
        if (TextUtils.isEmpty(pushViewId)) {
            return section;
        } else if (urbanAirShipData.containsKey("^d")) {
            String link = urbanAirShipData.get("^d") + "";
            section = mapDeepLinkToSection(link);
        } else if (urbanAirShipData.containsKey("^s")) {
            section = "share";
        } else if (urbanAirShipData.containsKey("^u")) {
            section = "webpage";
        }

        return section;
    }

    /**
     * With no saved push feed in settings, the defaults parsed from AppConfig.pushDefault are
     * reported instead.
     */
    private void addNotificationSettings(JSONArray settingsArray) {
        EventsItems eventsItems = (EventsItems) SettingsManager.getInstance().getObject("PUSH_SAVED_FEED");

        if (eventsItems == null) {
            eventsItems = (EventsItems) JSONParserAdapter.getBusinessObject(AppConfig.pushDefault, EventsItems.class);
        }

        // A status of "1", in any case, reports "on"; every other value reports "off".
        addSetting("isnotificationenable", eventsItems.getAlertStatus().equalsIgnoreCase("1") ? "on" : "off", settingsArray);
        addSetting("isnightmodeon", eventsItems.getQuietTimeStatus().equalsIgnoreCase("1") ? "on" : "off", settingsArray);
        addSetting("notification_notreceived_fromtime", eventsItems.getFromTime(), settingsArray);
        addSetting("notification_notreceived_totime", eventsItems.getToTime(), settingsArray);

        String pushTags = "";

        // Joins the names of items whose selected flag is "true", each followed by a comma.
        // Example: selected items "a" and "b" give "a,b,".
        if (!(eventsItems.getArrlistItem() == null || eventsItems.getArrlistItem().isEmpty())) {
            for (int i = 0; i < eventsItems.getArrlistItem().size(); i++) {
                EventsItems.EventsItem eventsItem = eventsItems.getArrlistItem().get(i);
                if (eventsItem.getSelected().equalsIgnoreCase("true")) {
                    pushTags += eventsItem.getName() + ",";
                } //if
            } //for loop
        }

        // Drops the trailing comma, so "a,b," becomes "a,b". A lone "," is kept as it is, and an
        // empty string is then skipped by addSetting.
        if (!TextUtils.isEmpty(pushTags) && !pushTags.equalsIgnoreCase(",") && pushTags.endsWith(",")) {
            pushTags = pushTags.substring(0, pushTags.lastIndexOf(","));
        }

        addSetting("notificationPushTags", pushTags, settingsArray);
    }

    /**
     * Appends {"name":..., "value":...} only when both are non-empty, so an unset setting is left
     * out rather than sent blank.
     */
    private void addSetting(String name, String value, JSONArray jsonArray) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
            jsonObject.put("value", value);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().log(" " + e.getLocalizedMessage());
        }
    }

    /**
     * Reads the stored switch; it is false until something writes it.
     */
    private boolean isCokeEnabled() {
        return SettingsManager.getInstance().getBoolean("COKE_SWITCH", false);
    }

    /**
     * A null argument is ignored, so the previous baseline and live object stay in place.
     */
    public void setSnapshot(Copyable snapshot) {
        if (snapshot != null) {
            cachedSnapshot = snapshot.copy();
            this.snapshot = snapshot;
        }
    }

    public void trackSettingsSnapshot() {
        try {
            if (!AppConfig.cokeSdkEnabled) {
                return;
            }

            // Stores the new time before building and sending. If the send then fails, it is not
            // tried again until another 24 hours have passed.
            if (isSnapshotDue()) {
                long newSnapshotTime = new Date().getTime();

                SettingsManager.getInstance().putLong("COKE_OLD_DATE", newSnapshotTime);

                CokeManager cokeManager = CokeManager.getInstance();
                KeyValueEvent.KeyValueEventBuilder keyValueEventBuilder = cokeManager.createSettingsEntry();
                keyValueEventBuilder.setKey("settingInfoList");
                keyValueEventBuilder.setValue(buildSettingsArray());
                cokeManager.sendNamedEntry(context.getString(R.string.coke_event_track_settings_snapshot), keyValueEventBuilder);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(" " + e.getLocalizedMessage());
        }
    }

    /**
     * The category comes from the push payload through getPushSection; like trackEvent, it runs
     * only with COKE_SWITCH on and swallows exceptions.
     */
    public void trackPushOpen(final Context context, String eventName, PushMessage pushMessage) {
        try {
            if (isCokeEnabled()) {
                CokeManager cokeManager = CokeManager.getInstance();
                final AnalyticsEvent.AnalyticsEventBuilder eventBuilder = cokeManager.newEventEntry();
                eventBuilder.setMevent(eventName);
                eventBuilder.setAcategory(getPushSection(pushMessage));
                eventBuilder.setFurl(pushMessage.g());

                sendWithUser(context, cokeManager, eventBuilder);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(" " + e.getLocalizedMessage());
        }
    }

    /**
     * differsFrom's result is parsed as a JSON object and sent; an empty result sends nothing, and
     * text that is not valid JSON is only logged.
     */
    public void flushSettings() {
        if (cachedSnapshot == null || snapshot == null) {
            return;
        }

        String delta = cachedSnapshot.differsFrom(snapshot);

        if (!TextUtils.isEmpty(delta)) {
            try {
                JSONObject settingsDeltaJson = new JSONObject(delta);
                sendSettingsEvent(settingsDeltaJson);
            } catch (JSONException e) {
                FirebaseCrashlytics.getInstance().log(" " + e.getLocalizedMessage());
            }
        }
    }
}
