/*
 * An abstract Android service that drains queued requests on a worker thread. Each start command
 * launches that thread once the manager is initialized. run walks every key in the cache config
 * and calls sendPending, which peeks at that key's entries, passes them to a subclass's sendItem
 * or sendEvents, and flushes them on success. A round with a failure while still connected sleeps
 * 30 seconds and tries again, up to ten rounds. The service then stops itself through the
 * main-thread handler. The manager stays paused from onCreate until onDestroy.
 */
package com.ixvevel.np.coke.manager;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import app.cache.CacheSettings;
import app.prefs.PrefsStore;

import java.util.HashMap;
import java.util.List;

public abstract class BaseCokeRequestService extends Service implements Runnable {

    /**
     * 30 * 1000 = 30,000 ms of sleep between failed rounds.
     */
    private static final long DELAY_MS = 30 * 1000;
    private static final int MAX_TRIES = 10;
    /**
     * Loaded from prefs in onCreate, defaulting to false; subclasses read it when sending.
     */
    protected boolean compressionEnabled;
    private long retryDelayMs = DELAY_MS;
    private Thread workerThread;

    private NetworkHelper policy;
    private CokeManager store = CokeManager.getInstance();
    private Handler handler;


    public BaseCokeRequestService() {
        policy = store.getDeviceInfo();
        // Created in the constructor, so the Handler is tied to the thread that instantiates the
        // service; stopLater posts stopSelf through it.
        handler = new Handler();
    }

    /**
     * Sends a single queued request.
     * @return whether the request was delivered
     */
    protected abstract boolean sendItem(String request, String method) throws Exception;


    protected abstract boolean sendEvents(List<String> request, String method) throws Exception;

    /**
     * Returns true only when the key's queue is found empty; it returns false when the device goes
     * offline or a send fails. Each pass sends either the first entry or, for the "event" key, the
     * whole peeked batch.
     */
    private boolean sendPending(String key, String v, int version) {
        boolean res;
        List<String> items;
        // For non-event keys, count keeps the version value, and that is what flushQueue receives;
        // for example, version 3 gives flushQueue(key, 3). Event keys replace it with the batch
        // size.
        int count = version;
        for (; ; ) {
            items = store.peekEntries(key, version);
            if (items == null || items.size() == 0) {
                return true;
            }

            if (!policy.isConnected()) {
                break;
            }
            // a send that throws counts as failed, so the entries stay queued
            res = false;
            try {
                if(!"event".equalsIgnoreCase(key)) {
                    // An empty first entry counts as sent, so it is flushed instead of blocking
                    // the queue.
                    res = (TextUtils.isEmpty(items.get(0)) ? true : sendItem(items.get(0), v));
                } else {
                    if(items!=null){
                        count = items.size();
                    }
                    res = sendEvents(items,v);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (res) {
                // Entries are removed only after a successful send, so a failed send leaves them
                // for the next round.
                store.flushQueue(key,count);
            } else {
                break;
            }
        }
        // Reached only through a break, meaning the device went offline or a send failed.
        return false;
    }

    private void checkAndStart() {
        if (!store.isInitialized()) {
            stopSelf();
        } else {
            // Repeated start commands do not spawn a second thread while the field is set.
            if (workerThread == null) {
                startThread();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startThread() {
        if (workerThread != null) {
            workerThread = null;
        }

        workerThread = new Thread(this);
        workerThread.start();
    }

    private void stopLater() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopSelf();
            }
        });
    }

    @Override
    public void onCreate() {
        // Marks the manager paused for as long as the service lives; onDestroy clears it.
        store.setPaused(true);
        //Check for compression in prefs
        SharedPreferences prefs = PrefsStore.getPrefs(this);
        if(prefs != null) {
            compressionEnabled = prefs.getBoolean("compressionEnabled", false);
        }
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        CokeManager.getInstance().setPaused(false);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        checkAndStart();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void run() {
        // When the device is offline, or the config or entries are null, nothing is sent and the
        // service just stops.
        if (policy != null && policy.isConnected()) {
            CacheSettings config = store.getConfig();
            if (config != null) {
                HashMap<String, CacheSettings.VersionedKey> list = config.getEntries();
                if (list != null) {
                    int tries = 0;
                    while (true) {
                        // Stays true only while every key drains; after the first failure, the
                        // remaining keys in the round are skipped with res forced false.
                        boolean noLeft = true;

                        for (String key : list.keySet()) {
                            CacheSettings.VersionedKey value = list.get(key);
                            boolean res;
                            if (noLeft) {
                                res = sendPending(key, value.getKey(), value.getVersion());
                            } else {
                                res = false;
                            }
                            if (!res) {
                                noLeft = false;
                            }
                        }

                        // something failed while still online: wait and retry
                        if (!noLeft && policy.isConnected()) {
                            tries++;
                            // tries reaches 1 through 9 with a sleep before each new round; at 10
                            // it falls through to the final check.
                            if (tries < MAX_TRIES) {
                                try {
                                    Thread.sleep(retryDelayMs);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                continue;
                            }
                        }

                        // Hands off to a new thread, whose local tries starts again at zero, when
                        // items remain queued after a round; this thread then returns without
                        // stopping the service.
                        if (!store.isQueueEmpty() && tries < MAX_TRIES && policy.isConnected()) {
                            startThread();
                            return;
                        }
                        break;
                    }
                }
            }
        }
        // stopSelf is posted through the handler rather than called directly from the worker
        // thread.
        stopLater();
    }


}
