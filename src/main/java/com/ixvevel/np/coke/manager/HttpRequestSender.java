/*
 * Performs one HTTP request described by an HttpRequest and returns the response body as bytes,
 * un-gzipping it when the server reports Content-Encoding gzip. buildPayload opens the connection,
 * writes the body only for POST, and reads the body only for status 200 through 209. Any other
 * status, a null argument or any exception yields null.
 */
package com.ixvevel.np.coke.manager;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import net.rentarex.HttpRequest;

public final class HttpRequestSender extends RequestBuilder {

    /**
     * Copies the whole stream in 1 KB chunks until read returns -1. Returns null if reading or
     * decompression fails with an IOException.
     */
    private byte[] readBytes(InputStream inputStream, boolean gzip) {
        try {
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];
            int len;
            InputStream is = gzip ? new GZIPInputStream(inputStream) : inputStream;
            while ((len = is.read(buffer)) >= 0) {
                byteBuffer.write(buffer, 0, len);
            }
            is.close();
            return byteBuffer.toByteArray();
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    protected byte[] buildPayload(Context context, HttpRequest request) {
        byte[] response = null;
        if (context != null && request != null) {
            try {
                URL url1 = new URL(request.getUrl());
                HttpURLConnection connection1 = (HttpURLConnection) url1.openConnection();
                // The connect timeout comes from getStatusCode(), the read timeout from
                // getRetryCount() and the Content-Type header from getResponse().
                // HttpURLConnection takes both timeouts in milliseconds.
                connection1.setConnectTimeout(request.getStatusCode());
                connection1.setReadTimeout(request.getRetryCount());
                connection1.setRequestProperty("Content-Type", request.getResponse());
                connection1.setDoInput(true);
                // Output is enabled only for POST, so only a POST request sends a body.
                connection1.setDoOutput("POST".equalsIgnoreCase(request.getMethodName()));
                connection1.setRequestMethod(request.getMethodName());
                if ("POST".equalsIgnoreCase(request.getMethodName())) {
                    OutputStream out = connection1.getOutputStream();
                    out.write(request.getBody());
                    out.close();
                }

                int statusCode = connection1.getResponseCode();
                // Success is any status from 200 to 209. For any other status, response stays null
                // and the body is never read.
                if (statusCode >= 200 && statusCode <= 209) {
                    final String encoding = connection1.getContentEncoding();
                    final InputStream inputStream = connection1.getInputStream();
                    final boolean gzip = "gzip".equalsIgnoreCase(encoding);
                    response = readBytes(inputStream, gzip);
                }
                connection1.disconnect();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return response;
    }
}
