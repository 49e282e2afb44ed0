package com.library.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.OkHttpManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

/**
 * The following class has been provided for common convenience methods for
 * http communication
 */
public final class HttpUtil {
	private static final String TAG=HttpUtil.class.getName();
	
	public static final String PLAIN_TEXT_TYPE= "text/plain";
	public static final String FORM_DATA_URLENCODED_TYPE= "application/x-www-form-urlencoded";
	public static final String JSON_UTF_8_TYPE= "application/json; charset=utf-8";
	
	public enum MIMETYPE{
		
		PLAIN_TEXT(PLAIN_TEXT_TYPE),
		FORM_DATA_URLENCODED(FORM_DATA_URLENCODED_TYPE),
		JSON_UTF_8(JSON_UTF_8_TYPE);
		
		public final String mName;
		
		private MIMETYPE(String name) {
			mName = name;
		}
		
		/**
		 * Returns the header string, so a MIMETYPE can be used directly as a content type value.
		 */
		@Override
		public String toString() {			
			return mName;
		}
	}
	
	public static final MIMETYPE DEFAULT_MIME_TYPE = MIMETYPE.FORM_DATA_URLENCODED;
	
	private HttpUtil() {
		// Do not instantiate
	}
	
	/**
	 * Fetches a JSONObject that corresponds to the data request to the url
	 * 
	 * @return JSONObject
	 */
	public static JSONObject getJSONfromURL(String url,Context context) {
		// Returns null if the request or the JSON parsing fails; errors are not rethrown, so
		// callers cannot tell the two apart.
		FeedParams.GetReqFeedParam feedParams=new FeedParams.GetParamBuilder(url).build();

		FeedResponse pageResponse=new FeedResponse();
		JSONObject jObject=null;
		try {			
			OkHttpManager.getInstance(context).executeGetRequest(feedParams, pageResponse);
			String str=pageResponse.getResonseString();

			jObject = new JSONObject(str);
		} catch (JSONException e) {
			
		} catch (Exception e) {
		}		
		return jObject;
	}
	
	/**
	 * Checks whether the response status code counts as a success
	 * 
	 * @param response
	 * @return true for status 200, 201 or 1
	 */
	public static boolean isHTTPResponseValid(FeedResponse response){
		boolean isValid=false;		
		int code=response.getStatusCode();
		// Only 200, 201 and 1 count as success; any other code, including 204 or other 2xx values,
		// is treated as a failure.
		if(code==HttpURLConnection.HTTP_OK || code==HttpURLConnection.HTTP_CREATED ||
				code==1){
			//success
			isValid=true;
		}
		
		return isValid;
	}
	
	/**
	 * Checks whether there is an active, connected network
	 * 
	 * @return true if connected
	 */
	private static boolean isNetworkAvailable(Context context) { 
	    boolean bool = false;
	 
	    ConnectivityManager cm = 
	        (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE); 
	   	    
	     
	    // Null when no network is active, which gives false; reading it needs the
	    // ACCESS_NETWORK_STATE permission.
	    NetworkInfo networkInfo = cm.getActiveNetworkInfo(); 
	    
	    // Test for connection 
	    if (networkInfo != null && networkInfo.isConnected()) { 
	        bool = true;
	    }
	    
	    
	    return bool;
	}
	
}
