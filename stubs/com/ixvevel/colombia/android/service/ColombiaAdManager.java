// Stand-in for the Colombia ad SDK core: per-screen ad manager (ad cache, impression tracker).
package com.ixvevel.colombia.android.service;

import android.content.Context;

import com.ixvevel.colombia.android.internal.helper.ImpressionTracker;

public class ColombiaAdManager {
    public enum ITEM_TYPE { APP, CONTENT, VIDEO, INTERSTITIAL_VIDEO, GENERAL }

    public enum AD_NTWK { GOOGLE, FACEBOOK }

    public enum GENDER { MALE, FEMALE, UNKNOWN }

    private final Context context;
    private final AdUtil adUtil = new AdUtil();
    private final ImpressionTracker impressionTracker = new ImpressionTracker();
    private boolean firstRequest = true;
    private boolean returnItemUrl;

    private ColombiaAdManager(Context context) {
        this.context = context;
    }

    public static ColombiaAdManager create(Context context) {
        return new ColombiaAdManager(context);
    }

    public ColombiaAdManager returnItemUrl(boolean returnItemUrl) {
        this.returnItemUrl = returnItemUrl;
        return this;
    }

    boolean isReturnItemUrl() {
        return returnItemUrl;
    }

    /** Drops the cached responses and the views under impression tracking. */
    public void reset() {
        adUtil.clear();
        impressionTracker.clear();
    }

    public AdUtil getAdUtil() {
        return adUtil;
    }

    public boolean isFirstRequest() {
        return firstRequest;
    }

    public void setFirstRequest(boolean firstRequest) {
        this.firstRequest = firstRequest;
    }

    public Context getActivityContext() {
        return context;
    }

    public ImpressionTracker getImpressionTracker() {
        return impressionTracker;
    }
}
