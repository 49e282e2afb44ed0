// Stand-in for the Colombia ad SDK core: URL clean-up before a download.
package com.ixvevel.colombia.android.internal.util;

public final class UrlUtils {
    public static String prepareUrl(String url) {
        return url == null ? null : url.trim().replace(" ", "%20");
    }
}
