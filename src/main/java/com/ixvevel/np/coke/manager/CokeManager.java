/*
 * Collects analytics entries (events, key/value settings, installed-app lists) into per-type
 * file-backed queues and starts a request service that sends them. A send method hands the builder
 * to the executor: prepareEntry fills missing fields from device and config state, dispatchJson
 * may ask for a config refresh, and enqueueJson writes the JSON text. Until a config has loaded,
 * entries go to a "<type>_fallback" queue. onConfigLoaded then opens one queue per configured type
 * through restoreQueues, and migrateFallback moves the fallback entries into it, adding a uid.
 * init must run on the main thread before any send, and the queues, config and service are shared
 * between executor tasks and the main thread.
 */
package com.ixvevel.np.coke.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.resources2.ConfigResourceIds;
import app.resources2.StringResourceIds;
import app.cache.AnalyticsEvent;
import app.cache.CacheSettings;
import app.cache.EventBuilder;
import app.cache.FileRequest;
import app.cache.KeyValueEvent;
import app.net.request.FileObjectQueue;
import app.callback.ResultListener;
import app.prefs.PrefsStore;

import com.google.android.gms.iid.InstanceID;
import com.ixvevel.np.coke.service.CokeRequestService;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CokeManager implements ConfigManager.ConfigListener {
    /**
     * Created by getInstance on first use, with a second null check inside the lock so two racing
     * callers still create one instance.
     */
    private static CokeManager sSingleton;
    /**
     * Null until onConfigLoaded stores the loaded settings. While null, enqueueJson writes to
     * fallback queues, isQueueFull uses a limit of 1000 and startRequestService does nothing.
     */
    private CacheSettings config;
    /**
     * Assigned by initService on the executor; dispatchJson, setGcmId, setAttributionSource and
     * onConfigLoaded read it.
     */
    private ConfigManager service;
    private Class<? extends TaskExecutor> serviceClass = TaskExecutor.class;
    private Context context;
    private FileObjectQueue.Listener<String> queueListener;
    private boolean enabled;
    private boolean syncEnabled = true;
    private boolean sendEnabled = true;
    private boolean debugEnabled;
    /**
     * While true, startRequestService returns without starting the service; entries still queue
     * up.
     */
    private boolean paused;
    private String apiVersion = "v2.0";
    /**
     * When non-empty, fillCommonFields writes it as the session id of every entry, over any id the
     * caller set.
     */
    private String customId = null;
    /**
     * Notified on the handler's thread by notifyNewUser and notifyConfigFailed; entries are never
     * removed.
     */
    private HashSet<ResultListener> listeners = new HashSet<>();
    private Class<? extends BaseCokeRequestService> requestServiceClass = CokeRequestService.class;
    private Class<? extends RequestBuilder> receiverClass = HttpRequestSender.class;
    /**
     * Maps a type name such as "event" to its open queue, and "<type>_fallback" to the queue used
     * before the config loads.
     */
    private HashMap<String, FileRequest> queues = new HashMap<>();
    /**
     * Built during field initialization through the overridable createWorker, so a subclass
     * decides the executor before the constructor body runs.
     */
    private TaskExecutor executor = createWorker();
    /**
     * new Handler() binds to the looper of the thread that creates the singleton; posted listener
     * calls and the GCM token update run there.
     */
    private Handler handler = new Handler();
    private final NetworkHelper deviceInfo = new NetworkHelper();
    /**
     * Replaced with a fresh instance each time setEnabled turns the SDK on.
     */
    private DeviceInfo requestFactory = new DeviceInfo();

    private CokeManager() {}

    /**
     * Null listeners are ignored; a listener added twice is kept once.
     */
    private void addListener(ResultListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Sets only the fields the caller left empty, except aversion, which is always overwritten
     * with the current app version. location holds whether the GPS provider is enabled, as "true"
     * or "false", not a position; if the system service call throws, location stays empty.
     */
    private void fillEventFields(AnalyticsEvent.AnalyticsEventBuilder builder) {
        fillCommonFields(builder);
        if (TextUtils.isEmpty(builder.getLat())) {
            builder.setLat(getRequestFactory().getExtraId1());
        }
        if (TextUtils.isEmpty(builder.getLon())) {
            builder.setLon(getRequestFactory().getExtraId2());
        }
        if (TextUtils.isEmpty(builder.getDataused())) {
            builder.setDataused(app.prefs.DeviceInfo.getTrafficKilobytes(context));
        }
        if (TextUtils.isEmpty(builder.getLocation())) {
            try {
                LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
                boolean locationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                builder.setLocation(Boolean.toString(locationEnabled));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(builder.getNetwork())) {
            builder.setNetwork(deviceInfo.getNetworkState());
        }
        builder.setAversion(app.prefs.DeviceInfo.getAppVersion(context));
    }

    /**
     * Runs on the executor. A null or empty JSON returns quietly; otherwise it throws
     * IllegalStateException when init has not run. Exceptions while writing are printed and
     * swallowed, so a failed write loses the entry.
     */
    private void enqueueJson(String type, JSONObject json) {
        String jsonString = json != null?json.toString():null;
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        checkInitialized();
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        try {
            boolean enqueued;
            // Without a loaded config the type's real queue has not been opened, so the entry goes
            // to its fallback file.
            if (config == null) {
                writeFallback(type, jsonString);
                enqueued = true;
            } else {
                FileRequest queue = queues.get(type);
                // A type with no open queue, such as one missing from the config entries, is
                // dropped and does not move the session start time.
                if (queue == null) {
                    enqueued = false;
                } else {
                    // The limit is checked before appending, so a full queue drops its head entry
                    // and then takes the new one.
                    if (isQueueFull(queue, type)) {
                        queue.remove(1);
                    }
                    // With a limit of 1000 and 1000 stored entries, the head is dropped first and
                    // the size stays at 1000 after this add.
                    queue.add(jsonString);
                    enqueued = true;
                }
            }
            if (enqueued) {
                boolean sendStart = true;
                // Any enqueued entry moves "last_session_start_time" forward, except an event
                // whose mevent app.prefs.DeviceInfo treats as a session end.
                if ("event".equalsIgnoreCase(type)) {
                    // An absent mevent yields an empty string here rather than null.
                    String event = json.optString("mevent");
                    sendStart = !TextUtils.isEmpty(jsonString) && !app.prefs.DeviceInfo.isSessionEnd(event);
                }
                if (sendStart) {
                    PrefsStore.putLong(context, "last_session_start_time", System.currentTimeMillis());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Device info is collected again for every entry, so each one carries values read at send
     * time.
     */
    private void prepareEntry(EventBuilder builder) {
        refreshSessionInfo();
        if (builder instanceof AnalyticsEvent.AnalyticsEventBuilder) {
            fillEventFields((AnalyticsEvent.AnalyticsEventBuilder) builder);
        } else {
            fillCommonFields(builder);
        }
    }

    /**
     * Entries are dropped without notice when app.prefs.DeviceInfo reports too little storage.
     */
    private void dispatchJson(final String type,final JSONObject json) {
        if (!app.prefs.DeviceInfo.hasEnoughStorage()) {
            return;
        }
        // service must already have been set by initService when this runs.
        int loadState = service.getLoadState();
        // Reload the config when it needs a remote refresh or failed to load
        if (loadState == 2 ||
                loadState == -1) {
            ConfigManager m = service;
            if (m != null) {
                m.refresh(this);
            }
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                enqueueJson(type,json);
            }
        });
    }

    /**
     * uid comes from the config tag, so entries built before the config loads carry no uid;
     * migrateFallback adds one when those entries leave the fallback queue.
     */
    private void fillCommonFields(EventBuilder builder) {
        if (TextUtils.isEmpty(builder.getUid())) {
            CacheSettings i = config;
            if (i != null) {
                builder.setUid(i.getTag());
            }
        }
        if (TextUtils.isEmpty(builder.getCokeVersion())) {
            builder.setCokeVersion(apiVersion);
        }
        if (TextUtils.isEmpty(builder.getAppCode())) {
            builder.setAppCode(getRequestFactory().getAppCode());
        }
        if (!TextUtils.isEmpty(customId)) {
            builder.setSessionId(customId);
        }

    }

    /**
     * Opens the fallback file on the first write and keeps it in queues under "<type>_fallback".
     * No listener is set on it here, so writes to it do not go through queueListener. With no
     * config, the 1000-entry limit applies.
     */
    private void writeFallback(String type, String json) {
        String fbKey = toFallbackKey(type);
        FileRequest queue = queues.get(fbKey);
        if (queue == null) {
            queue = openQueueFile(getQueueFile(fbKey));
            queue.setQueueType(fbKey);
        }
        if (queue != null) {
            queues.put(fbKey, queue);
            if (isQueueFull(queue, fbKey)) {
                queue.remove();
            }
            queue.add(json);
        }
    }

    /**
     * Compares case-insensitively with the stored string, and an empty new value never counts as a
     * change. Stored "a" with new "A" gives false, stored "a" with new "" gives false, and nothing
     * stored with new "b" gives true.
     */
    private boolean hasValueChanged(String key, String value) {
        SharedPreferences prefs = PrefsStore.getPrefs(context);
        String oldVal = prefs.getString(key, null);
        boolean val = false;
        if (TextUtils.isEmpty(oldVal)) {
            val = !TextUtils.isEmpty(value);
        } else if (!TextUtils.isEmpty(value) && !value.equalsIgnoreCase(oldVal)) {
            val = true;
        }
        return val;
    }

    private void saveInitTime() {
        // Zero means never saved, so the first init time is kept across later starts.
        long cokeInitTime = PrefsStore.getPrefs(context).getLong("key_coke_init_time", 0);
        if (cokeInitTime == 0) {
            // Save the initialization time on first start
            long currentTimeMills = System.currentTimeMillis();
            PrefsStore.putLong(context,"key_coke_init_time",currentTimeMills);
        }
    }

    /**
     * Full means the size is at or above the limit: with a limit of 1000, 999 entries is not full
     * and 1000 is.
     */
    private boolean isQueueFull(FileRequest queue, String type) {
        int queueSize = queue.size();
        int limit = 1000;
        if (config != null) {
            limit = config.getSizeLimit();

        }
        boolean isFull = queueSize >= limit;
        return isFull;
    }

    /**
     * Opens the file queue for type and registers queueListener on it. If any step throws, the
     * half-opened queue is closed and its file deleted, so the next load starts empty. It returns
     * false only when no queue object exists, for example when openQueueFile returned null.
     */
    private boolean loadFallbackFile(String type) {
        boolean success = true;
        File qFile = getQueueFile(type);
        FileRequest key = null;
        try {
            key = openQueueFile(qFile);
            key.setQueueType(type);
            key.setListener(null);
            // The queue gets queueListener, so each add to this queue calls
            // startRequestServiceIfNeeded.
            key.setListener(queueListener);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (qFile.exists()) {
                    if (key != null) {
                        key.close();
                    }
                    qFile.delete();
                }
            } catch (Exception e1) {
                e1.printStackTrace();

            }
        }
        if (key == null) {
            success = false;
        } else {
            // On success the stored fallback entries for this type are moved in straight away.
            queues.put(type, key);
            migrateFallback(type);
        }
        return success;
    }

    /**
     * Kept in memory for fillCommonFields and in preferences under "app_code".
     */
    private void setAppCode(String appCode) {
        getRequestFactory().setAppCode(appCode);
        PrefsStore.putString(context, "app_code", appCode);
    }

    /**
     * Needs config to be non-null; onConfigLoaded sets it before submitting this. Types are
     * visited in key-set order. For types a, b and c where b fails, a is loaded, c is skipped and
     * the result is false, so onConfigLoaded writes no config_updated_time.
     */
    private boolean restoreQueues() {
        boolean success = true;
        Set<String> keys = config.getEntries().keySet();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String type = iterator.next();
            // After the first failure no further queue is loaded
            if (!success || !loadFallbackFile(type)) {
                success = false;
            }
        }
        return success;
    }

    /**
     * Each entry is stored as the UTF-8 bytes of its JSON text and read back the same way. Returns
     * null when FileRequest throws IOException.
     */
    private FileRequest openQueueFile(File file) {
        FileRequest fr = null;
        try {
            fr = new FileRequest(file, new FileObjectQueue.Converter<String>() {
                @Override
                public String from(byte[] bytes) throws IOException {
                    return new String(bytes, Charset.forName("UTF-8"));
                }

                @Override
                public void toStream(String entry, OutputStream os) throws IOException {
                    os.write(entry.getBytes(Charset.forName("UTF-8")));
                }
            });
            fr.setFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fr;
    }

    /**
     * An empty id is not written, so a previously saved sender id stays in place.
     */
    private void saveGcmSenderId(String gcmId) {
        if (!TextUtils.isEmpty(gcmId)) {
            PrefsStore.putString(context, "app_gcm_sender_id", gcmId);
        }
    }

    /**
     * Every add to a queue tries to start the request service.
     */
    private FileObjectQueue.Listener<String> createQueueListener() {
        return new FileObjectQueue.Listener<String>() {
            @Override
            public void onAdd(FileObjectQueue<String> cache, String entry) {
                startRequestServiceIfNeeded();
            }

            @Override
            public void onRemove(FileObjectQueue<String> cache) {

            }
        };
    }

    /**
     * Saves the installer package name only when the package manager reports one; any exception is
     * ignored.
     */
    private void saveInstallerPackage() {
        if (context != null) {
            try {
                PackageManager manager = context.getPackageManager();
                String installer = manager.getInstallerPackageName(context.getPackageName());
                if (!TextUtils.isEmpty(installer)) {
                    SharedPreferences prefs = PrefsStore.getPrefs(context);
                    prefs.edit().putString("key_installer_pkg", installer).apply();
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Passes canSync so the collection step knows whether syncing is allowed.
     */
    private void refreshSessionInfo() {
        DeviceInfo requestFactory = getRequestFactory();
        requestFactory.collect(context, CokeManager.getInstance().canSync());
    }

    /**
     * Moves entries one at a time from the type's fallback queue into its real queue, then closes
     * and deletes the fallback file. The loop runs at most as many times as the fallback size read
     * at the start. A failed read returns early and keeps the fallback file for a later run. Each
     * entry whose uid is missing or empty gets the config tag.
     */
    private void migrateFallback(String type) {
        String fallbackKey = toFallbackKey(type);
        FileRequest fallbackQueue = queues.get(fallbackKey);
        if (fallbackQueue == null) {
            File fbFile = getQueueFile(fallbackKey);
            if (fbFile.exists()) {
                fallbackQueue = openQueueFile(fbFile);
                fallbackQueue.setQueueType(fallbackKey);
            }
        }
        if (fallbackQueue != null) {
            queues.put(fallbackKey, fallbackQueue);
            FileRequest queue = queues.get(type);
            for (int c = fallbackQueue.size(); c > 0; c--) {
                final String entry;
                try {
                    entry = readFirstEntry(fallbackQueue);
                } catch (Exception e) {
                    return;
                }
                if (!TextUtils.isEmpty(entry)) {
                    try {
                        JSONObject obj = new JSONObject(entry);
                        String fbId = config.getTag();
                        if (obj.has("uid")) {
                            String uid = obj.optString("uid");
                            if (TextUtils.isEmpty(uid)) {
                                obj.put("uid", fbId);
                            }
                        } else if (!TextUtils.isEmpty(fbId)) {
                            obj.put("uid", fbId);
                        }
                        if (isQueueFull(queue, type)) {
                            queue.remove();
                        }
                        queue.add(obj.toString());
                        // The fallback head is removed only after the copy is added, so an
                        // interruption between the two can duplicate an entry but not lose it.
                        fallbackQueue.remove();
                    } catch (JSONException e) {
                       e.printStackTrace();
                    }
                }
            }
            try {
                // Reached only when the loop finishes; the file is deleted and the fallback key is
                // removed from queues.
                fallbackQueue.close();
                File file = fallbackQueue.getFile();
                if (file.exists()) {
                    file.delete();
                }
                queues.remove(fallbackQueue.getQueueType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Initialized means only that init has set the context; config and service may still be null.
     */
    private void checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("SDK not initialized. Call init before accessing any methods");
        }
    }

    public static CokeManager getInstance() {
        if (sSingleton == null) {
            synchronized (CokeManager.class) {
                if (sSingleton == null) {
                    sSingleton = new CokeManager();
                }
            }
        }
        return sSingleton;
    }

    /**
     * Each queue is a file in the app's private files directory named after its key, for example
     * "event" or "event_fallback". Returns null if the lookup throws, as it does while context is
     * null.
     */
    private File getQueueFile(String type) {
        File file = null;
        try {
            file = new File(context.getFilesDir(), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Null when the queue is empty or the read produced nothing.
     */
    private String readFirstEntry(FileRequest queue) throws RuntimeException {
        List<String> entry = readEntries(queue, 1, false);
        return entry != null && entry.size() > 0 ? entry.get(0) : null;
    }

    /**
     * Only an OutOfMemoryError from peek is handled, by removing the entries that could not be
     * read, and the result is then null. If that removal throws an Error too, the queue may be
     * closed and deleted, depending on deleteFileOnFailure, and RuntimeException "File corrupt" is
     * thrown. Other exceptions from the removal are printed.
     */
    private List<String> readEntries(FileRequest queue, int limit, boolean deleteFileOnFailure) throws RuntimeException {
        List<String> entries = null;
        try {
            entries = queue.peek(limit);
        } catch (OutOfMemoryError e) {
            // Drop the entries that could not be read
            try {
                queue.remove(limit);
            } catch (Error err) {
                err.printStackTrace();
                if (deleteFileOnFailure) {
                    try {
                        queue.close();
                        File file = queue.getFile();
                        if (file.exists()) {
                            file.delete();
                        }
                        queues.remove(queue.getQueueType());
                    } catch (Exception others) {
                        others.printStackTrace();
                    }
                }
                throw new RuntimeException("File corrupt");
            } catch (Exception others) {
                others.printStackTrace();
            }
        }
        return entries;
    }

    /**
     * Skips the send when the JSON text of the list hashes to the value saved after the last send.
     * The hash and syncTime are saved right after the send is requested, before it is written to a
     * queue.
     */
    private void syncInstalledApps() {
        JSONArray installedApps = app.prefs.DeviceInfo.getInstalledApps(context);
        if (installedApps != null && installedApps.length() > 0) {
            String hashString = installedApps.toString();
            final int hc = hashString.hashCode();
            int prevHash = PrefsStore.getPrefs(context).getInt("install_apps_hash_code", 0);
            if (hc == prevHash) {
                return;
            }
            KeyValueEvent.KeyValueEventBuilder builder = CokeManager.getInstance().createSettingsEntry();
            builder.setKey("installedApps");
            builder.setValue(installedApps);
            sendInstalledAppsEntry(builder);
            PrefsStore.putLong(context, "syncTime", System.currentTimeMillis());
            PrefsStore.putInt(context, "install_apps_hash_code", hc);
        }
    }

    /**
     * Runs on the executor, in order: setAppCode and saveGcmSenderId save the values that
     * registerGcm and later entries read, and initService runs last, after they are stored. For an
     * opted-out user no service is created here, so onConfigLoaded never runs.
     */
    private void initAsync() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if (isOptedOut()) {
                    return;
                }
                loadLocation();
                saveInstallerPackage();
                setAppCode(context.getResources().getString(StringResourceIds.coke_app_code));
                saveGcmSenderId(context.getResources().getString(StringResourceIds.coke_app_gcm_sender_id));
                registerGcm();
                setAttributionSource(context.getResources().getString(StringResourceIds.coke_app_preburn));
                saveInitTime();
                initService();
            }
        });
    }

    /**
     * Gets the shared ConfigManager for serviceClass, gives it a new receiverClass instance as its
     * fetcher and registers this object through start. If the instance cannot be created, start
     * still runs without setting a fetcher.
     */
    private void initService() {
        service = ConfigManager.getInstance(context, serviceClass);
        try {
            service.setConfigFetcher(receiverClass.newInstance());
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        service.start(this);
    }

    /**
     * Thresholds come from the config in milliseconds: getSize("installedApps") is the delay after
     * first init before the first sync, and getTimestamp("installedApps") is the interval between
     * later syncs. For example, init at t=0, a delay of 86400000 and no syncTime: a call at
     * t=90000000 syncs, because 90000000 >= 86400000. Any exception, including a null config, is
     * printed.
     */
    private void maybeSyncInstalled() {
        if (!canSync()) {
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    if (context != null && canSync()) {
                        long installedAppsSize = config.getSize("installedApps");
                        long maxInterval = config.getTimestamp("installedApps");
                        boolean mc = false;
                        long lastSyncTime = PrefsStore.getPrefs(context).getLong("syncTime", 0);
                        long initTime = PrefsStore.getPrefs(context).getLong("key_coke_init_time", 0);
                        if (lastSyncTime == 0) {
                            long installTime = System.currentTimeMillis() - initTime;
                            if (installTime >= installedAppsSize) {
                                mc = true;
                            }
                        } else {
                            long interval = System.currentTimeMillis() - lastSyncTime;
                            if (interval >= maxInterval) {
                                mc = true;
                            }
                        }
                        if (mc) {
                            syncInstalledApps();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Sent once: install_event_sent is set as soon as the send is requested. It is skipped when
     * the stored install time equals the config source, ignoring case.
     */
    private void sendInstallEvent() {
        if (PrefsStore.getPrefs(context).getBoolean("install_event_sent", false)) {
            return;
        }
        String installTime = app.prefs.DeviceInfo.getInstallTime(context);
        if (TextUtils.isEmpty(installTime)) {
            return;
        }
        String source = config.getSource();
        if (TextUtils.isEmpty(source) || !installTime.equalsIgnoreCase(source)) {
            AnalyticsEvent.AnalyticsEventBuilder builder = newEventEntry();
            builder.setMevent("install");
            sendEvent(builder);
            PrefsStore.putBoolean(context, "install_event_sent", true);
        }
    }

    /**
     * Runs on the executor because InstanceID.getToken blocks on the network; the token is then
     * handed to setGcmId on the handler's thread. Without a saved sender id nothing is requested.
     */
    private void registerGcm() {
        SharedPreferences prefs = PrefsStore.getPrefs(context);
        final String gcmId = prefs.getString("app_gcm_sender_id", null);
        if (TextUtils.isEmpty(gcmId)) {
            return;
        }
        try {
            InstanceID instanceID = InstanceID.getInstance(context);
            final String token = instanceID.getToken(gcmId, "GCM", null);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setGcmId(token);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void loadLocation() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Keys ending in "_fallback" or "_temp" are left out of the isQueueEmpty count.
     */
    private boolean isFallbackKey(String key) {
        return key.endsWith("_fallback") || key.endsWith("_temp");
    }

    /**
     * Defaults to true while the flag has never been saved, and is false while there is no
     * context.
     */
    private boolean isNewUser() {
        return context != null ? PrefsStore.getPrefs(context).getBoolean("newUser", true) : false;
    }

    /**
     * Read from preferences on every call, defaulting to false, so a change takes effect for the
     * next send.
     */
    private boolean isOptedOut() {
        SharedPreferences prefs = PrefsStore.getPrefs(context);
        return prefs.getBoolean("optout_status", false);
    }

    /**
     * Gated on enabled like the public send methods; syncInstalledApps saves its hash whether or
     * not this sends.
     */
    private void sendInstalledAppsEntry(KeyValueEvent.KeyValueEventBuilder builder) {
        if (!enabled) {
            return;
        }
        sendEntry(typeName(4), builder);
    }

    /**
     * Every registered listener gets onFinished with the current isNewUser value and stays
     * registered afterwards.
     */
    private void notifyNewUser() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context != null && listeners != null) {
                    boolean isNew = isNewUser();
                    //Make a safe copy of our listeners list.
                    HashSet<ResultListener> copyList = new HashSet<>(listeners);
                    for(ResultListener listener : copyList){
                        listener.onFinished(isNew);
                    }
                }
            }
        });
    }

    /**
     * Used both when loading fails and when the service returns no config; each listener gets
     * onSuccess.
     */
    private void notifyConfigFailed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context != null && listeners != null) {
                    //Make a safe copy of our listeners list.
                    HashSet<ResultListener> copyList = new HashSet<>(listeners);
                    for (ResultListener listener : copyList) {
                        listener.onSuccess();
                    }
                }
            }
        });
    }

    /**
     * Entries from an opted-out user are dropped before the init check. The builder is read later
     * on the executor, so the caller should not change it after this call.
     */
    private void sendEntry(final String type, final EventBuilder builder) {
        if (isOptedOut()) {
            return;
        }
        checkInitialized();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                prepareEntry(builder);
                dispatchJson(type, builder.toJson());
            }
        });
    }

    /**
     * Removes count entries from the head of the type's queue on the executor and blocks the
     * caller until that task ends. Errors are printed, not thrown, and an unknown type removes
     * nothing.
     */
    void flushQueue(final String type, final int count) {
        checkInitialized();
        Future<?> future = executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    FileRequest queue = queues.get(type);
                    if (queue != null) {
                        queue.remove(count);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (future != null) {
            try {
                future.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores a source only when none is saved yet; once any non-empty value exists, later calls
     * return. Storing a new value asks the service to refresh on the executor.
     */
    public void setAttributionSource(String source) {
        if (context == null || !enabled) {
            return;
        }
        SharedPreferences prefs = PrefsStore.getPrefs(context);
        if (!TextUtils.isEmpty(prefs.getString("key_asource", null))) {
            return;
        }
        if (hasValueChanged("key_asource", source)) {
            PrefsStore.putString(context, "key_asource", source);
            if (service != null) {
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        if (service != null) {
                            service.refresh();
                        }
                    }
                });
            }
        }
    }

    /**
     * A call with the current value does nothing, so initAsync and listener registration happen
     * only on a change from off to on. Turning off only clears the flag; queues and service stay
     * open.
     */
    public void setEnabled(boolean isEnabled, ResultListener listener) {
        if (enabled == isEnabled) {
            return;
        }
        enabled = isEnabled;
        if (isEnabled) {
            requestFactory = new DeviceInfo();
            initAsync();
            addListener(listener);
        }
    }

    /**
     * Unlike setAttributionSource, a changed id replaces the stored one each time and asks the
     * service to refresh.
     */
    public void setGcmId(String gcmId) {
        if (context == null || !enabled) {
            return;
        }
        if (!hasValueChanged("key_gcm_id", gcmId)) {
            return;
        }
        PrefsStore.putString(context, "key_gcm_id", gcmId);
        if (service != null && service != null) {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    if (service != null) {
                        service.refresh();
                    }
                }
            });
        }
    }

    /**
     * Ignored while disabled. Turning sync on may start an installed-apps sync at once.
     */
    public void setSyncEnabled(boolean isEnabled) {
        if (enabled) {
            syncEnabled = isEnabled;
            maybeSyncInstalled();
        }
    }

    void startRequestServiceIfNeeded() {
        startRequestService(context);
    }

    /**
     * Starts requestServiceClass only when not paused and a loaded config reports itself enabled.
     */
    void startRequestService(Context context) {
        if (context == null) {
            return;
        }
        if (isPaused() || config == null) {
            return;
        }
        if (!config.isEnabled()) {
            return;
        }
        Intent i = new Intent(context, requestServiceClass);
        context.startService(i);
    }

    /**
     * Created on demand, so callers never get null.
     */
    DeviceInfo getRequestFactory() {
        if (requestFactory == null) {
            requestFactory = new DeviceInfo();
        }
        return requestFactory;
    }

    void setPaused(boolean paused) {
        this.paused = paused;
    }

    public NetworkHelper getDeviceInfo() {
        return deviceInfo;
    }

    protected TaskExecutor createWorker() {
        return new TaskExecutor();
    }

    /**
     * Returns null while disabled, even when a config is loaded.
     */
    public CacheSettings getConfig() {
        return enabled ? config : null;
    }

    /**
     * For example "event" gives "event_fallback", the key used both in queues and as the file
     * name.
     */
    String toFallbackKey(String type) {
        return type + "_fallback";
    }

    public boolean isSendEnabled() {
        return sendEnabled;
    }

    /**
     * Falls back to HttpRequestSender when the class has been cleared.
     */
    public Class<? extends RequestBuilder> getReceiverClass() {
        if(receiverClass == null) {
            receiverClass = HttpRequestSender.class;
        }
        return receiverClass;
    }

    public void init(Context context) {
        init(context, null);
    }

    @Override
    public void onConfigLoaded() {
        if (!enabled) {
            return;
        }
        if (context == null) {
            return;
        }
        if (service != null) {
            final CacheSettings config = service.getConfig();
            if (config != null) {
                this.config = config;
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        if (CokeManager.this.restoreQueues()) {
                            PrefsStore.putLong(context, "config_updated_time", System.currentTimeMillis());
                        }
                        maybeSyncInstalled();
                        sendInstallEvent();
                    }
                });
                notifyNewUser();
            } else {
                notifyConfigFailed();
            }
        } else {
            notifyConfigFailed();
        }

    }

    /**
     * Passes false for enabled, and the SDK starts disabled, so this call does nothing more until
     * setEnabled(true, ...) starts the asynchronous setup.
     */
    public void init(Context context, ResultListener listener) {
        initInternal(context, listener, false);
    }

    @Override
    public void onConfigFailed() {
        if (!enabled) {
            return;
        }
        notifyConfigFailed();
    }

    /**
     * Only the first call with a context does setup; it keeps the application context, builds the
     * queue listener and reads the debug flag. A later call answers the listener at once with
     * isNewUser when a config exists, or else registers it. Called off the main thread, it does no
     * setup and posts an IllegalStateException to the handler.
     */
    public void initInternal(Context context, ResultListener listener, boolean enabled) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    throw new IllegalStateException("Coke SDK shoud be initialized in Main thread");
                }
            });
            return;
        }
        if (this.context == null) {
            this.context = context.getApplicationContext();
            queueListener = createQueueListener();
            deviceInfo.init(this.context);
            this.debugEnabled = this.context.getResources().getBoolean(ConfigResourceIds.coke_debug);
            setEnabled(enabled, listener);
        } else if (config != null && listener != null) {
            listener.onFinished(isNewUser());
        } else {
            addListener(listener);
        }
    }

    /**
     * Counts entries over a copy of the map so that the loop does not walk the live map. Fallback
     * and temp queues are skipped; if an exception occurs, the count so far decides.
     */
    public boolean isQueueEmpty() {
        if (queues == null) {
            return true;
        }
        int count = 0;
        try {
            Map<String, FileRequest> queueMap = new HashMap<>();
            queueMap.putAll(queues);

            Set<String> keys = queueMap.keySet();
            FileRequest queue;
            for (String type : keys) {
                queue = queueMap.get(type);
                if(isFallbackKey(type)) {
                    continue;
                }
                count += queue.size();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return count == 0;
    }

    public boolean isInitialized() {
        return context != null;
    }

    /**
     * Both the SDK and syncing must be on.
     */
    boolean canSync() {
        return enabled && syncEnabled;
    }

    public boolean isPaused() {
        return paused;
    }

    public void sendEvent(AnalyticsEvent.AnalyticsEventBuilder builder) {
        if (enabled) {
            sendEntry(typeName(1), builder);
        }
    }

    public void sendSettings(KeyValueEvent.KeyValueEventBuilder builder) {
        if (enabled) {
            sendEntry(typeName(2), builder);
        }
    }

    /**
     * type must name a queue from the config; once the config has loaded, an unknown name is
     * dropped by enqueueJson.
     */
    public void sendNamedEntry(String type, EventBuilder builder) {
        if (enabled) {
            sendEntry(type, builder);
        }
    }

    public AnalyticsEvent.AnalyticsEventBuilder newEventEntry() {
        return new AnalyticsEvent.AnalyticsEventBuilder();

    }

    public KeyValueEvent.KeyValueEventBuilder newSettingsEntry() {
        return new KeyValueEvent.KeyValueEventBuilder();
    }

    public KeyValueEvent.KeyValueEventBuilder createSettingsEntry() {
        return newSettingsEntry();
    }

    /**
     * Reads up to count head entries without removing them, on the executor, and blocks until
     * done; for count 50 with 20 stored it reads 20. Returns null when the type has no queue or
     * the wait fails.
     */
    List<String> peekEntries(final String type,final int count) {
        final FileRequest queue = queues.get(type);
        if (queue != null) {
            final List<String> entries = new ArrayList<>();
            Future<?> future = executor.submit(new Runnable() {
                @Override
                public void run() {
                    int limit = count;
                    limit = queue.size() < limit ? queue.size() : limit;
                    try {
                        List<String> dequeued = readEntries(queue, limit, false);
                        if (dequeued != null) {
                            entries.addAll(dequeued);
                        }
                    } catch (Error e) {
                        e.printStackTrace();
                    }
                }
            });
            if (future != null) {
                try {
                    future.get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return null;
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return entries;
        }
        return null;
    }

    /**
     * Maps the internal codes to queue names; any other code gives null.
     */
    private static String typeName(int type) {
        switch (type) {
            case 1:
                return "event";
            case 2:
                return "settings";
            case 3:
                return "pref";
            case 4:
                return "installedApps";
            default:
                return null;
        }
    }

}
