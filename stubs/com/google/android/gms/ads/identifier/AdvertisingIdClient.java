// Stand-in for the Play services advertising-id client (not on Maven Central). The id is made once
// per install and kept in the app's preferences; like the service, it refuses the main thread.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
    public static synchronized Info getAdvertisingIdInfo(Context context) throws IOException {
        if (Looper.myLooper() == Looper.getMainLooper())
            throw new IllegalStateException("advertising id asked for on the main thread");
        SharedPreferences prefs = context.getSharedPreferences("gms_stub", Context.MODE_PRIVATE);
        String id = prefs.getString("adid", null);
        if (id == null) {
            // A random UUID stored once in preferences, unlike Play services, where the user can
            // reset the id.
            id = UUID.randomUUID().toString();
            prefs.edit().putString("adid", id).apply();
        }
        return new Info(id);
    }

    public static final class Info {
        private final String id;

        Info(String id) { this.id = id; }
        public String getId() { return id; }
    }
}
