/*
 * On any broadcast, starts the manager's request service at most once an hour. It does so only
 * when the manager is initialized, the device reports a connection, and more than an hour has
 * passed since the stored timestamp.
 */
package com.ixvevel.np.coke.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.prefs.PrefsStore;

public class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * 1 * 60 * 60 * 1000 = 3,600,000 ms, one hour.
     */
    private long intervalMs = 1 * 60 * 60 * 1000;


    private void checkConnectivity(Context context) {
        try {
            CokeManager manager = CokeManager.getInstance();
            if (!manager.isInitialized()) {
                return;
            } else {
                NetworkHelper policy = manager.getDeviceInfo();
                if (policy == null || !policy.isConnected()) {
                    return;
                } else {
                    SharedPreferences prefs = PrefsStore.getPrefs(context);
                    // A missing key reads as 0, so the interval check passes the first time.
                    long lastTime = prefs.getLong("key_connectivity_time", 0L);
                    long currTime = System.currentTimeMillis();
                    if (currTime - lastTime > intervalMs) {
                        if (policy != null) {
                            // The time is saved before the service starts, so a start that throws
                            // still waits a full hour before the next try.
                            PrefsStore.putLong(context, "key_connectivity_time", currTime);
                            manager.startRequestService(context);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are only logged, so onReceive never throws.
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        checkConnectivity(context);
    }
}
