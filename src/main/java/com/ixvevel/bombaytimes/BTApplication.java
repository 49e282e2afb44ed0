/*
 * Keeps a static handle to the running Application and holds the master feed sections in memory
 * for the rest of the app. onCreate sets the instance first, installs the crash marker and
 * restores a saved master feed from SettingsManager. It then starts the login, Facebook, deep link
 * and tag manager setup, in that order. The setters let the feed loader replace each section, and
 * the custom value pair stores doubles as strings under a prefixed name.
 */
package com.ixvevel.bombaytimes;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.deeplink.SdkInitializer;
import com.ixvevel.bombaytimes.model.MasterFeedItems;
import com.ixvevel.bombaytimes.settings.SettingsManager;
import com.sybezo.reader.activities.login.FacebookHelper;
import com.sybezo.reader.activities.login.SSOInitializer;

import java.util.ArrayList;

/**
 * The application. Holds the master feed's sections as MasterFeedLoader sets them (or as they were
 * saved by an earlier launch) and the per-user custom values, and starts at every launch what a
 * launch needs.
 */
public class BTApplication extends Application {

    /**
     * Set in onCreate. getAppContext dereferences this field, so it needs onCreate to have run
     * first.
     */
    private static BTApplication instance;

    private MasterFeedItems.UrlItems urls;
    private MasterFeedItems.SocialUrlItems socialUrls;
    private MasterFeedItems.StringItems strings;
    private MasterFeedItems.SwitchIems switches;
    private MasterFeedItems.InfoItems info;
    private ArrayList<MasterFeedItems.DomainItem> domains;

    public static BTApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so anything that runs later in onCreate can already use getInstance and
        // getAppContext.
        instance = this;
        // Installed before the rest of the setup, so a crash during that setup is also recorded.
        watchForCrash();
        restoreMasterFeed();
        SSOInitializer.initSsoAsync();
        FacebookHelper.initFacebookSdk();
        SdkInitializer.getInstance().initIfPrivacyAccepted();
        AnalyticsManager.getInstance().initTagManager();
    }

    /**
     * Records "Crash_observed" before the process dies, so the next splash resets the cached data.
     * It is written with commit, since an apply may not reach the disk in time.
     */
    private void watchForCrash() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // The previous handler is kept and called afterwards, so any handler set earlier still
        // runs once the flag is written.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                getSharedPreferences(getString(R.string.home_settings_file), 0).edit()
                        .putBoolean("Crash_observed", true).commit();
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    /**
     * Reads back what MasterFeedLoader saved, so AppConfig can be used when the process starts
     * straight into a later screen.
     */
    @SuppressWarnings("unchecked")
    private void restoreMasterFeed() {
        SettingsManager settings = SettingsManager.getInstance();
        // Without the saved flag, the fields stay null until the feed loader sets them.
        if (!settings.getBoolean("MASTERFEED_SAVED", false)) {
            return;
        }
        // The casts run in order. A section that fails to cast stops the rest, leaving the earlier
        // sections restored and the later ones null.
        try {
            urls = (MasterFeedItems.UrlItems) settings.getObject("DATA_URLS");
            socialUrls = (MasterFeedItems.SocialUrlItems) settings.getObject("DATA_SOCIAL_URLS");
            strings = (MasterFeedItems.StringItems) settings.getObject("DATA_STRINGS");
            switches = (MasterFeedItems.SwitchIems) settings.getObject("DATA_SWITCH");
            info = (MasterFeedItems.InfoItems) settings.getObject("DATA_INFO");
            domains = (ArrayList<MasterFeedItems.DomainItem>) settings.getObject("DATA_DOMAINS_LIST");
        } catch (RuntimeException e) {
            // A saved copy that no longer reads back is replaced by the next master feed load.
            e.printStackTrace();
        }
    }

    public MasterFeedItems.UrlItems getUrls() {
        return urls;
    }

    public void setUrls(MasterFeedItems.UrlItems urls) {
        this.urls = urls;
    }

    public MasterFeedItems.SocialUrlItems getSocialUrls() {
        return socialUrls;
    }

    public void setSocialUrls(MasterFeedItems.SocialUrlItems socialUrls) {
        this.socialUrls = socialUrls;
    }

    /**
     * The gallery urls are the social urls.
     */
    public MasterFeedItems.SocialUrlItems getGalleryUrls() {
        return socialUrls;
    }

    public MasterFeedItems.StringItems getStrings() {
        return strings;
    }

    public void setStrings(MasterFeedItems.StringItems strings) {
        this.strings = strings;
    }

    public MasterFeedItems.SwitchIems getSwitches() {
        return switches;
    }

    public void setSwitches(MasterFeedItems.SwitchIems switches) {
        this.switches = switches;
    }

    public MasterFeedItems.InfoItems getInfo() {
        return info;
    }

    public void setInfo(MasterFeedItems.InfoItems info) {
        this.info = info;
    }

    public ArrayList<MasterFeedItems.DomainItem> getDomains() {
        return domains;
    }

    public void setDomains(ArrayList<MasterFeedItems.DomainItem> domains) {
        this.domains = domains;
    }

    /**
     * A per-user value (a movie rating times two) kept across launches; 20.0 when none is stored.
     */
    public Double getCustomValue(String key) {
        String value = SettingsManager.getInstance().getString("CUSTOM_VALUE_" + key);
        // Example: putCustomValue("a", 7.5) stores "7.5" under "CUSTOM_VALUE_a", and this reads it
        // back as 7.5; an unset key gives 20.0.
        return TextUtils.isEmpty(value) ? 20.0 : Double.valueOf(value);
    }

    public void putCustomValue(String key, double value) {
        SettingsManager.getInstance().putString("CUSTOM_VALUE_" + key, String.valueOf(value));
    }
}
