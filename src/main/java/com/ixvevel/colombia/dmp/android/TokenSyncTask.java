/*
 * Posts a JSON body on a background thread to a token sync URL. The body holds the Utils.getAAID
 * value, the token and the app package name. If the first response code is outside 200–209, it
 * makes one more attempt. doInBackground runs sendToken, which checks the network, opens
 * connections through openTokenConnection and disconnects each one. The task always returns null.
 */
package com.ixvevel.colombia.dmp.android;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class TokenSyncTask extends AsyncTask {
    Context context;
    private String token;

    @Override
    protected final Object doInBackground(Object[] params) {
        return sendToken();
    }

    /**
     * Only the context and token are stored; the ID and package name are read again on every
     * attempt inside openTokenConnection.
     */
    TokenSyncTask(Context context, String token) {
        this.context = context;
        this.token = token;
    }

    private Void sendToken() {
        boolean checkNetworkAvailibility = Utils.checkNetworkAvailibility(this.context);
        if (checkNetworkAvailibility) {
            HttpURLConnection openTokenConnection = openTokenConnection(this.token);
            if (openTokenConnection != null) {
                try {
                    // Same test as the SSO sync: for example, 201/10 = 20 counts as success, while
                    // 404/10 = 40 triggers one retry, whose result is ignored.
                    if (openTokenConnection.getResponseCode() / 10 != 20) {
                        // single retry when the first response is not 2xx
                        HttpURLConnection retryConnection = openTokenConnection(this.token);
                        if (retryConnection != null) {
                            retryConnection.disconnect();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Always disconnects the first connection, even if reading its response code
                    // threw.
                    openTokenConnection.disconnect();
                }
            }
        }
        return null;
    }

    private static String buildTokenUrl() {
        // No query parameters are added; all the data travels in the JSON body.
        return new Uri.Builder().encodedPath(Utils.getTokenSyncUrl()).build().toString();
    }

    private HttpURLConnection openTokenConnection(String token) {
        HttpURLConnection httpURLConnection;
        // Returns null only if building the URL or opening the connection throws; a failure while
        // writing the body is swallowed, and the connection is still returned.
        try {
            URL url = new URL(buildTokenUrl());
            httpURLConnection = (HttpURLConnection) url.openConnection();
            try {
                httpURLConnection.setConnectTimeout(10000);
                httpURLConnection.setReadTimeout(10000);
                httpURLConnection.setRequestProperty("User-Agent", System.getProperty("http.agent") + "dmp-aos-dmp:2.1.0");
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setUseCaches(false);
                httpURLConnection.connect();
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("uuid", Utils.getAAID(this.context));
                jSONObject.put("token", token);
                jSONObject.put("client", Utils.getPackageName(this.context));
                DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                // DataOutputStream.writeBytes writes only the low eight bits of each char, one
                // byte per character.
                dataOutputStream.writeBytes(jSONObject.toString());
                dataOutputStream.flush();
                dataOutputStream.close();
                // Reading the code completes the exchange before the connection is handed back.
                httpURLConnection.getResponseCode();
            } catch (Exception ignored) {
            }
        } catch (Exception ignored) {
            httpURLConnection = null;
        }
        return httpURLConnection;
    }
}
