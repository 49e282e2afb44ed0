/*
 * Sends analytics events as JSON by HTTP POST for BaseCokeRequestService. sendEvents wraps a list
 * of JSON strings in one array, sendItem posts a single string, and both go through sendPost. The
 * body is gzipped when the inherited compressionEnabled flag is set, and a Content-Encoding gzip
 * header is added to match. A send counts as successful only for status 200 through 209, and every
 * failure is rethrown as a plain Exception with a generic message.
 */
package com.ixvevel.np.coke.service;

import android.content.Context;
import android.text.TextUtils;

import com.ixvevel.np.coke.manager.BaseCokeRequestService;

import app.resources2.ConfigResourceIds;
import app.prefs.DeviceInfo;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CokeRequestService extends BaseCokeRequestService {


    /**
     * Returns either gzip bytes or UTF-8 bytes. sendPost reads the same compressionEnabled flag
     * for its header, so the body and the header agree as long as the flag does not change during
     * one request.
     */
    private byte[] encodePayload(String data){
        byte[] encodedPayload = null;
        if(compressionEnabled)
            encodedPayload = DeviceInfo.gzipCompress(data);
        else{
            try {
                encodedPayload = data.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return encodedPayload;
    }

    @Override
    protected boolean sendEvents(List<String> events, String url) throws Exception {
        try {

            JSONArray array = new JSONArray();
            for(String s : events){
                // Empty strings are skipped. One string that is not valid JSON makes the whole
                // batch fail with the generic exception. For example, the list {"a":1} and ""
                // sends the array [{"a":1}].
                if(!TextUtils.isEmpty(s))
                    array.put(new JSONObject(s));
            }
            return sendPost(url, array.toString());

        } catch (Exception e) {
            throw new Exception("Invalid data or url");
        }
    }


    @Override
    protected boolean sendItem(String event, String url) throws Exception {

        try {
            final boolean post = sendPost(url, event);
            return post;
        } catch (Exception e) {
            throw new Exception("Invalid data or url");
        }
    }


    boolean sendPost(String urlStr, String data) throws Exception {
        try {
            URL url = new URL(urlStr);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // Only the connect timeout is set here, at 30 seconds.
            urlConnection.setConnectTimeout(30 * 1000);
            if(compressionEnabled)
                urlConnection.setRequestProperty("Content-Encoding", "gzip");
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("POST");


            OutputStream out = urlConnection.getOutputStream();
            final byte[] finalData = encodePayload(data);
            out.write(finalData);
            out.close();


            int statusCode = urlConnection.getResponseCode();
            urlConnection.disconnect();

            // The response body is never read; only the status code decides the result.
            return statusCode >= 200 && statusCode <= 209;

        } catch (Exception ex) {
            // Any failure, including an I/O error after connecting, is rethrown with the cause
            // appended to the message text.
            throw new Exception("Corrupt Url or Data" +ex.getCause());
        }

    }

    Context getAppContext() {
        return getApplicationContext();
    }
}
