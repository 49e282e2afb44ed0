/*
 * Assembles the version label and log tag at class load from a platform prefix and version, as
 * compile-time constants used by the logging calls.
 */
package com.ixvevel.colombia.android.internal;

/**
 * SDK version and logging tag constants.
 */
public final class SdkInfo {

    public static final String BUILD_DATE = "2017-09-15";
    public static final String PLATFORM_PREFIX = "aos:";
    public static final String SDK_VERSION_TAG = PLATFORM_PREFIX + "3.7.0";
    public static final String SDK_VERSION_STRING = SDK_VERSION_TAG;
    public static final String LOG_PREFIX = "[Colombia]";
    /**
     * Concatenates to "[Colombia]-aos:3.7.0", so changing PLATFORM_PREFIX or the version string
     * changes the tag on every log line.
     */
    public static final String LOG_TAG = LOG_PREFIX + "-" + SDK_VERSION_TAG;

    private static final int VERSION_MAJOR = 3;
    private static final int VERSION_MINOR = 7;
    private static final int VERSION_PATCH = 0;
    private static final int VERSION_REVISION = 0;


}
