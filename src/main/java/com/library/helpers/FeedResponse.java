package com.library.helpers;

import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;


/**
 * Result of a feed request. It carries a status code, the raw body, the parsed object and flags
 * for success, emptiness and cache origin.
 */
public class FeedResponse extends Response {
	/**
	 * = 1;
	 */
	public static final int RESULT_OK = 1;
	/**
	 * = 2;
	 */
	public static final int RESULT_CREATED = 2;
	/**
	 * = 3;
	 */
	public static final int PUT_REQ_SUCCESS = 3;
	/**
	 * = 4
	 */
	public static final int POST_REQ_SUCCESS = 4;
	/*
	 * Parsing failed and exception was thrown from the model class
	 */
	public static final int PARSING_FALIED = -1201;
	/*
	 * URL String is empty or null;
	 */
	public static final int FEED_URL_NULL_EMPTY = -1001;
	/*
	 * Unable to make connection due to network error
	 */
	public static final int NEWORK_UNAVAILABLE = -1002;
	/*
	 * Server timeout(Request timeout).
	 */
	public static final int SERVER_TIME_OUT = -1003;
	/*
	 * Unknown error
	 */
	public static final int UNKNOWN_ERROR = -1004;
	/*
	 * Unknown network error
	 */
	public static final int UNKNOWN_NETWORK_ERROR = -1005;
	/*
	 * User triggered cancellation
	 */
	public static final int USER_CANCELLED = -1101;
	/*
	 * Call back handle refreshed
	 */
	public static final int CALL_BACK_HANDLER = -1102;
	/***
	 * serial id
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Feed Response
	 */
	private String responseString;
	/**
	 * Indicates the status updated
	 */
	private Boolean hasSucceed = false;
	/**
	 * Indicates the response is NullOrEmpty
	 */
	private Boolean isNullEmpty = true;
	/**
	 * Business Object Response
	 */
	private BusinessObject businessObj;
	/**
	 * Http response
	 */
	private okhttp3.Response httpResponse;
	/**
	 * Status Code deciding Success or failure of the Url called
	 */
	private int feedStatusCode = -1;

	/**
	 * Indicates the response is from cache or not
	 */
	private Boolean isDataFromCache = false;


	public BusinessObject getBusinessObj() {
		return businessObj;
	}


	public void setBusinessObj(BusinessObject businessObj) {
		this.businessObj = businessObj;
	}


	public okhttp3.Response getHttpResponse() {
		return httpResponse;
	}


	public void setHttpResponse(okhttp3.Response httpResponse) {
		this.httpResponse = httpResponse;
	}


	/**
	 * Null until set. wrapHttpError can store null when reading the body fails.
	 */
	public String getResonseString() {
		return responseString;
	}


	/**
	 * @return Http Status Code
	 */
	public int getStatusCode() {
		// Starts at -1 until set. It holds either an HTTP status or one of the negative codes
		// above. For example, a 408 is stored as SERVER_TIME_OUT, -1003.
		return feedStatusCode;
	}


	/**
	 * Check whether request executed successfully
	 * 
	 * @return True if successful else false
	 */
	public Boolean hasSucceeded() {
		// Starts false, but the setter accepts null. Unboxing a null result throws
		// NullPointerException.
		return hasSucceed;
	}


	/**
	 * Check whether response came from cache or not
	 *
	 * @return True if response came from cache else false
	 */
	public Boolean isDataFromCache() {
		return isDataFromCache;
	}


	/**
	 * @return is Null or Empty response
	 */
	public Boolean issNullEmpty() {
		// Starts true, so a response counts as null or empty until a caller sets otherwise.
		return isNullEmpty;
	}


	public void setDataFromCache(Boolean isDataFromCache){
		this.isDataFromCache=isDataFromCache;
	}

	public void setNullEmptyStatus(Boolean isNullEmptyValue) {
		this.isNullEmpty = isNullEmptyValue;
	}


	public void setResonseString(String string) {
		responseString = string;
	}
	/**
	 * @param statusCode Set the Status Code
	 */
	public void setStatusCode(int statusCode) {
		// Any int is accepted. Callers decide between HTTP statuses and the constants above.
		this.feedStatusCode = statusCode;
	}


	/**
	 * Set the success status
	 * 
	 * @param status success status
	 */
	public void setSucessStatus(Boolean status) {
		this.hasSucceed = status;
	}

}
