/*
 * Fixed build settings for the library: package name, a release build with debug off, the
 * production environment, and sentinel values for unknown codes and empty strings.
 */
package com.ixvevel.colombia.android;

public final class ColombiaConstants {
    public static final String packageName = "com.ixvevel.colombia.android";
    public static final String buildType = "release";
    public static final boolean debugEnabled = false;
    public static final String environment = "prod";
    public static final int unknownCode = -1;
    public static final String emptyValue = "";
}
