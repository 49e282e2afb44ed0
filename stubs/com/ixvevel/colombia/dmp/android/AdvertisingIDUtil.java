// Stand-in for the Colombia DMP SDK: fetches the advertising id off the main thread and keeps it
// for later ad requests and DMP syncs.
package com.ixvevel.colombia.dmp.android;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class AdvertisingIDUtil {
    public static void retrieveAndSetAAID(final Context context) {
        if (context == null)
            return;
        final Context app = context.getApplicationContext();
        new Thread(() -> {
            try {
                String id = AdvertisingIdClient.getAdvertisingIdInfo(app).getId();
                app.getSharedPreferences(Utils.PREFS, Context.MODE_PRIVATE).edit().putString("aaid", id).apply();
            } catch (Exception ignored) {
            }
        }).start();
    }
}
