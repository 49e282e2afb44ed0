/*
 * Wraps one shared analytics instance and one tracker, held in static fields so every use of the
 * singleton sees the same ones. initializeGa must run first: it creates mGa from the context,
 * builds the tracker when a property id is set, and keeps passing the boolean stored under
 * TRACKING_PREF_KEY to mGa.m through a preference listener. Each send method gets the tracker
 * through getGaTracker, which builds it on demand from GA_PROPERTY_ID or throws, then sends a
 * builder's result through R0.
 */
package com.library.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.android.gms.analytics.a;
import com.google.android.gms.analytics.b_2;
import com.google.android.gms.analytics.c_2;
import com.google.android.gms.analytics.d_2;
import com.google.android.gms.analytics.f_2;
import com.library.constants.AppConstants;

public class GoogleAnalyticsManager
{

    private static GoogleAnalyticsManager mGAManager = null;
    private static final String TRACKING_PREF_KEY = "trackingPreference";
    /**
     * Starts from AppConstants and is replaced by the two-argument initializeGa; while it is empty
     * no tracker is built.
     */
    private static String GA_PROPERTY_ID = AppConstants.GOOGLE_ANALYTICS_ID;

    // Dispatch period in seconds.
    private static final int GA_DISPATCH_PERIOD = 1;

    // Prevent hits from being sent to reports, i.e. during testing.
    private static final boolean GA_IS_DRY_RUN = false;

    /**
     * Set either by initializeGa or lazily by getGaTracker; getGaInstance returns mGa as it is,
     * which is null before initializeGa.
     */
    private static f_2 mTracker;

    private static a mGa;

    // Held here because preferences keep change listeners only weakly.
    private static SharedPreferences.OnSharedPreferenceChangeListener mPrefListener;

    public static a getGaInstance()
    {
        return mGa;
    }

    /*
     * Singleton Design Pattern Implementation
     */
    public static GoogleAnalyticsManager getInstance()
    {
        if( mGAManager == null )
        {
            mGAManager = new GoogleAnalyticsManager();
        }
        return mGAManager;
    }

    private GoogleAnalyticsManager()
    {

    }

    /**
     * Builds the tracker on first need from mGa with GA_PROPERTY_ID and calls Q0(true) on it; a
     * tracker created in initializeGa skips that call. mGa must already be set by initializeGa.
     */
    public f_2 getGaTracker()
    {
        if( !TextUtils.isEmpty( GA_PROPERTY_ID ) )
        {
            if( mTracker == null )
            {
                mTracker = mGa.l( GA_PROPERTY_ID );
                mTracker.Q0( true );
            }
        }

        // Throwing here means callers never get null; with an empty property id and no earlier
        // tracker, every call throws.
        if( mTracker == null )
        {
            throw new IllegalStateException( "Tracker is not initalised. You must call initializeGa before using. " );
        }
        return mTracker;
    }

    /**
     * Initialize Google Analytics.
     *
     * @param context Activity context
     */
    public void initializeGa( final Context context )
    {

        // Must run before any send method, because getGaTracker reads mGa.
        mGa = a.i( context );

        // Construct a new Tracker class with Google Analytics id.
        if( !TextUtils.isEmpty( GA_PROPERTY_ID ) )
        {
            mTracker = mGa.l( GA_PROPERTY_ID );
        }

        mGa.n( GA_IS_DRY_RUN );

        // respect user's tracking preferences
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences( context );
        // The stored flag defaults to false when the preference has never been written.
        mGa.m( preferences.getBoolean( TRACKING_PREF_KEY, false ) );
        // The listener re-reads the flag on each change to TRACKING_PREF_KEY and applies it
        // through a fresh a.i(context) call; other keys are ignored.
        mPrefListener = new SharedPreferences.OnSharedPreferenceChangeListener()
        {
            @Override
            public void onSharedPreferenceChanged( SharedPreferences sharedPreferences, String key )
            {
                if( key.equals( TRACKING_PREF_KEY ) )
                {
                    a.i( context ).m( sharedPreferences.getBoolean( key, false ) );
                }
            }

        };
        preferences.registerOnSharedPreferenceChangeListener( mPrefListener );

    }

    /**
     * Initialize Google Analytics.
     *
     * @param context Activity context
     */
    public void initializeGa( final Context context, String ApiKey )
    {
        // Also overwrites the shared constant, so other readers of
        // AppConstants.GOOGLE_ANALYTICS_ID see the new key before the tracker is rebuilt.
        AppConstants.GOOGLE_ANALYTICS_ID = ApiKey;

        GA_PROPERTY_ID = ApiKey;

        initializeGa( context );
    }

    public void sendCustomDimension( String value )
    {
        // Uses custom index 1.
        sendCustomDimension( 1, value );
    }

    /**
     * Each call passes a fixed screen name to T0, then sends a d_2 built with the given index and
     * value.
     */
    public void sendCustomDimension( int customId, String value )
    {
        getGaTracker().T0( "Analytics Reciever" );
        f_2 gaTracker = getGaTracker();
        c_2< d_2 > screenBuilder = new d_2();
        screenBuilder.g( customId, value );
        gaTracker.R0( ( ( d_2 ) screenBuilder ).d() );
    }

    // Setting GA DATA
    public void setGoogleAnalyticsValue( String sectionName )
    {
        if( !TextUtils.isEmpty( sectionName ) )
        {

            if( getGaTracker() != null )
            {
                getGaTracker().T0( sectionName );
                getGaTracker().R0( new d_2().d() );
            }
        }

    }

    // Setting GA Event
    public void setGoogleAnalyticsEvent( String category, String action )
    {
        // Only this overload skips an empty category; the three- and four-argument forms send
        // whatever they are given.
        if( !TextUtils.isEmpty( category ) )
        {

            if( getGaTracker() != null )
            {
                getGaTracker().T0( category );
                f_2 gaTracker = getGaTracker();
                b_2 eventBuilder = new b_2();
                eventBuilder.j( category );
                eventBuilder.i( action );
                gaTracker.R0( eventBuilder.d() );
            }
        }

    }

    // Setting GA Event
    public void setGoogleAnalyticsEvent( String category, String action, String label )
    {

        if( getGaTracker() != null )
        {
            getGaTracker().T0( category );
            f_2 gaTracker = getGaTracker();
            b_2 eventBuilder = new b_2();
            eventBuilder.j( category );
            eventBuilder.i( action );
            eventBuilder.k( label );
            gaTracker.R0( eventBuilder.d() );
        }
    }

    // Setting GA Event
    public void setGoogleAnalyticsEvent( String category, String action, String label, Long value )
    {

        // Same as the three-argument form, with value also passed to the builder through l.
        if( getGaTracker() != null )
        {
            getGaTracker().T0( category );
            f_2 gaTracker = getGaTracker();
            b_2 eventBuilder = new b_2();
            eventBuilder.j( category );
            eventBuilder.i( action );
            eventBuilder.k( label );
            eventBuilder.l( value );
            gaTracker.R0( eventBuilder.d() );
        }
    }

}
