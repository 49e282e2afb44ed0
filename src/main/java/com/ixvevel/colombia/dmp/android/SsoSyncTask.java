/*
 * Sends a background GET request to a sync URL that carries a cid, a fixed pid and a timestamp,
 * with the value from Utils.getAAID in a request header. If the first response code is outside
 * 200–209, it makes one more attempt. The constructor reads that ID once. doInBackground runs
 * sendRequest, which checks the network, opens connections through openSyncConnection and
 * disconnects each one it opened. Response bodies are never read, and the task always returns
 * null.
 */
package com.ixvevel.colombia.dmp.android;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

final class SsoSyncTask extends AsyncTask {
    Context context;
    private String aaid;
    private String cid;

    SsoSyncTask(Context context, String cid) {
        this.context = context;
        this.cid = cid;
        // Read once here, so the first attempt and the retry send the same header value.
        this.aaid = Utils.getAAID(context);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return sendRequest();
    }

    private Void sendRequest() {
        boolean checkNetworkAvailibility = Utils.checkNetworkAvailibility(this.context);
        if (checkNetworkAvailibility) {
            HttpURLConnection openSyncConnection = openSyncConnection(this.cid, this.aaid);
            if (openSyncConnection != null) {
                try {
                    // Integer division by ten means only codes 200–209 pass; for example, 204/10 =
                    // 20 passes, while 250/10 = 25 triggers the retry. If getResponseCode throws,
                    // the catch below handles it and no retry is made.
                    if (openSyncConnection.getResponseCode() / 10 != 20) {
                        // single retry when the first response is not 2xx
                        HttpURLConnection retryConnection = openSyncConnection(this.cid, this.aaid);
                        if (retryConnection != null) {
                            // The retry's response code is never checked; its connection is only
                            // closed.
                            retryConnection.disconnect();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after both the success and exception paths, so the first connection is
                    // always released.
                    openSyncConnection.disconnect();
                }
            }
        }
        return null;
    }

    private HttpURLConnection openSyncConnection(String cid, String aaid) {
        HttpURLConnection httpURLConnection;
        // The outer catch returns null only when building the URL or opening the connection fails;
        // a failure during setup or connect is swallowed by the inner catch, and the connection is
        // still returned.
        try {
            URL url = new URL(buildSyncUrl(cid));
            httpURLConnection = (HttpURLConnection) url.openConnection();
            try {
                httpURLConnection.setConnectTimeout(10000);
                httpURLConnection.setReadTimeout(10000);
                httpURLConnection.setRequestProperty("User-Agent", System.getProperty("http.agent") + "dmp-aos-dmp:2.1.0");
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.setRequestProperty("_col_uuid", aaid);
                httpURLConnection.setUseCaches(false);
                httpURLConnection.connect();
                // Reading the code here makes the request happen inside this method rather than at
                // the caller's later check.
                httpURLConnection.getResponseCode();
            } catch (Exception ignored) {
            }
        } catch (Exception ignored) {
            httpURLConnection = null;
        }
        return httpURLConnection;
    }

    private static String buildSyncUrl(String cid) {
        // The time parameter is the current epoch milliseconds at build time, so the retry carries
        // a newer value than the first attempt.
        return new Uri.Builder().encodedPath(Utils.getSsoSyncUrl()).appendQueryParameter("pid", "YOUR_PID").appendQueryParameter("cid", cid).appendQueryParameter("time", String.valueOf(System.currentTimeMillis())).build().toString();
    }
}
