/*
 * Static helpers that gather device and app facts: free storage, advertising and Android IDs, app
 * version, traffic totals, install time, phone ID, Google account name and a JSON list of
 * installed apps. They also gzip a string and check whether a stored timestamp falls on or after
 * today. Most lookups swallow exceptions and return a fallback: null, an empty string or true,
 * depending on the method. The permission-guarded lookups go through hasPermission first, and
 * isDueForToday reads its timestamp through PrefsStore.
 */
package app.prefs;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {

    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes. The field is public and not final, so callers can change
     * the threshold.
     */
    public static long MIN_FREE_BYTES = 5 * 1024 * 1024;

    private static boolean isSystemApp(PackageInfo pInfo) {
        return (pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Returns true on any exception, and also when the data directory is null.
     */
    public static boolean hasEnoughStorage() {
        boolean hasEnoughStorage = true;
        try {
            File internalSd = Environment.getDataDirectory();
            if (internalSd != null) {
                StatFs stats = new StatFs(internalSd.getPath());
                long availableBytes;

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    int blockSize = stats.getBlockSize();
                    // The cast to long comes before the multiply, so block counts above the int
                    // range don't overflow.
                    availableBytes =
                            (long) stats.getAvailableBlocks() * blockSize;
                } else {
                    availableBytes = stats.getAvailableBytes();
                }

                hasEnoughStorage = availableBytes >= MIN_FREE_BYTES;

                String reason = "";
                if (!hasEnoughStorage) {
                    reason = "Skipping coke entry. Available memory :" +
                            (availableBytes / (1024 * 1024) + "MB.  " + "Minimum threshold memory :" +
                                    ((MIN_FREE_BYTES) / (1024 * 1024) + " MB"));
                }
            }


        } catch (Exception e) {

        }

        return hasEnoughStorage;
    }

    public static boolean isSessionEnd(String eventName) {
        // The match ignores case, so "SESSION_END" also counts. A null name throws.
        return eventName.equalsIgnoreCase("session_end");
    }

    public static String getAdvertisingId(Context context) {
        String id = null;
        try {

            // This client throws if it is called on the main thread. That exception is caught here
            // and gives null.
            AdvertisingIdClient.Info adInfo =
                    AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
            id = adInfo.getId();
        } catch (Exception e) {

        }

        return id;
    }


    public static String getAndroidId(Context context) {
        String androidId = "";
        // Returns "" if the lookup throws, but the secure setting itself may come back null.
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

        } catch (Exception e) {
        }

        return androidId;
    }

    public static String getAppVersion(Context context) {
        String version = null;

        try {
            PackageInfo packageInfo =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null && !TextUtils.isEmpty(packageInfo.versionName)) {
                version = String.valueOf(packageInfo.versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;

    }


    public static String getTrafficKilobytes(Context context) {
        long rx;
        long tx;
        String result = null;
        try {
            int uid = Process.myUid();
            rx = TrafficStats.getUidRxBytes(uid);
            tx = TrafficStats.getUidTxBytes(uid);

            if (TrafficStats.UNSUPPORTED != rx && TrafficStats.UNSUPPORTED != tx) {
                // Integer division truncates. For example, 3000 received plus 2000 sent is 5000
                // bytes, and 5000 / 1024 gives "4".
                result = (rx + tx) / 1024 + "";
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Timestamp format
     *
     * @param timestampMilli
     * @param format
     * @return String
     */
    private static String formatTimestamp(long timestampMilli, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.ENGLISH);
        final Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        // The formatter uses the default time zone, so the same timestamp prints differently
        // across zones.
        calendar.setTimeInMillis(timestampMilli);
        return formatter.format(calendar.getTime());
    }

    public static String getDeviceId(Context context) {

        String deviceId = null;
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // If the permission is missing, the result is null, the same as when the lookup fails.
            if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                deviceId = telephonyManager.getDeviceId();
            }

        } catch (Exception e) {
        }
        return deviceId;
    }

    public static String getInstallTime(Context context) {
        try {

            long installTimeTimeStamp =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // Returns null if the package lookup throws.
            return formatTimestamp(installTimeTimeStamp, "dd/MM/yyyy hh:mm:ss.SSS");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getAccountName(Context context) {

        if (hasPermission(context, Manifest.permission.GET_ACCOUNTS)) {
            try {
                final AccountManager accountManager = AccountManager.get(context);
                Account[] accounts = accountManager.getAccountsByType("com.google");
                // Only the first account of type "com.google" is returned, and null is returned
                // when there is none.
                if (accounts.length > 0) {
                    return accounts[0].name;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }


    public static JSONArray getInstalledApps(Context context) {

        JSONArray installedAppsJson = new JSONArray();

        PackageManager pm = context.getPackageManager();

        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        // Sorting ignores case, so "a.b" and "A.c" sit next to each other.
        Collections.sort(packages, new Comparator<ApplicationInfo>() {
            @Override
            public int compare(ApplicationInfo x, ApplicationInfo y) {
                return String.CASE_INSENSITIVE_ORDER.compare(x.packageName, y.packageName);
            }
        });

        // System apps are skipped. So is any package that disappears between listing and lookup,
        // through the caught NameNotFoundException.
        for (ApplicationInfo packageInfo : packages) {
            try {
                PackageInfo applicationInfo =
                        pm.getPackageInfo(packageInfo.packageName, PackageManager.GET_SIGNATURES);
                boolean isSystemApp = isSystemApp(applicationInfo);

                if (isSystemApp) {
                    continue;
                }


                String appName = "(unknown)";

                if (packageInfo != null) {
                    appName = String.valueOf(pm.getApplicationLabel(packageInfo));
                }

                JSONObject json = new JSONObject();
                json.put("id", packageInfo.packageName);
                json.put("name", appName);
                installedAppsJson.put(json);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }

        return installedAppsJson;
    }

    public static byte[] gzipCompress(String uncompressedStr) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        GZIPOutputStream gos = null;
        try {
            gos = new GZIPOutputStream(os);
            gos.write(uncompressedStr.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (gos != null) try {
                // Closing the stream writes the gzip trailer. It has to happen before toByteArray,
                // or the output is truncated.
                gos.close();
            } catch (IOException ignore) {
            }
        }
        // After an IOException this returns whatever bytes were already written, possibly an empty
        // array.
        return os.toByteArray();
    }


    public static boolean hasPermission(Context context, String permission) {
        // Below API 23, permissions are granted at install time, so this always reports granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        return (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);

    }

    // False when no timestamp is stored under the key or its date is before today's.
    public static boolean isDueForToday(Context context, String key) {
        SharedPreferences sharedPreferences = PrefsStore.getPrefs(context);
        Calendar today = Calendar.getInstance();
        // The day is encoded as year * 1000 + day of year, and day of year is at most 366. So year
        // Y, day 45 gives Y*1000+45, which is always below any day of year Y+1.
        int day = today.get(Calendar.YEAR) * 1000 + today.get(Calendar.DAY_OF_YEAR);
        if (sharedPreferences != null) {
            long lastTimeStamp = sharedPreferences.getLong(key, 0);

            if (lastTimeStamp == 0) {
                return false;
            }

            Calendar lastDate = Calendar.getInstance();
            lastDate.setTimeInMillis(lastTimeStamp);

            // Dates are compared as year and day of year. A stamp from the 10th checked on the 15th
            // gives false, and so does one from the 31st checked on the next month's 1st.
            if (day <= lastDate.get(Calendar.YEAR) * 1000 + lastDate.get(Calendar.DAY_OF_YEAR)) {
                return true;
            } else {
                return false;
            }


        }

        // Reports true when the preferences object is null.
        return true;
    }

}
