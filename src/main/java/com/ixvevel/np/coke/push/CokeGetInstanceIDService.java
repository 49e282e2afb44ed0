/*
 * Short-lived service that, on each start command, makes a background call using the sender id
 * stored under app_gcm_sender_id and treats the result as the token. When that token differs from
 * the value under key_gcm_id, it passes the token to CokeManager.setGcmId on the main thread. The
 * service then stops itself through a post to the main looper.
 */
package com.ixvevel.np.coke.push;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.ixvevel.np.coke.manager.CokeManager;

import app.prefs.PrefsStore;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CokeGetInstanceIDService extends Service{

    private ExecutorService executor;
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        // The single-thread executor runs repeated start commands one after another, so lookups
        // never overlap.
        executor = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        fetchToken();
        return super.onStartCommand(intent, flags, startId);
    }

    private void fetchToken(){

        executor.submit(new Runnable() {
            @Override
            public void run() {

                try{
                    String token = com.google.android.gms.iid.a.b(getApplicationContext())
                            .e(PrefsStore.getPrefs(getApplicationContext()).getString("app_gcm_sender_id",null), "GCM", null);
                    handleToken(token);

                }catch (IOException e){
                    e.printStackTrace();
                }
                // Reached after success or after an IOException. After a success, handleToken has
                // already posted one stop as well.
                stopService();
            }
        });
    }

    private void handleToken(String token){
        String existing = PrefsStore.getPrefs(getApplicationContext()).getString("key_gcm_id",null);
        // Only report the token when it differs from the stored one
        boolean change = TextUtils.isEmpty(existing) || !token.equalsIgnoreCase(existing);

        // If no id is stored yet, any token counts as changed.
        if(change){
            final CokeManager cokeManager = CokeManager.getInstance();
            // When CokeManager is not initialized this returns before its own stopService call.
            // The stop posted by the caller still follows.
            if(!cokeManager.isInitialized())
                return;
            // setGcmId runs on the main thread through the handler created in onCreate.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cokeManager.setGcmId(token);
                }
            });
        }
        stopService();
    }

    /**
     * stopSelf is posted to the main looper rather than called from the worker thread.
     */
    private void stopService(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopSelf();

            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
