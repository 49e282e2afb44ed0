/*
 * Normalises a feed or user address before a WebView load, adding a scheme when the text has none.
 */
package com.ixvevel.bombaytimes.ui;

import android.text.TextUtils;

/**
 * Prepares addresses for loading in a WebView.
 */
public class UrlUtils {

    /**
     * The URL as the WebView loads it: "" for none, "http://" added when it has no scheme.
     */
    public static String getLoadingUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        url = url.trim();
        return url.contains("://") || url.startsWith("about:") || url.startsWith("file:") ? url : "http://" + url;
    }
}
