// Stand-in for the Colombia ad SDK core: SDK state and device helpers; init() runs the SDK's own
// ColombiaInitTask.
package com.ixvevel.colombia.android.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public final class InternalUtils {
    static Context appContext;
    static HttpClient.HttpRequestConfig httpConfig;
    private static volatile boolean ready;
    private static int lotameId;
    private static int adLoadFailures;

    private InternalUtils() {
    }

    public static synchronized void init(Context context, int lotameId) {
        InternalUtils.lotameId = lotameId;
        appContext = context.getApplicationContext();
        new ColombiaInitTask().run();
        ready = true;
    }

    public static Context getContext() {
        return appContext;
    }

    /** "wifi", "mobile" and so on, or null when offline. */
    public static String getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? null : info.getTypeName().toLowerCase();
    }

    public static DeviceInfo getDeviceInfo() {
        return new DeviceInfo(appContext);
    }

    public static boolean isReady() {
        return ready;
    }

    public static boolean isEnabled() {
        return ready;
    }

    public static String getAudiences() {
        return SdkConfig.getInstance().audiences;
    }

    public static String getSponsoredAudience() {
        return SdkConfig.getInstance().sponsoredAudience;
    }

    public static String getExtraAudience() {
        return SdkConfig.getInstance().extraAudience;
    }

    public static String getSponsoredInfo() {
        return SdkConfig.getInstance().sponsoredInfo;
    }

    /** Percent of an ad view that must be on screen for an impression. */
    public static int getImpressionThreshold() {
        return SdkConfig.getInstance().impressionThreshold;
    }

    public static String toDataUrl(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static synchronized void onAdLoadFailed() {
        adLoadFailures++;
        Log.debug(SdkInfo.LOG_TAG, "mediated ad failed to load, " + adLoadFailures + " so far");
    }
}
