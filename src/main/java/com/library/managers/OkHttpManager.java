/*
 * Keeps one HTTP adapter behind a synchronized singleton and forwards cookie clearing and GET or
 * POST execution to it, with each result written into the FeedResponse the caller passes in.
 */
package com.library.managers;

import android.content.Context;

import com.library.adapter.HttpAdapter;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.helpers.OkHttpAdapter;

public class OkHttpManager
{

    private static final String TAG = "OkHttpManager";
    private static OkHttpManager sInstance;
    private HttpAdapter mHttpAdapter;

    private OkHttpManager()
    {

    }

    /**
     * The adapter is built from the context of the first call only; later contexts, including
     * null, are ignored.
     */
    public static synchronized OkHttpManager getInstance( Context context )
    {
        if( sInstance == null )
        {
            sInstance = new OkHttpManager();
            sInstance.mHttpAdapter = new OkHttpAdapter( context );
        }
        return sInstance;
    }

    public void clearCookies( boolean isToClearCookies )
    {
        if( mHttpAdapter == null )
        {
            return;
        }
        mHttpAdapter.clearCookies( isToClearCookies );
    }

    /**
     * FeedManager calls this from its background job and then reads the outcome from the same
     * feedResponse.
     */
    public void executeGetRequest( FeedParams.GetReqFeedParam getReqFeedParam, FeedResponse feedResponse )
    {
        mHttpAdapter.executeGet( getReqFeedParam, feedResponse );
    }

    public void executePostRequest( FeedParams.PostReqFeedParam postReqFeedParam, FeedResponse feedResponse )
    {
        mHttpAdapter.executePost( postReqFeedParam, feedResponse );
    }
}
