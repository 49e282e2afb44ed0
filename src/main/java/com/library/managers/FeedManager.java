/*
 * Serves GET and POST requests through a singleton that layers an in-memory map, a database table
 * and the network, and hands each result to the caller's OnDataProcessed callback. A GET is
 * answered at once from hmpCache when fresh. Otherwise a TaskManager job is queued: its background
 * half checks the database, then calls OkHttpManager and parses and caches the result, and its
 * completion half falls back to memory on failure, reports errors and invokes the callback.
 * Results for task ids deregistered through removeCallBacks are dropped. checkSetCache or
 * initDBHelper must run before any database access, since only they set mContext.
 */
package com.library.managers;

import android.content.Context;
import android.text.TextUtils;

import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.db.helper.BaseDBHelper;
import com.library.db.helper.DBContent;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.helpers.TaskURLMap;
import com.library.parsers.JSONParserAdapter;
import com.library.util.Serializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FeedManager
{

    private Context mContext;
    private static FeedManager mInstance = null;
    /**
     * Keyed by URL; each value is either the raw response String or the parsed BusinessObject,
     * depending on whether the request named a model class. Being static, it outlives a reset of
     * mInstance and has to be cleared explicitly.
     */
    private static Map< String, Object > hmpCache = Collections.synchronizedMap( new HashMap< String, Object >() );
    /**
     * Keyed by URL; each value is the fetch time in epoch milliseconds written as a decimal
     * string, which hasCachingTimeExpired parses back with Long.parseLong.
     */
    private static Map< String, String > hmpUrlTimeStamp = Collections.synchronizedMap( new HashMap< String, String >() );
    /**
     * URLs ordered most recently used first, loaded lazily from the database by
     * maintainUrlCapCount and kept at or below MAX_URL_CACHE_COUNT; null means not loaded yet.
     */
    private ArrayList< String > urlListForMaximumCapping;

    /**
     * While true, checkForMendatoryParams throws on a missing url or callback; checkSetCache
     * overwrites it from the app's debuggable flag.
     */
    private Boolean mEnableDebugging = true;
    private String mDebugTag = "LOG_FEED";
    private AppErrorListner mErrorListner;

    public interface OnDataProcessed
    {
        void onDataProcessed( Response feedResponse );
    }

    public interface AppErrorListner
    {
        void onErrorListner( FeedResponse feedResponse );
    }

    /**
     * Freshness window used when a request's cacheTimeInMins is zero or negative; 240 minutes is
     * four hours.
     */
    private int FEED_CACHED_TIME_THRESHOLD_MINS = 240;
    private int MAX_URL_CACHE_COUNT = 150;

    private boolean IS_MAX_URL_CACHE_REQUIRED = true;

    // Task id to requested URLs
    private ArrayList< TaskURLMap > arrListTaskUrlMap = new ArrayList< TaskURLMap >();

    /*************************************************************************
     * Singleton Support
     */
    public static FeedManager getInstance()
    {
        if( mInstance == null )
        {
            mInstance = new FeedManager();
        }
        return mInstance;
    }

    private FeedManager()
    {

    }

    /**
     * Resets the singleton and wipes both static maps, the task registry and the feed table in the
     * database. The next getInstance builds an instance with no context, so initDBHelper or
     * checkSetCache has to run again before database work.
     */
    public void clearFeedManager()
    {
        mInstance = null;
        urlListForMaximumCapping = null;
        arrListTaskUrlMap.clear();
        hmpCache.clear();
        hmpUrlTimeStamp.clear();

        DBContent.clearData( mContext, DBContent.FeedColumns.TBL_TYPE );
    }

    /*************************************************************************
     * 
     * Task URL Mapping
     */

    private void addTaskUrlMapping( int activityTaskId, String url )
    {
        // A task id of -1 means the request is not tied to a task, so nothing is recorded and
        // hasCallbackRemoved always lets its result through.
        if( activityTaskId == -1 )
        {
            return;
        }

        Boolean bIsFound = false;
        // At most one TaskURLMap exists per task id: a known id gets the URL appended, and an
        // unknown one gets a new entry.
        for( TaskURLMap taskURlMapping : arrListTaskUrlMap )
        {
            if( taskURlMapping.getTaskId() == activityTaskId )
            {
                taskURlMapping.getArrLstUrl().add( url );
                bIsFound = true;
                break;
            }
        }

        if( !bIsFound )
        {
            TaskURLMap newTaskURlMapping = new TaskURLMap();
            newTaskURlMapping.setTaskId( activityTaskId );
            newTaskURlMapping.getArrLstUrl().add( url );
            arrListTaskUrlMap.add( newTaskURlMapping );
        }
    }

    /**
     * Deregisters a task so that a request still in flight for it finds no entry in
     * hasCallbackRemoved and skips both callbacks; an unknown id does nothing.
     */
    public void removeCallBacks( int activityTaskId )
    {
        int i = -1;

        for( TaskURLMap arrLstTaskMap : arrListTaskUrlMap )
        {
            if( arrLstTaskMap.getTaskId() == activityTaskId )
            {
                i = arrListTaskUrlMap.indexOf( arrLstTaskMap );
            }
        }

        if( i != -1 )
        {
            arrListTaskUrlMap.remove( i );
        }

    }

    /**
     * Returns true only for a real task id that no longer has an entry, meaning removeCallBacks
     * ran after the request was queued.
     */
    private Boolean hasCallbackRemoved( int activityTaskId )
    {
        if( activityTaskId == -1 ) // If not assigned any task ID
        {
            return false;
        }
        else
        {
            // Iterate through the arrLst hasTaskExpired
            for( TaskURLMap arrLstTaskMap : arrListTaskUrlMap )
            {
                if( arrLstTaskMap.getTaskId() == activityTaskId )
                {
                    return false;
                }
            }
        }
        return true;
    }

    /*************************************************************************
     *
     * Private Methods.
     */

    private void checkForMendatoryParams( FeedParams.FeedParam requestParam )
    {
        // Both checks throw only while mEnableDebugging is true; with it off the request goes
        // ahead without a url or callback.
        if( requestParam.url == null || requestParam.url.length() == 0 )
        {
            if( mEnableDebugging )
            {
                throw new NullPointerException( "URL is null or url length is 0." );
            }
        }
        if( requestParam.onDataProcessed == null )
        {
            if( mEnableDebugging )
            {
                throw new NullPointerException( "Callbackhandler can't be null." );
            }
        }
    }

    /**
     * Returns false when the URL has no timestamp, so an unstamped entry counts as fresh. Example
     * with the default 240 minutes: stamped at 1,000,000 ms and checked at 15,460,000 ms gives
     * 14,460 seconds, over the 14,400-second limit, so it returns true.
     */
    private Boolean hasCachingTimeExpired( FeedParams.GetReqFeedParam getReqParam )
    {

        String httpCallbackURL = getReqParam.url;
        int cacheTimeInMins = getReqParam.cacheTimeInMins;

        if( cacheTimeInMins <= 0 )
        {
            cacheTimeInMins = FEED_CACHED_TIME_THRESHOLD_MINS;
        }

        if( hmpUrlTimeStamp.containsKey( httpCallbackURL ) )
        {
            String strCachedTimeInMillis = hmpUrlTimeStamp.get( httpCallbackURL );
            long lCachedTimeInMillis = Long.parseLong( strCachedTimeInMillis );

            long currentTimeInMillis = new Date().getTime();

            long diff = currentTimeInMillis - lCachedTimeInMillis;
            // Milliseconds are truncated to whole seconds and the comparison is strict, so an age
            // of exactly the limit is still fresh.
            int seconds = ( int ) ( diff / 1000 );
            if( seconds > ( cacheTimeInMins * 60 ) )
            {
                return true;
            }
        }
        else
        {
            return false;
        }
        return false;
    }

    /**
     * Fills feedResponse from hmpCache and flags it as a successful cache hit;
     * shouldGetAsBusinessObj must match what was stored for the URL, because the BusinessObject
     * branch casts the value.
     */
    private Boolean hasDataFoundInLocalCache( String url, FeedResponse feedResponse, Boolean shouldGetAsBusinessObj /* For Model in Hashmap */)
    {
        if( hmpCache.containsKey( url ) )
        {
            feedResponse.setSucessStatus( true );
            feedResponse.setDataFromCache( true );
            if( shouldGetAsBusinessObj )
            {
                BusinessObject modelObj = ( BusinessObject ) hmpCache.get( url );
                feedResponse.setBusinessObj( modelObj );
            }
            else
            {
                String responseText = hmpCache.get( url ).toString();
                feedResponse.setResonseString( responseText );
            }
            return true;
        }
        else
        {
            return false;
        }
    }

    // maintain count
    private synchronized void maintainUrlCapCount( String url )
    {
        // With capping off nothing is tracked. Otherwise the list keeps least-recently-used order:
        // a known URL moves to index 0, and a new one goes in at 0 after the oldest entry is
        // evicted from both list and database when the list is full.
        if( !IS_MAX_URL_CACHE_REQUIRED )
        {
            if( TextUtils.isEmpty( url ) )
            {
                return;
            }
            return;
        }
        if( urlListForMaximumCapping == null )
        {
            // The first use loads the stored URLs from the database and trims any beyond the cap.
            urlListForMaximumCapping = DBContent.Feed.getArrayListofStoredUrls( mContext );
            setDbUrlToMaxLimit();
        }
        int size = urlListForMaximumCapping.size();

        if( size > 0 )
        {
            int urlIndex = -1;
            for( int i = 0; i < urlListForMaximumCapping.size(); i++ )
            {
                String giveUrl = urlListForMaximumCapping.get( i );
                // url has to be non-null here, because equals is called on it.
                if( url.equals( giveUrl ) )
                {
                    urlIndex = i;
                    break;
                }
            }
            if( urlIndex != -1 )
            {
                urlListForMaximumCapping.remove( urlIndex );
                urlListForMaximumCapping.add( 0, url );
            }
            else
            // url not found
            {
                // Example with MAX_URL_CACHE_COUNT at 150: at size 150 a new URL evicts index 149,
                // deletes that feed row and goes in at 0, so the size stays 150. Below the cap the
                // list just grows by one.
                if( size == MAX_URL_CACHE_COUNT )
                {
                    // remove the last index
                    String deletedUrl = urlListForMaximumCapping.get( size - 1 );
                    urlListForMaximumCapping.remove( size - 1 );
                    DBContent.Feed.deleteFeed( mContext, deletedUrl );
                    urlListForMaximumCapping.add( 0, url );
                }
                else
                {
                    urlListForMaximumCapping.add( 0, url );
                }
            }
        }
        else
        {
            urlListForMaximumCapping.add( 0, url );
        }
    }

    /**
     * Example: 160 stored URLs with a cap of 150 deletes the database rows for indices 150 to 159,
     * then the subList clear drops those ten entries and leaves 150.
     */
    private void setDbUrlToMaxLimit()
    {
        if( !IS_MAX_URL_CACHE_REQUIRED )
        {
            return;
        }
        int size = urlListForMaximumCapping.size();

        if( size > MAX_URL_CACHE_COUNT )
        {
            for( int i = MAX_URL_CACHE_COUNT; i < urlListForMaximumCapping.size(); i++ )
            {
                // remove delete from DB
                String giveUrl = urlListForMaximumCapping.get( i );
                DBContent.Feed.deleteFeed( mContext, giveUrl );
            }
            // drop the URLs just deleted from DB
            urlListForMaximumCapping.subList( MAX_URL_CACHE_COUNT, urlListForMaximumCapping.size() ).clear();
        }
    }

    /**
     * DBContent.Feed.getFeed is handed both static maps, and the following lines read the URL's
     * value back from hmpCache, so a hit is expected to have loaded it there. A hit also counts as
     * a use in the recently used list.
     */
    private Boolean hasDataFoundInDB( String url, FeedResponse feedResponse, Boolean shouldGetAsBusinessObj /* For Model in Hashmap */, Class< ? > classNameObj )
    {
        if( DBContent.Feed.getFeed( mContext, url, hmpCache, hmpUrlTimeStamp, shouldGetAsBusinessObj, classNameObj ) )
        {
            feedResponse.setSucessStatus( true );
            feedResponse.setDataFromCache( true );
            if( shouldGetAsBusinessObj )
            {
                BusinessObject modelObj = ( BusinessObject ) hmpCache.get( url );
                feedResponse.setBusinessObj( modelObj );
            }
            else
            {
                String responseText = hmpCache.get( url ).toString();
                feedResponse.setResonseString( responseText );
            }
            // maintain count
            maintainUrlCapCount( url );
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Throws when initDBHelper has not run; null response text writes nothing and leaves the
     * recently used list unchanged.
     */
    private void insertInFeedDB( String url, String feedResponseText, Boolean shouldGetAsBusinessObj )
    {
        if( mContext == null )
        {
            throw new NullPointerException( "Please initialize DB helper first. Please call initDBHelper from Your splash screen or Home." );
        }
        else if( feedResponseText != null )
        {
            maintainUrlCapCount( url );

            DBContent.Feed.insertFeed( mContext, url, feedResponseText, shouldGetAsBusinessObj );
        }
    }

    /**
     * context is only passed to OkHttpManager.getInstance, which uses it just when creating its
     * singleton; all database work uses mContext instead.
     */
    protected void executeGetRequest( final FeedParams.GetReqFeedParam getFeedParam, final Context context )
    {
        checkForMendatoryParams( getFeedParam );
        final String url = getFeedParam.url;
        final FeedResponse feedResponse = new FeedResponse();
        // Memory is checked up front only for a non-refresh request inside its freshness window; a
        // hit calls back synchronously on the calling thread, and no job is queued.
        if( getFeedParam.isToBeRefresh == false && !hasCachingTimeExpired( getFeedParam ) )
        {
            // local cache
            if( hasDataFoundInLocalCache( url, feedResponse, getFeedParam.modelClassName == null ? false : true ) )
            {
                getFeedParam.onDataProcessed.onDataProcessed( feedResponse );
                // maintain count
                maintainUrlCapCount( url );
                return;
            }
        }

        final int activtyTaskId = getFeedParam.activityTaskId;

        // add the call backs with url mapping
        addTaskUrlMapping( activtyTaskId, url );

        // check for task id and not removed
        TaskManager.getInstanse().queueJob( new TaskManager.TaskListner()
        {

            // When the task was deregistered the result is dropped silently, so neither the error
            // listener nor the callback runs.
            @Override
            public void onBackGroundTaskCompleted()
            {
                // get if for task id to remove if not ignore

                if( hasCallbackRemoved( activtyTaskId ) )
                {
                    return;
                }

                // If the background half did not succeed and no refresh was forced, any value in
                // hmpCache is delivered instead, flagged as from cache, and the error listener is
                // skipped.
                if( feedResponse.hasSucceeded() == false && getFeedParam.isToBeRefresh == false )
                // failure Start
                {
                    if( hasDataFoundInLocalCache( url, feedResponse, getFeedParam.modelClassName == null ? false : true ) )
                    {
                        getFeedParam.onDataProcessed.onDataProcessed( feedResponse );
                        maintainUrlCapCount( url );
                        return;
                    }
                }

                // The shared error listener hears about failures in addition to the caller's
                // callback, which still runs.
                if( !feedResponse.hasSucceeded() )
                {
                    if( mErrorListner != null )
                    {
                        mErrorListner.onErrorListner( feedResponse );
                    }
                }
                getFeedParam.onDataProcessed.onDataProcessed( feedResponse );
            }

            @Override
            public void doBackGroundTask()
            {

                // Cookies are cleared or kept per request, before both the database lookup and the
                // network call.
                OkHttpManager.getInstance( context ).clearCookies( getFeedParam.isToClearCookies );
                // A database hit fills feedResponse and hmpCache. While the entry is still fresh
                // the job ends without a network call; otherwise the network result overwrites the
                // response.
                if( getFeedParam.isToBeRefresh == false && hasDataFoundInDB( url, feedResponse, getFeedParam.modelClassName == null ? false : true, getFeedParam.modelClassName ) )

                {
                    if( !hasCachingTimeExpired( getFeedParam ) )
                    {

                        return; // return from here to callbacks
                    }
                }
                OkHttpManager.getInstance( context ).executeGetRequest( getFeedParam, feedResponse );
                // Set after the call, so a response first filled from the database is no longer
                // flagged as cached.
                feedResponse.setDataFromCache( false );

                if( feedResponse.hasSucceeded() )
                {
                    if( getFeedParam.modelClassName != null )
                    {
                        // A null model means parsing failed, which turns the request into a
                        // failure with status -1201 even though the HTTP call succeeded.
                        BusinessObject modelObj = JSONParserAdapter.getBusinessObject( getFeedParam, feedResponse );
                        if( modelObj == null )
                        {
                            feedResponse.setSucessStatus( false );
                            feedResponse.setStatusCode( -1201 );
                        }
                        else
                        {
                            // The timestamp is written only after a successful parse, which
                            // restarts the freshness window for this URL.
                            hmpUrlTimeStamp.put( url, String.valueOf( new Date().getTime() ) );

                            String response = Serializer.serialize( modelObj );
                            // The database holds the serialized model, stored with the object flag
                            // false, while hmpCache keeps the object itself.
                            if( getFeedParam.isToBeCached )
                            {
                                if( mContext == null )
                                {
                                    throw new NullPointerException( "Please initialize DB helper first. Please call initDBHelper from Your splash screen or Home." );
                                }
                                else if( response != null )
                                {
                                    insertInFeedDB( url, Serializer.serialize( modelObj ), false );
                                }
                            }
                            feedResponse.setBusinessObj( modelObj );
                            hmpCache.put( url, modelObj );
                        }
                    }
                    else
                    {
                        // if no model passed then String::Resolved
                        String responseText = feedResponse.getResonseString();
                        if( TextUtils.isEmpty( responseText ) )
                        {
                            feedResponse.setSucessStatus( false );
                            feedResponse.setStatusCode( -1201 );
                            insertInFeedDB( url, feedResponse.getResonseString(), false );
                        }
                        else
                        {
                            // Strings follow the same order as models: stamp the time, optionally
                            // write a database copy, then put the value in memory.
                            hmpUrlTimeStamp.put( url, String.valueOf( new Date().getTime() ) );
                            if( getFeedParam.isToBeCached )
                            {
                                if( mContext == null )
                                {
                                    throw new NullPointerException( "Please initialize DB helper first. Please call initDBHelper from Your splash screen or Home." );
                                }
                                else
                                {
                                    insertInFeedDB( url, responseText, false );
                                }
                            }
                            hmpCache.put( url, responseText );
                        }
                    }
                }

            }
        } );
    }

    protected void executePutRequest( FeedParams.PutReqFeedParam putFeedParam, Context context )
    {
    }

    /**
     * POST results are never read from or written to either cache; only the parse and empty-body
     * checks turn an HTTP success into a failure with status -1201.
     */
    protected void executePostRequest( final FeedParams.PostReqFeedParam postFeedParam, final Context context )
    {

        // / MANDATORY PARAM CHECKING
        checkForMendatoryParams( postFeedParam );
        final String url = postFeedParam.url;
        final FeedResponse feedResponse = new FeedResponse();
        final int activtyTaskId = postFeedParam.activityTaskId;

        // add the call backs with url mapping
        addTaskUrlMapping( activtyTaskId, url );

        // Start: Processing on Background
        TaskManager.getInstanse().queueJob( new TaskManager.TaskListner()
        {

            // When the task was deregistered the result is dropped, so neither the error listener
            // nor the callback runs.
            @Override
            public void onBackGroundTaskCompleted()
            {
                // get if for task id to remove if not ignore
                if( hasCallbackRemoved( activtyTaskId ) )
                {
                    return; // do-nothing return
                }

                if( !feedResponse.hasSucceeded() )
                {
                    if( mErrorListner != null )
                    {
                        mErrorListner.onErrorListner( feedResponse );
                    }
                }
                postFeedParam.onDataProcessed.onDataProcessed( feedResponse );
            }

            @Override
            public void doBackGroundTask()
            {

                OkHttpManager.getInstance( context ).clearCookies( postFeedParam.isToClearCookies );
                OkHttpManager.getInstance( context ).executePostRequest( postFeedParam, feedResponse );

                if( feedResponse.hasSucceeded() )
                {
                    if( postFeedParam.modelClassName != null )
                    {
                        BusinessObject modelObj = JSONParserAdapter.getBusinessObject( postFeedParam, feedResponse );
                        if( modelObj == null )
                        {
                            {
                                feedResponse.setSucessStatus( false );
                                feedResponse.setStatusCode( -1201 );
                            }
                        }
                        else
                        {
                            feedResponse.setBusinessObj( modelObj );
                        }
                    }
                    else
                    {
                        {
                            // if no model passed then String::Resolved
                            String responseText = feedResponse.getResonseString();
                            if( TextUtils.isEmpty( responseText ) )
                            {
                                feedResponse.setSucessStatus( false );
                                feedResponse.setStatusCode( -1201 );
                            }
                        }
                    }
                }
            }
        } );

    }

    /**
     * Returns whatever hmpCache holds for the URL, a String or a BusinessObject, or null when
     * absent; freshness is not checked.
     */
    public Object getDataObjectFromLocalCache( String url )
    {
        return hmpCache.get( url );
    }

    /*************************************************************************
     *
     * Public Methods.
     */

    public void forceCache( String url, String response )
    {
        // Writes the database copy and stamps the URL as fresh now but leaves hmpCache untouched,
        // so the next non-refresh GET for it is answered from the database in the background job.
        insertInFeedDB( url, response, false );
        hmpUrlTimeStamp.put( url, String.valueOf( new Date().getTime() ) );
    }

    public void checkSetCache( Context context, int cachedTime, int maxUrlCacheCount, boolean isCacheMaxUrlCount )
    {
        // Sets the freshness window in minutes, then applies the URL cap settings.
        this.FEED_CACHED_TIME_THRESHOLD_MINS = cachedTime;
        checkSetCache( context, maxUrlCacheCount, isCacheMaxUrlCount );
    }

    public void checkSetCache( Context context, int maxUrlCacheCount, boolean isCacheMaxUrlCount )
    {
        MAX_URL_CACHE_COUNT = maxUrlCacheCount;
        IS_MAX_URL_CACHE_REQUIRED = isCacheMaxUrlCount;
        // Debug mode and the database context are set only while the memory cache is empty, so a
        // call after data is cached changes just the cap settings.
        if( hmpCache.size() == 0 )
        {
            mEnableDebugging = ( context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE ) != 0;
            initDBHelper( context );
        }
    }

    /**
     * Passes a null context, which reaches OkHttpManager.getInstance and is used only if that
     * singleton does not exist yet.
     */
    public void executeRequest( FeedParams.FeedParam feedParam )
    {
        executeRequest( feedParam, null );
    }

    public void executeRequest( FeedParams.FeedParam requestFeedParam, Context context )
    {
        // A FeedParam of any other type is ignored, and no callback runs.
        if( requestFeedParam instanceof FeedParams.GetReqFeedParam )
        {
            executeGetRequest( ( FeedParams.GetReqFeedParam ) requestFeedParam, context );
        }
        else if( requestFeedParam instanceof FeedParams.PostReqFeedParam )
        {
            executePostRequest( ( FeedParams.PostReqFeedParam ) requestFeedParam, context );
        }
        else if( requestFeedParam instanceof FeedParams.PutReqFeedParam )
        {
            executePutRequest( ( FeedParams.PutReqFeedParam ) requestFeedParam, context );
        }
    }

    public void initDBHelper( Context context )
    {
        // Keeps the application context rather than the one given; every database call in the
        // manager goes through it.
        mContext = context.getApplicationContext();
        BaseDBHelper.getInstance( mContext );

    }

    public void initDBHelper( Context context, AppErrorListner appErrorListner )
    {
        mErrorListner = appErrorListner;
        this.initDBHelper( context );
    }

    public void setDebugingEnable( Boolean flag, String tag )
    {
        mEnableDebugging = flag;
        mDebugTag = tag;
    }

    /**
     * Does the same as clearFeedManager but leaves the database table intact, so later GETs can
     * still be answered from it.
     */
    public void truncateFeedManager()
    {
        mInstance = null;
        urlListForMaximumCapping = null;
        arrListTaskUrlMap.clear();
        hmpCache.clear();
        hmpUrlTimeStamp.clear();
    }

}
