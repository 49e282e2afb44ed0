/*
 * Root configuration record read from JSON: the Android master feed URL, that feed's update time,
 * and a splash ad code. Each is kept as the raw string from its key and returned unchanged by its
 * getter, and a missing key gives null.
 */
package com.ixvevel.bombaytimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class RootFeedItems extends BusinessObject {
    private static final long serialVersionUID = 1L;

    @SerializedName("masterFeedUpdateTimeAndroid")
    private String masterFeedUpdateTime;

    @SerializedName("masterFeedURLAndroid")
    private String masterFeedUrl;

    @SerializedName("AndroidSplashAdCode")
    private String androidSplashAdCode;

    /**
     * @return the androidSplashAdCode
     */
    public String getAndroidSplashAdCode() {
        return androidSplashAdCode;
    }

    /**
     * @return the masterFeedUpdateTime
     */
    public String getMasterFeedUpdateTime() {
        return masterFeedUpdateTime;
    }

    /**
     * @return the masterFeedUrl
     */
    public String getMasterFeedUrl() {
        return masterFeedUrl;
    }
}
