/*
 * Sends a GET request through an OkHttpAdapter and records the outcome in the supplied
 * FeedResponse. execute trims the URL, encodes its spaces, adds the given headers and applies the
 * caching settings to the adapter; for a refresh it drops the stored entry before sending. A 200
 * or 201 reply marks success with status code 1 and can store the body. Other replies go to the
 * adapter's wrapHttpError, and network exceptions become negative status codes.
 */
package com.library.adapter;

import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.helpers.NameValuePair;
import com.library.helpers.OkHttpAdapter;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Class to execute get HTTP request made by feed processor. using OKHTTP.
 * Reads response from server.
 * <br/>
 * Post http response, it wraps error code, error, response string in {@link FeedResponse}.
 */
public class OKGetFeedRequest implements FeedRequest {

    private FeedParams.GetReqFeedParam getRequest;
    private OkHttpAdapter mAdapter;
    private static final String TAG = "LOG_FEED";

    public OKGetFeedRequest(FeedParams.GetReqFeedParam getRequest, OkHttpAdapter adapter) {
        this.getRequest = getRequest;
        this.mAdapter = adapter;
    }

    /**
     * Method to execute get request using OKHTTP.
     *
     * @param response api response object
     */
    @Override
    public void execute(FeedResponse response) {
        String urlString = getRequest.url.trim();
        urlString = urlString.replace(" ", "%20");

        Request.Builder newRequestBuilder = new Request.Builder();
        // This runs outside the try block, so an IllegalArgumentException from OkHttp for a
        // malformed URL reaches the caller instead of setting a status code.
        newRequestBuilder.url(urlString);

        // Add header data
        List<NameValuePair> httpheaderParams = getRequest.httpHeaderParams;
        if (httpheaderParams != null) {
            for (NameValuePair keyValuePair : httpheaderParams) {
                newRequestBuilder.addHeader(keyValuePair.getName(), keyValuePair.getValue());
            }
        }

        // The flag is written to the adapter on each call, before the cache check below reads it
        // back.
        mAdapter.setCacheEnabled(getRequest.isFileCaching);


        if ((getRequest.cacheTimeInMins != -1)) {
            if (mAdapter.isCacheEnabled()) {
                CacheControl.Builder cacheControlBuilder = new CacheControl.Builder();
                // A value of -1 skips this step. Otherwise the minutes become a max-age directive,
                // so 5 gives max-age=300 seconds.
                cacheControlBuilder.maxAge(getRequest.cacheTimeInMins, TimeUnit.MINUTES);
                newRequestBuilder.cacheControl(cacheControlBuilder.build());
            }
        }

        Request newRequest = newRequestBuilder.build();

        try {

            if (getRequest.isToBeRefresh) {
                mAdapter.removeCacheEntry(newRequest);
            }

            String msg = "OkHttp: Executing Get Request for url-" + urlString;

            Response getResponse = mAdapter.execute(newRequest);
            // The raw reply is stored before its code is checked, so it is on the response for
            // failures as well as successes.
            response.setHttpResponse(getResponse);

            int httpStatusCode = getResponse.code();
            if (httpStatusCode == HttpURLConnection.HTTP_OK || httpStatusCode == HttpURLConnection.HTTP_CREATED) {
                msg = "OkHttp: Get Request Success Code-" + httpStatusCode;

                // If readResponse is false or the body is null, no response string is set, but the
                // request still counts as a success.
                if (getRequest.readResponse) {
                    String responseStr = mAdapter.getResponseBody(getResponse);
                    if (responseStr != null) {
                        response.setResonseString(responseStr);
                    }
                }

                response.setSucessStatus(true);
                response.setStatusCode(1);
            } else {
                mAdapter.wrapHttpError(getResponse, response);
            }

        } catch (UnknownHostException e) {
            // The narrower IOException subclasses are caught before IOException itself. An unknown
            // host gives -1002 without printing a trace.
            response.setStatusCode(-1002);
        } catch (ProtocolException e) {
            if (e.getStackTrace() != null) {
                e.printStackTrace();
            }
            response.setStatusCode(-1005);
        } catch (SocketTimeoutException timeout) {
            if (timeout.getStackTrace() != null) {
                timeout.printStackTrace();
            }

            response.setStatusCode(-1003);
        } catch (IOException e) {
            if (e.getStackTrace() != null) {
                e.printStackTrace();
            }
            // -1004 covers any I/O failure not caught above, including a non-2xx reply.
            response.setStatusCode(-1004);
        }
    }

}
