package com.library.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

public class DeviceResourceManager {
	private Context mContext = null;
	private Display display=null;
	/**
	 * Zero means the density has not been read yet; it is loaded once and then reused.
	 */
	private float mScreenDinsity = 0;
	
	private SharedPreferences mPref=null;
	private SharedPreferences.Editor mEditor=null;
	
	public DeviceResourceManager(Context context) {
		this.mContext = context;
	}

	/*
     *	returns the screen width in pixels
     *	
     * @return int
     */
	@SuppressWarnings("deprecation")
	public int getScreenWidth() {
	    // The Display is fetched once and kept for later width and height calls.
	    if(display == null){
	        display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
	    }
	    return display.getWidth();
	}
	
	/*
     *	returns the screen height in pixels
     *	
     * @return int
     */
	@SuppressWarnings("deprecation")
	public int getScreenHeight() {
	    if(display == null){
	        display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
	    }
	    return display.getHeight();
	}
	
	/*
	 * returns the screen density in float
	 * use this density to convert dp values to respective pixel values
	 * 
	 * @return float
	 */
	public float getScreenDensity() {
		if(mScreenDinsity==0){
			mScreenDinsity = mContext.getResources().getDisplayMetrics().density; 
		}
		return mScreenDinsity;
	}

	/*
	 * returns the minimum pixels required to calculate a swipe event
	 *	
	 * @return int
	 */
	public int getSwipeMinDistance() {
		// Read fresh on each call; the touch slop is already scaled to the screen density.
		return ViewConfiguration.get(mContext).getScaledTouchSlop();
	}

	/*
     * Converts the dp value to pixels and returns the converted value
     * 
     * @param int dp 
     * @return int
     */
	public int convertDIPToPX(int dp) {
		// Rounded to the nearest pixel: 16 dp at density 1.5 gives 24, and 10 dp at 2.625 gives
		// 26.25, which becomes 26.
		int pixel=Math.round((dp*getScreenDensity()));
		return pixel;
	}

    /*
     *	Adds boolean value to the shared pref with the provided string as a key
     *	
     * @param String  key
     *  @param boolean value
     * @return void
     */
	public void addToSharedPref(String key,Boolean value) {
		// Each key gets its own preferences file named by the key, so reads must use the same key.
		// A null value fails when unboxed by putBoolean.
		mPref=mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
		mEditor = mPref.edit();
		mEditor.putBoolean(key, value);
		mEditor.commit();
	}
	
    /*
     *	Adds string value to the shared pref with the provided string as a key
     *	
     * @param string  key
     *  @param string value
     * @return void
     */
	public  void addToSharedPref(String key,String value,boolean asyncUpdate) {
		mPref=mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
		mEditor = mPref.edit();
		mEditor.putString(key, value);
		
		// apply writes in the background; commit blocks the calling thread until it is written.
		if(asyncUpdate)
			mEditor.apply();
		else
			mEditor.commit();
	}
	
	public void clearSharedPref(String key){
		mPref=mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
		mEditor = mPref.edit();
		// Only the entry is removed; the preferences file named by the key stays.
		mEditor.remove(key);
		mEditor.commit();
	}
	
	public void addToSharedPrefAsync(String key,String value){
		/** 
		 * Do not use this method for storing frequently updating data..
		 */
		addToSharedPref(key, value, true);
	}

    /*
     *	It returns the data stored at provided key in SharedPreference. pref key name and key that is called to get data had to be same.
     *	
     * @param string  key
     * @return string
     */
	public String getDataFromSharedPref(String key) {
		mPref=mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
		// Returns null when nothing has been stored under the key.
		return mPref.getString(key, null);
	}
	
	/*
     *	It returns the data stored at provided key in SharedPreference. pref key name and key that is called to get data had to be same.
     *	
     * @param string  key
     * @return Boolean
     */
	public Boolean getBooleanFromSharedPref(String key,Boolean isLogin){
		mPref=mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
		// isLogin is returned when the key is missing; a null default fails when unboxed.
		return	mPref.getBoolean(key, isLogin);
	}

}
