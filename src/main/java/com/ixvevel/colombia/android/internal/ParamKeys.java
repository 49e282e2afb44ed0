/*
 * Central table of string constants shared across the SDK. It covers request keys for device, ad
 * and mediation parameters, list and key-value separators, response tag names, the UTF-8 charset
 * name, media file extensions, and HTTP MIME and header names. Because these are compile-time
 * constants, Java inlines their values into the classes that use them, so changing a value here
 * also needs those classes recompiled.
 */
package com.ixvevel.colombia.android.internal;

public final class ParamKeys {
	
	// Device params
	public static final String PARAM_OS = "os";
	public static final String PARAM_DENSITY = "density";
	public static final String PARAM_LANG = "lang";
	public static final String PARAM_ORIENT = "orient";
	public static final String PARAM_WIDTH = "w";
	public static final String PARAM_HEIGHT = "h";
	public static final String PARAM_DEVICE_TZ = "devtz";
	public static final String PARAM_DEVICE_TIME = "devtime";
	public static final String PARAM_AGE = "age";
	public static final String PARAM_GENDER = "gender";
	public static final String PARAM_AD_APPS = "adapps";
	
	/**
	 * A suffix rather than a whole key; it is meant to be appended to another name.
	 */
	public static final String PARAM_VERSION_SUFFIX = "_v";
	public static final String PARAM_SDK_VERSION = "sdkver";
	public static final String PARAM_CLIENT_ID = "clientId";
	/**
	 * These two are separators, not keys. Neither ',' nor ':' is a regex metacharacter, so
	 * String.split on them matches the literal character.
	 */
	public static final String LIST_SEPARATOR = ",";
	public static final String KEY_VALUE_SEPARATOR = ":";
	public static final String PARAM_URL = "url";
	public static final String PARAM_EXPIRY = "expiry";
	/**
	 * Tag names for parsing responses: the root tag, then per-item and item-response tags.
	 */
	public static final String TAG_COLOMBIA = "colombia";
	public static final String PARAM_MAX_RETRY = "maxRetry";
	public static final String PARAM_MAX_RETRY_INTERVAL = "maxRetryInterval";
	public static final String PARAM_MPV = "mpv";
	public static final String PARAM_MTV = "mtv";
	public static final String PARAM_CONFIG_TIME = "configTime";
	public static final String ITEM_TAG = "item";
	public static final String ITEM_RESPONSE_TAG = "itemresponse";
	/**
	 * A charset name in the form accepted by URLEncoder.encode and String.getBytes(String).
	 */
	public static final String ENCODING_UTF8 = "UTF-8";
	
	/**
	 * A network type value rather than a key; it is lower case, so any comparison with equals is
	 * case-sensitive.
	 */
	public static final String NETWORK_WIFI = "wifi";
	
	/**
	 * Extensions include the leading dot, so a file name or URL can be tested directly with
	 * endsWith.
	 */
	public static final String EXT_MP3 = ".mp3";
	public static final String EXT_MP4 = ".mp4";
	
	public static final String PARAM_DLIA = "dlia";
	public static final String PARAM_DLV = "dlv";
	public static final String PARAM_IT = "it";
	public static final String PARAM_CTA_TIME = "ctaTime";
	
	public static final String PARAM_SA = "sa";
	
	public static final String PARAM_SOV = "sov";
	
	//Mediation
	public static final String FB_AD_UNIT = "fbAdUnit";
	public static final String FB_ITEM = "fbItem";
	public static final String GOOGLE_AD_UNIT = "googleAdUnit";
	public static final String GOOGLE_ITEM = "googleItem";
	public static final String MEDIATION_TIME = "mediationTime";

	public static final String SAVERS_AUDS_KEY = "SAVERS_AUDS";
	
	public static final String FB_CAC = "fbcac";
	public static final String VEA = "vea";

	//http constant
	public static final String MIME_TEXT_HTML = "text/html";
	public static final String HEADER_USER_AGENT = "User-Agent";
	public static final String HEADER_REFERER = "Referer";
	public static final String HEADER_LOCATION = "Location";
	
	public static final String PARAM_GEO_ID = "geoId";

	// Ad params
	public static final String PARAM_AD_UNIT_ID = "adUnitId";
	public static final String PARAM_DPV = "dpv";
    public static final String PARAM_AUDS = "auds";
    public static final String PARAM_TIMESTAMP = "_t";
    public static final String PARAM_PAGE_VIEW = "pv";
	public static final String PARAM_CEXC = "cexc";
	public static final String PARAM_IMPRESSION_ID = "imprId";
	public static final String PARAM_RESULT = "r";
	public static final String PARAM_SERVER = "svr";
	
	public static final String PARAM_START_TIME = "strt";
	
	
	public static final String PARAM_CID = "cId";
	public static final String PARAM_LOCATION = "loc";
	public static final String PARAM_AAID = "aaid";
	
	/**
	 * Device, network and app identity keys, filled from values such as SdkConfig's carrier and
	 * network type.
	 */
	public static final String PARAM_LITE = "lite";
	public static final String PARAM_CARRIER = "carrier";
	public static final String PARAM_DEVICE_MAKE = "devmk";
	public static final String PARAM_DEVICE_MODEL = "devmd";
	public static final String PARAM_NETWORK = "net";
	public static final String PARAM_APP_ID = "appid";
	public static final String PARAM_APP_VERSION = "appver";
}
