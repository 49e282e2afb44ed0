// Stand-in for the Colombia ad SDK core: HTTP settings (the stand-in itself sends nothing).
package com.ixvevel.colombia.android.internal;

import android.content.Context;

public final class HttpClient {
    public static final class HttpRequestConfig {
        public final String userAgent;

        public HttpRequestConfig(Context context) {
            userAgent = System.getProperty("http.agent");
        }
    }
}
