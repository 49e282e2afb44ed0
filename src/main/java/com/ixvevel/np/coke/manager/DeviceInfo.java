/*
 * Gathers device, app and user identifiers from Android APIs, the app.prefs helpers and stored
 * preferences. It exposes them in two ways: as the JSON body of the config request and as a SHA-1
 * fingerprint that ConfigManager compares between loads. collect must run before either one, since
 * a fresh instance holds only nulls, and the fields keep their last collected values until the
 * next collect.
 */
package com.ixvevel.np.coke.manager;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.prefs.PrefsStore;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {

    private String appCode;
    private String imei;
    private String androidId;
    private String idfa;
    private String advertisingId;
    private String mobileNumber;
    private String email;
    private String channelId;
    private String gcmId;
    private String fcmId;
    private String npsRating;
    private String installDate;
    private String screenResolution;
    /**
     * Not assigned anywhere else in this class, so getExtraId1 and getExtraId2 return null.
     */
    private String extraId1 = null;
    private String extraId2 = null;
    private String appVersion;
    private String osType;
    private String osVersion;
    private String deviceType;
    private String timeZone;
    private String localeCountry;
    private String localeCity;
    private String localeLanguage;
    private String appSource;
    private String sunSign;
    private String installerPackage;
    private String mobileNumberVerified;
    private String mobileNumberUnverified;

    DeviceInfo() {

    }

    /**
     * Protected so a subclass can supply these identifiers differently; collect calls all three.
     */
    protected String getImei(Context context) {
        return app.prefs.DeviceInfo.getDeviceId(context);
    }

    protected String getAndroidId(Context context) {
        return app.prefs.DeviceInfo.getAndroidId(context);
    }

    protected String getAdvertisingId(Context context) {
        return app.prefs.DeviceInfo.getAdvertisingId(context);
    }

    String getAppCode() {
        return appCode;
    }

    void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    String getExtraId1() {
        return extraId1;
    }

    String getExtraId2() {
        return extraId2;
    }

    /**
     * Returns 40 lowercase hex characters, or null if hashing fails, which isConfigChanged treats
     * as a change.
     */
    String sha1Hash() {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(concatFields().getBytes("UTF-8"));
            byte[] digestBytes = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte b : digestBytes) {
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1,
                // leaving a zero-padded pair. Example: byte 0x0A gives 266, "10a", then "0a"; byte
                // -1 gives 511, "1ff", then "ff".
                String hs = Integer.toString((b & 0xff) + 0x100, 16).substring(1);
                hexString.append(hs);
            }

            return hexString.toString();

        } catch (Exception weOnlySupportSHA1) {
            weOnlySupportSHA1.printStackTrace();
            return null;
        }
    }

    // Fields that feed the change-detection hash; the installer package is not part of it.
    private String concatFields() {
        // Fields are joined with no separator, and null fields append as the text "null".
        StringBuilder buffer = new StringBuilder();
        buffer.append(appCode);
        buffer.append(imei);
        buffer.append(androidId);
        buffer.append(idfa);
        buffer.append(advertisingId);
        buffer.append(mobileNumber);
        buffer.append(email);
        buffer.append(channelId);
        buffer.append(gcmId);
        buffer.append(fcmId);
        buffer.append(npsRating);
        buffer.append(installDate);
        buffer.append(screenResolution);
        buffer.append(appVersion);
        buffer.append(osType);
        buffer.append(osVersion);
        buffer.append(deviceType);
        buffer.append(timeZone);
        buffer.append(localeCountry);
        buffer.append(localeCity);
        buffer.append(localeLanguage);
        buffer.append(appSource);
        buffer.append(sunSign);
        buffer.append(mobileNumberVerified);
        buffer.append(mobileNumberUnverified);
        return buffer.toString();
    }

    String toJsonString() {
        JSONObject jsonObject = toJsonObject();
        return jsonObject.toString();
    }

    /**
     * org.json removes a key when it is put with a null value, so uncollected fields are left out
     * of the JSON rather than sent as null.
     */
    private JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("imeiid", imei);
            jsonObject.put("androidid", androidId);
            jsonObject.put("idfaid", idfa);
            jsonObject.put("advtid", advertisingId);
            jsonObject.put("mobileno", mobileNumber);
            jsonObject.put("emailid", email);
            jsonObject.put("appcode", appCode);
            jsonObject.put("channelid", channelId);
            jsonObject.put("gcmid", gcmId);
            jsonObject.put("fcmid", fcmId);
            jsonObject.put("npsrating", npsRating);
            jsonObject.put("idate", installDate);
            jsonObject.put("scresolution", screenResolution);
            jsonObject.put("aversion", appVersion);
            jsonObject.put("ostype", osType);
            jsonObject.put("osversion", osVersion);
            jsonObject.put("dtype", deviceType);
            jsonObject.put("timezone", timeZone);
            jsonObject.put("localecountry", localeCountry);
            jsonObject.put("localecity", localeCity);
            jsonObject.put("localelang", localeLanguage);
            jsonObject.put("asource", appSource);
            jsonObject.put("sunsign", sunSign);
            jsonObject.put("installerPackage", installerPackage);
            jsonObject.put("mobileno_bb", mobileNumberVerified);
            jsonObject.put("mobileno_bb_unverified", mobileNumberUnverified);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * A null context returns early and leaves every field as last collected.
     */
    public void collect(Context context, boolean canSync) {
        if (context == null) {
            return;
        }

        appCode = PrefsStore.getPrefs(context).getString("app_code", null);
        osType = "Android";
        osVersion = "" + Build.VERSION.SDK_INT;
        deviceType = Build.MANUFACTURER + "/" + Build.MODEL;
        timeZone = TimeZone.getDefault().getDisplayName(Locale.ENGLISH);
        localeLanguage = context.getResources().getConfiguration().locale.getDisplayLanguage(Locale.ENGLISH);
        installDate = app.prefs.DeviceInfo.getInstallTime(context);
        appVersion = app.prefs.DeviceInfo.getAppVersion(context);
        String accountEmail = app.prefs.DeviceInfo.getAccountName(context);
        String storedEmail = PrefsStore.getPrefs(context).getString("key_sso_email", null);
        // With sync allowed, a stored SSO email wins over the device account name; without it no
        // email is set.
        if (canSync) {
            accountEmail = TextUtils.isEmpty(storedEmail) ? accountEmail : storedEmail;
        } else {
            accountEmail = null;
        }
        email = accountEmail;
        DisplayMetrics metrices = context.getResources().getDisplayMetrics();
        // Height comes first; for example, a portrait 1080 by 1920 screen gives "1920*1080".
        screenResolution = metrices.heightPixels + "*" + metrices.widthPixels;
        imei = getImei(context);
        androidId = getAndroidId(context);
        // idfa and npsRating are always null here, so the JSON omits them and the hash sees the
        // text "null".
        idfa = null;
        advertisingId = getAdvertisingId(context);
        mobileNumber = PrefsStore.getPrefs(context).getString("mobile_number", null);
        npsRating = null;
        channelId = PrefsStore.getPrefs(context).getString("push_channel_id", null);
        gcmId = PrefsStore.getPrefs(context).getString("key_gcm_id", null);
        fcmId = PrefsStore.getPrefs(context).getString("key_fcm_id", null);
        // Defaults to "playstore" when no source is stored.
        appSource = PrefsStore.getPrefs(context).getString("key_asource", "playstore");
        sunSign = PrefsStore.getPrefs(context).getString("key_sunsign", null);
        localeCountry = PrefsStore.getPrefs(context).getString("key_local_country", null);
        localeCity = PrefsStore.getPrefs(context).getString("key_local_city", null);
        installerPackage = PrefsStore.getPrefs(context).getString("key_installer_pkg", null);
        mobileNumberVerified = PrefsStore.getPrefs(context).getString("mobile_number_verified", null);
        mobileNumberUnverified = PrefsStore.getPrefs(context).getString("mobile_number_unverified", null);
    }
}
