/*
 * Loads a remote configuration on a background executor, turns its JSON reply into a CacheSettings
 * object and keeps the raw reply in an app-private file as a fallback. start runs loadConfig,
 * which either fetches the full config from the stored "config" URL or first asks the stored
 * "configRefresh" URL whether a new one is needed. refresh fetches again when a load already
 * finished or failed, or when the device fingerprint changed. A failed fetch falls back to the
 * cached file, and results reach the ConfigListener on the main thread. State shared between runs
 * lives in SharedPreferences: uid, the two URLs, the persisted loadState and the device-info hash
 * of the last saved config.
 */
package com.ixvevel.np.coke.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.cache.CacheSettings;
import app.prefs.PrefsStore;
import app.resources2.ConfigResourceIds;
import app.resources2.StringResourceIds;
import net.rentarex.HttpRequest;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton built through getInstance; network, file and parsing work is queued on taskExecutor,
 * while listener callbacks are posted to the main thread.
 */
class ConfigManager {

    private static ConfigManager sInstance;
    private final Handler mainHandler;
    private RequestBuilder configFetcher;
    private boolean debugEnabled;
    private TaskExecutor taskExecutor;
    private CacheSettings config;
    /**
     * Load progress: -1 when nothing is stored, 0 while a fetch runs, 1 after a reply is saved to
     * file, 2 after a failed fetch or parse; 1 and 2 are usually also written to
     * key_config_load_complete.
     */
    private int loadState = -1;
    private Context context;
    private ConfigListener listener;
    /**
     * Resolved lazily from getConfigFile by both the read and the write path.
     */
    private File configFile;
    private DeviceInfo deviceInfo;

    protected ConfigManager(Context context, Class<? extends TaskExecutor> tx) {
        this.context = context;
        debugEnabled = context.getResources().getBoolean(ConfigResourceIds.coke_debug);
        // Restores the state of an earlier process, so refresh can tell whether a load already
        // completed.
        this.loadState = PrefsStore.getPrefs(context).getInt("key_config_load_complete", -1);
        final String configUrl = context.getResources().getString(StringResourceIds.coke_config_url);
        // Runs on every construction and replaces any "config" URL saved from a server reply in an
        // earlier process; applyAdditionalUrlMappings may replace it again.
        PrefsStore.getPrefs(context).edit().putString("config", configUrl).apply();
        try {
            // The executor class needs an accessible no-argument constructor; if creation fails
            // the error is only printed and taskExecutor stays null, which start and refresh
            // depend on.
            taskExecutor = tx.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        this.mainHandler = new Handler(Looper.getMainLooper());
        deviceInfo = CokeManager.getInstance().getRequestFactory();
        // Default fetcher used by fetchConfigFromServer; setConfigFetcher can swap it before
        // start.
        configFetcher = new HttpRequestSender();
    }

    public void setConfigFetcher(RequestBuilder requestBuilder) {
        this.configFetcher = requestBuilder;
    }

    public CacheSettings getConfig() {
        return config;
    }

    int getLoadState() {
        return loadState;
    }

    /**
     * The listener is stored before the load is queued, so callbacks from that load reach it.
     */
    void start(ConfigListener configListener) {
        this.listener = configListener;
        loadConfig();
    }

    void refresh(ConfigListener configListener) {
        if (configListener != null) {
            this.listener = configListener;
        }
        taskExecutor.submit(new Runnable() {
            @Override
            public void run() {
                int state = getLoadState();
                // Any state but 0 or -1 re-fetches without hashing; with 0 or -1 the
                // short-circuited isConfigChanged decides. Example: state 1 fetches at once, while
                // state -1 with an unchanged hash does nothing.
                boolean shouldRefresh = state != 0 && state != -1;
                if (shouldRefresh || isConfigChanged()) {
                    fetchConfigFromServer();
                }
            }
        });
    }

    void refresh() {
        refresh(null);
    }

    /**
     * Sends the refresh request through a new instance of the receiver class. A false "response"
     * reuses the cached file if it exists, and a true one triggers a full fetch. Any exception,
     * such as a missing refresh URL or an unparsable reply, falls back to the file and then to a
     * full fetch.
     */
    private void refreshConfig() {
        CokeManager cManager = CokeManager.getInstance();

        try {
            Class<?> recClass = cManager.getReceiverClass();
            RequestBuilder builder = (RequestBuilder) recClass.newInstance();

            HttpRequest httpReq = buildRefreshRequest();

            byte[] resp = builder.buildPayload(context, httpReq);
            String responseStr = new String(resp);

            JSONObject responseJson = new JSONObject(responseStr);
            boolean response = responseJson.optBoolean("response");

            if (!response) {
                try {
                    if (getConfigFile().exists()) {
                        loadConfigFromFile();
                    } else {
                        fetchConfigFromServer();
                    }
                } catch (IOException e2) {
                    fetchConfigFromServer();
                }
            } else {
                fetchConfigFromServer();
            }
        } catch (Exception e) {
            try {
                loadConfigFromFile();
            } catch (IOException e1) {
                fetchConfigFromServer();
            }
            e.printStackTrace();
        }
    }

    // Compares the hash of the current device params with the one stored at the last successful load.
    private boolean isConfigChanged() {
        updateDeviceInfo();
        String lastHash = PrefsStore.getPrefs(context).getString("key_config_data_hash", null);
        String currentHash = deviceInfo.sha1Hash();
        boolean changed = true;
        // A missing hash on either side counts as a change, so a first run or a failed SHA-1
        // always reports changed.
        if (!TextUtils.isEmpty(lastHash) && !TextUtils.isEmpty(currentHash)) {
            changed = !lastHash.equals(currentHash);
        }
        return changed;
    }

    /**
     * With no stored refresh URL the hash is checked only once the daily "config_updated_time"
     * check passes; with one, it is checked on every call. Example: no refresh URL and not yet due
     * returns false without collecting device info.
     */
    private boolean needsRefresh() {
        if (TextUtils.isEmpty(PrefsStore.getPrefs(context).getString("configRefresh", null))) {
            if (!app.prefs.DeviceInfo.isDueForToday(context, "config_updated_time")) {
                return false;
            }
            return isConfigChanged();
        }
        return isConfigChanged();
    }

    private void updateDeviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
        }
        // Re-collects every field on each call, so hashes and request bodies reflect the current
        // device state.
        deviceInfo.collect(context, CokeManager.getInstance().canSync());
    }

    /**
     * Builds a CacheSettings from the "response" object and saves uid, newUser and
     * compressionEnabled to prefs. A reply without that object returns without touching config or
     * notifying; invalid JSON marks the load failed and notifies failure.
     */
    private void parseConfig(String responseStr) {
        try {
            JSONObject json = new JSONObject(responseStr);
            JSONObject response = json.optJSONObject("response");

            if (response == null) {
                return;
            }

            CacheSettings.CacheSettingsBuilder cacheSettingsBuilder = new CacheSettings.CacheSettingsBuilder();
            SharedPreferences prefs = PrefsStore.getPrefs(context);

            applyAdditionalUrlMappings(response, cacheSettingsBuilder);
            applyReqsFixDelay(response, cacheSettingsBuilder);
            applyReqsInitialDelay(response, cacheSettingsBuilder);

            // Missing keys fall back to opt defaults: empty strings, false, 0 and "0" for
            // server_time, while newUser defaults to true.
            String id = response.optString("id");
            boolean cokeEnabled = response.optBoolean("cokeEnabled");
            boolean compressionEnabled = response.optBoolean("compressionEnabled");
            String uid = response.optString("uid");
            int queueSize = response.optInt("clientMsgQueueSize");
            int batchSize = response.optInt("eventsBatchSize");
            String respTimestamp = String.valueOf(response.optLong("server_time"));
            String lastInstalledDate = response.optString("lastInstalleddate");
            boolean isNewUser = response.optBoolean("newUser", true);

            prefs.edit().putString("uid", uid).apply();
            prefs.edit().putBoolean("newUser", isNewUser).apply();
            prefs.edit().putBoolean("compressionEnabled", compressionEnabled).apply();

            cacheSettingsBuilder.setLabel(id);
            cacheSettingsBuilder.setEnabled(cokeEnabled);
            cacheSettingsBuilder.setStrict(compressionEnabled);
            cacheSettingsBuilder.setTag(uid);
            cacheSettingsBuilder.setSizeLimit(queueSize);
            cacheSettingsBuilder.setPriority(batchSize);
            cacheSettingsBuilder.setNote(respTimestamp);
            cacheSettingsBuilder.setSource(lastInstalledDate);

            // Must follow setPriority, because the "event" mapping copies the priority taken from
            // eventsBatchSize.
            applyEventMappings(cacheSettingsBuilder, response);
            config = cacheSettingsBuilder.build();
        } catch (JSONException e) {
            context.getResources().getBoolean(ConfigResourceIds.coke_debug);
            this.loadState = 2;
            PrefsStore.putInt(context, "key_config_load_complete", loadState);
            e.printStackTrace();
            notifyFailure();
        }
    }

    /**
     * Maps each urlMappings key to a VersionedKey: "event" gets the builder's priority and every
     * other key gets 1. Example: eventsBatchSize 20 and {"event":"u1","view":"u2"} give event→(u1,
     * 20) and view→(u2, 1). An absent or empty object leaves the entries unset.
     */
    private void applyEventMappings(CacheSettings.CacheSettingsBuilder cacheSettingsBuilder, JSONObject response) {
        JSONObject mappings = response.optJSONObject("urlMappings");
        if (mappings != null && mappings.length() > 0) {
            HashMap<String, CacheSettings.VersionedKey> mappingMap = new HashMap<>();
            Iterator<String> keys = mappings.keys();
            while (keys.hasNext()) {
                String event = keys.next();
                String value = mappings.optString(event);
                mappingMap.put(event, "event".equals(event) ?
                        new CacheSettings.VersionedKey(value, cacheSettingsBuilder.getPriority()) :
                        new CacheSettings.VersionedKey(value, 1));
            }
            cacheSettingsBuilder.setEntries(mappingMap);
        }
    }

    /**
     * Every value goes through optLong, so non-numeric values become 0; an empty object still sets
     * an empty map, unlike applyEventMappings.
     */
    private void applyReqsInitialDelay(JSONObject response, CacheSettings.CacheSettingsBuilder cacheSettingsBuilder) {
        JSONObject reqsInitialDelay = response.optJSONObject("reqsInitialDelay");
        if (reqsInitialDelay != null) {
            HashMap<String, Long> reqsInitialDelayMap = new HashMap<>();
            Iterator<String> keys = reqsInitialDelay.keys();
            while (keys.hasNext()) {
                String event = keys.next();
                Long value = reqsInitialDelay.optLong(event);
                reqsInitialDelayMap.put(event, value);
            }
            cacheSettingsBuilder.setSizes(reqsInitialDelayMap);
        }
    }

    /**
     * Same shape as applyReqsInitialDelay, but the map feeds setTimestamps.
     */
    private void applyReqsFixDelay(JSONObject response, CacheSettings.CacheSettingsBuilder cacheSettingsBuilder) {
        JSONObject reqsFixDelay = response.optJSONObject("reqsFixDelay");
        if (reqsFixDelay != null) {
            HashMap<String, Long> reqsFixDelayMap = new HashMap<>();
            Iterator<String> keys = reqsFixDelay.keys();
            while (keys.hasNext()) {
                String event = keys.next();
                Long value = reqsFixDelay.optLong(event);
                reqsFixDelayMap.put(event, value);
            }
            cacheSettingsBuilder.setTimestamps(reqsFixDelayMap);
        }
    }

    /**
     * Absent keys become empty strings and are still written to prefs, where buildConfigRequest
     * and needsRefresh treat an empty URL as missing.
     */
    private void applyAdditionalUrlMappings(JSONObject response, CacheSettings.CacheSettingsBuilder cacheSettingsBuilder) {
        JSONObject additionalURLMappings = response.optJSONObject("additionalURLMappings");
        if (additionalURLMappings != null) {
            String config = additionalURLMappings.optString("config");
            String configRefresh = additionalURLMappings.optString("configRefresh");
            String optOut = additionalURLMappings.optString("optOut");
            String optIn = additionalURLMappings.optString("optIn");

            cacheSettingsBuilder.setTitle(config);
            cacheSettingsBuilder.setKey(configRefresh);
            cacheSettingsBuilder.setCategory(optIn);
            cacheSettingsBuilder.setCode(optOut);
            PrefsStore.putString(context, "config", config);
            PrefsStore.putString(context, "configRefresh", configRefresh);
        }
    }

    /**
     * Targets the stored refresh URL with the stored uid and app code as query parameters and
     * expects a plain-text reply.
     */
    private HttpRequest buildRefreshRequest() {
        SharedPreferences prefs = PrefsStore.getPrefs(context);
        Uri build = Uri.parse(PrefsStore.getPrefs(context).getString("configRefresh", null))
                .buildUpon().appendQueryParameter("uid", prefs.getString("uid", null))
                .appendQueryParameter("appcode", prefs.getString("app_code", null))
                .build();
        HttpRequest request = new HttpRequest(0, build.toString());
        request.setStatusCode(60000);
        request.setRetryCount(60000);
        request.setResponse("text/plain; charset=UTF-8");
        return request;
    }

    /**
     * Returns null when no config URL is stored. Otherwise it adds "register" as "true" or "false"
     * from isSendEnabled, sends the device-info JSON as the body and expects JSON back.
     */
    private HttpRequest buildConfigRequest() {
        String configUrl = PrefsStore.getPrefs(context).getString("config", null);
        if (TextUtils.isEmpty(configUrl)) {
            return null;
        }
        Uri build = Uri.parse(configUrl)
                .buildUpon().appendQueryParameter("register", String.valueOf((CokeManager.getInstance().isSendEnabled())))
                .build();
        HttpRequest request = new HttpRequest(1, build.toString());
        request.setBody(getRequestBody());
        request.setStatusCode(60000);
        request.setRetryCount(60000);
        request.setResponse("application/json; charset=UTF-8");
        return request;
    }

    private File getConfigFile() {
        // Context.getDir creates the directory under the app's private data area if it is not
        // there yet.
        File dir = context.getDir("manager", Context.MODE_PRIVATE);
        File file = new File(dir, "coke_congif");
        return file;
    }

    /**
     * Double-checked creation: only the first call's context and executor class are used, and
     * later calls return the same instance.
     */
    protected static ConfigManager getInstance(Context c, Class<? extends TaskExecutor> taskExecutor) {

        if (null == sInstance) {
            synchronized (ConfigManager.class) {
                if (null == sInstance) {
                    sInstance = new ConfigManager(c, taskExecutor);
                }
            }
        }
        return sInstance;
    }

    private byte[] getRequestBody() {
        // Collecting here means the hash that saveConfigToFile later stores matches the data sent
        // in this body.
        updateDeviceInfo();
        String body = deviceInfo.toJsonString();

        byte[] mPostData = null;
        try {
            if (!TextUtils.isEmpty(body) || body.equals("null")) {
                mPostData = body.getBytes("UTF-8");
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return mPostData;
    }

    /**
     * On the executor, a missing uid or a true needsRefresh leads to a full fetch, and anything
     * else goes to the refresh check in refreshConfig; needsRefresh is skipped when uid is empty.
     */
    private void loadConfig() {
        taskExecutor.submit(new Runnable() {
            @Override
            public void run() {
                String uid = PrefsStore.getPrefs(context).getString("uid", null);
                if (TextUtils.isEmpty(uid) || needsRefresh()) {
                    fetchConfigFromServer();
                } else {
                    refreshConfig();
                }
            }
        });
    }

    /**
     * Parses the cached reply and notifies the listener. Lines are joined without separators, and
     * an empty file or any other error surfaces as IOException, which callers take to mean no
     * usable cache.
     */
    private void loadConfigFromFile() throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        FileReader configFileFileReader = null;
        BufferedReader configFileReader = null;
        try {
            if (configFile == null) {
                configFile = getConfigFile();
            }
            configFileFileReader = new FileReader(configFile);
            configFileReader = new BufferedReader(configFileFileReader);
            String line;
            while ((line = configFileReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            String result = stringBuilder.toString();
            if (TextUtils.isEmpty(result)) {
                throw new IOException();
            } else {
                parseConfig(result);
            }

            // Checks config rather than the parse result, so a config kept from an earlier load
            // still counts as success.
            if (config != null) {
                notifySuccess();
            } else {
                notifyFailure();
            }
        } catch (Exception e) {
            throw new IOException();
        } finally {
            if (configFileFileReader != null) {
                configFileFileReader.close();
            }
            if (configFileReader != null) {
                configFileReader.close();
            }
        }
    }

    /**
     * Posts to the main looper; the listener field is read when the post runs, so one set by
     * refresh before then receives it.
     */
    private void notifyFailure() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConfigFailed();
                }
            }
        });
    }

    private void notifySuccess() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConfigLoaded();
                }
            }
        });
    }

    /**
     * Sets state 0, sends the config request and branches on the reply. A null body, a "FAILURE"
     * status or any exception sets state 2 and falls back to the cached file, notifying failure
     * only if that also fails. Any other non-empty reply goes to saveAndApply; an empty string
     * takes no branch, so state stays 0 and no callback fires.
     */
    private void fetchConfigFromServer() {
        try {
            this.loadState = 0;
            HttpRequest httpReq = buildConfigRequest();
            RequestBuilder builder = configFetcher;
            byte[] resp = builder.buildPayload(context, httpReq);
            if (resp != null) {
                String responseStr = new String(resp);
                if (!TextUtils.isEmpty(responseStr)) {
                    String status = new JSONObject(responseStr).optString("status");
                    if ("FAILURE".equals(status)) {
                        this.loadState = 2;
                        try {
                            loadConfigFromFile();
                        } catch (IOException e2) {
                            notifyFailure();
                        }
                    } else {
                        saveAndApply(responseStr);
                    }
                }
            } else {
                this.loadState = 2;
                PrefsStore.putInt(context, "key_config_load_complete", loadState);
                try {
                    loadConfigFromFile();
                } catch (IOException e1) {
                    notifyFailure();
                }
            }
        } catch (Exception e1) {
            this.loadState = 2;
            PrefsStore.putInt(context, "key_config_load_complete", loadState);
            try {
                loadConfigFromFile();
            } catch (IOException e2) {
                notifyFailure();
            }
            e1.printStackTrace();
        }
    }

    /**
     * Parsing must come first. Only a reply that gave a new config is written, so a reply
     * without a "response" object leaves the stored config in place.
     */
    private void saveAndApply(String responseStr) {
        CacheSettings previous = config;
        parseConfig(responseStr);
        if (config != previous) {
            saveConfigToFile(responseStr);
        }
    }

    /**
     * Writes the raw reply in the default charset, then marks state 1, stores the device hash that
     * isConfigChanged compares later and notifies success. A write error is only printed: config
     * stays in memory but no callback fires.
     */
    private void saveConfigToFile(String configString) {
        if (config == null) {
            return;
        }
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            if (configFile == null) {
                configFile = getConfigFile();
            }
            fos = new FileOutputStream(configFile);
            bos = new BufferedOutputStream(fos);
            bos.write(configString.getBytes(Charset.defaultCharset()));
            bos.flush();
            this.loadState = 1;
            PrefsStore.putInt(context, "key_config_load_complete", loadState);
            PrefsStore.putString(context, "key_config_data_hash", deviceInfo.sha1Hash());
            notifySuccess();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Both callbacks arrive on the main thread through mainHandler.
     */
    public interface ConfigListener {
        void onConfigLoaded();

        void onConfigFailed();
    }
}
