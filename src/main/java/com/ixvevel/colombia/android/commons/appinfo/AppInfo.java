/*
 * Reads the host app's package name, display label and version from the Android PackageManager
 * into public static fields, which the getters and other code then read. loadAppInfo must run
 * first, and until it does the fields stay null. If it fails part way, the fields set before the
 * exception keep their new values.
 */
package com.ixvevel.colombia.android.commons.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixvevel.colombia.android.internal.InternalUtils;
import com.ixvevel.colombia.android.internal.Log;

public final class AppInfo {
    private static final String LOG_TAG = "[Colombia]".concat("-aos:".concat("3.7.0")).concat("APP-INFO");

    /* 应用名称 */
    public static String appName;

    /* 应用资源标识符 */
    public static String packageName;

    /* 应用版本 */
    public static String versionName;

    public static String getPackageName() {
        return packageName;
    }

    private static void setAppName(String appName2) {
        appName = appName2;
    }

    private static void setVersionName(String versionName2) {
        versionName = versionName2;
    }

    private static String getAppName() {
        return appName;
    }

    private static void setPackageName(String packageName2) {
        packageName = packageName2;
    }

    public static String getVersionName() {
        return versionName;
    }

    /**
     * Fills the static fields through the package manager of the context held by InternalUtils.
     * Any exception, including a missing package or a null context, is caught and logged, so
     * callers never see it.
     */
    public static void loadAppInfo() {
        try {
            Context context = InternalUtils.getContext();
            PackageManager packageManager = context.getPackageManager();
            // 128 is PackageManager.GET_META_DATA.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
            if (applicationInfo != null) {
                packageName = applicationInfo.packageName;
                appName = applicationInfo.loadLabel(packageManager).toString();
            }
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 128);
            String str = null;
            if (packageInfo != null) {
                str = packageInfo.versionName;
                // Fall back to the numeric version code when no version name is set
                if (str == null || str.equals("")) {
                    // For example, a null versionName with versionCode 42 gives "42".
                    str = "" + packageInfo.versionCode;
                }
            }
            // Only a non-empty result replaces versionName, so when package info is missing the
            // earlier value stays.
            if (str != null && !str.equals("")) {
                versionName = str;
            }
        } catch (Exception e) {
            Log.logInternal(LOG_TAG, "Failed to fill AppInfo", e);
        }
    }
}
