/*
 * Sends a POST request through an OkHttpAdapter and records the outcome in the supplied
 * FeedResponse, following the same steps as the GET request but with no cache handling. The
 * adapter builds the body from the request parameters. A 200 or 201 reply sets status code 1 and
 * stores the body when it is not null. Other replies go to wrapHttpError, and network exceptions
 * map to -1002, -1005, -1003 or -1004.
 */
package com.library.adapter;

import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.helpers.NameValuePair;
import com.library.helpers.OkHttpAdapter;

import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Class to execute post HTTP request made by feed processor. using OKHTTP.
 * Reads response from server.
 * <br/>
 * Post http response, it wraps error code, error, response string in {@link FeedResponse}.
 */
public class OKPostFeedRequest implements FeedRequest {

    private FeedParams.PostReqFeedParam postRequestParam;
    private OkHttpAdapter mAdapter;
    private static final String TAG = "LOG_FEED";

    public OKPostFeedRequest(FeedParams.PostReqFeedParam postRequestParam, OkHttpAdapter adapter) {
        this.postRequestParam = postRequestParam;
        this.mAdapter = adapter;
    }

    /**
     * Method to execute post request using OKHTTP.
     *
     * @param response api response object
     */
    @Override
    public void execute(FeedResponse response) {
        String urlString = postRequestParam.url.trim();
        // Only the surrounding whitespace is trimmed and inner spaces become %20; no other
        // characters are encoded.
        urlString = urlString.replace(" ", "%20");

        Request.Builder newRequestBuilder = new Request.Builder();
        newRequestBuilder.url(urlString);

        // Add header data - Post
        List<NameValuePair> httpheaderParams = postRequestParam.httpHeaderParams;
        if (httpheaderParams != null) {
            for (NameValuePair keyValuePair : httpheaderParams) {
                newRequestBuilder.addHeader(keyValuePair.getName(), keyValuePair.getValue());
            }
        }

        // The body is built before the try block, so any exception thrown while creating it
        // reaches the caller instead of setting a status code.
        newRequestBuilder.post(mAdapter.getPostRequestBodyUsingMimeType(postRequestParam));
        Request newRequest = newRequestBuilder.build();

        try {

            String msg = "OkHttp: Executing Post Request for url-" + urlString;
            Response response_post = mAdapter.execute(newRequest);
            // Stored before the status check, so the raw reply is available to callers whichever
            // branch runs.
            response.setHttpResponse(response_post);

            int httpStatusCode = response_post.code();
            if (httpStatusCode == HttpURLConnection.HTTP_OK || httpStatusCode == HttpURLConnection.HTTP_CREATED) {
                msg = "OkHttp: OkHttpManager Post Request Success Code-" + httpStatusCode;

                // Unlike the GET request, the body is always read on success; no flag can skip it.
                String responseStr = mAdapter.getResponseBody(response_post);
                if (responseStr != null) {
                    response.setResonseString(responseStr);
                }

                response.setSucessStatus(true);
                response.setStatusCode(1);
            } else {
                mAdapter.wrapHttpError(response_post, response);
            }
        } catch (UnknownHostException e) {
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
            // Any other I/O failure, after the narrower cases above, gives -1004.
            response.setStatusCode(-1004);
        }
    }


}
