// Stand-in for the Colombia ad SDK core: device values sent with an ad request.
package com.ixvevel.colombia.android.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

public final class DeviceInfo {
    public final String make = Build.MANUFACTURER;
    public final String model = Build.MODEL;
    public final String timezone = TimeZone.getDefault().getID();
    public final String lang = Locale.getDefault().getLanguage();
    public final String density;

    DeviceInfo(Context context) {
        density = String.valueOf(context.getResources().getDisplayMetrics().density);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Inline video is muted while a call or another system audio event runs. */
    public static boolean isAutoMuteEnabled() {
        return true;
    }
}
