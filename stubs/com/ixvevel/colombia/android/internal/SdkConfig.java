// Stand-in for the Colombia ad SDK core: cached device values and the SDK configuration.
package com.ixvevel.colombia.android.internal;

public final class SdkConfig {
    private static final SdkConfig instance = new SdkConfig();
    public volatile String networkType;
    public String carrierName;
    public DeviceInfo deviceInfo;
    public String lite = "0";
    /** Base of the request URL; the stand-in sends nothing, so it only names the requests. */
    public String url;
    public int impressionThreshold = 50;
    public String audiences, sponsoredAudience, extraAudience, sponsoredInfo;

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return instance;
    }
}
