// Stand-in for the Colombia DMP SDK: AAID, network and app helpers. There is no DMP server, so the
// sync URLs are empty and the sync tasks cannot open a connection.
package com.ixvevel.colombia.dmp.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class Utils {
    static final String PREFS = "colombia_dmp";

    public static String getAAID(Context context) {
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("aaid", null);
    }

    public static boolean checkNetworkAvailibility(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getSsoSyncUrl() {
        return "";
    }

    public static String getTokenSyncUrl() {
        return "";
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
