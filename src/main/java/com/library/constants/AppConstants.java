/*
 * Holds app-wide settings: fixed values, plus mutable static zone ids, a count and string ids that
 * start as 0 or empty. setAppConfigs fills the mutable fields from resources looked up by name in
 * the calling app's package, so it must run before anything reads them.
 */
package com.library.constants;

import android.content.Context;
import android.content.res.Resources;

public class AppConstants {
	public static final String LOG_FEED = "LOG_FEED";
	public static final Boolean DBG_LEVEL = false;
	
	/**
	 * Stays 0 until setAppConfigs finds an integer resource for it. The other zone ids and the
	 * count below follow the same rule.
	 */
	public static int BONZAI_ZONE_SPLASH = 0;
	public static int BONZAI_ZONE_MUSTHEAD = 0;
	public static int BONZAI_ZONE_FOOTER = 0;
	public static int BONZAI_ZONE_INTERSTIAL = 0;
	public static int BONZAI_ZONE_INTERSTIAL_COUNT = 0;
	
	public static final String BONZAI_COUNTRY = "India";
	public static final int BONZAI_MINSIZEX_HEADER = 320;	
	public static final int BONZAI_MAXSIZEX_HEADER = 480;
	public static final int BONZAI_MINSIZEY_HEADER = 40;
	public static final int BONZAI_MAXSIZEY_HEADER = 50;
	public static final int BONZAI_MINSIZEX_FOOTER = 320; 
	public static final int BONZAI_MAXSIZEX_FOOTER = 480;
	public static final int BONZAI_MINSIZEY_FOOTER = 40;
	public static final int BONZAI_MAXSIZEY_FOOTER = 50;
	public static String GOOGLE_ANALYTICS_ID = "";
	public static String PUSH_SENDER_ID = "";
	public static String PUSH_NOTIFIER_CLASS_NAME = "";
	/**
	 * Each call reads the resources again and overwrites the fields it finds. A field whose
	 * resource is absent keeps whatever value it already had.
	 */
	public static void setAppConfigs(Context context) {
		Resources res = context.getResources();
		String app_package_name = context.getPackageName();
		// getIdentifier returns 0 when no resource with that name and type exists in the package.
		// Each lookup is guarded by that check before getInteger or getString is called.
		int sid = res.getIdentifier("splash_AD_id","integer", app_package_name);
		if(sid != 0) {
			BONZAI_ZONE_SPLASH = res.getInteger(sid);
		}
		
		int mid = res.getIdentifier("musthead_AD_id","integer", app_package_name);
		if(mid != 0) {
			BONZAI_ZONE_MUSTHEAD = res.getInteger(mid);
		}
		
		int fid = res.getIdentifier("footer_AD_id","integer", app_package_name);
		if(fid != 0) {
			BONZAI_ZONE_FOOTER = res.getInteger(fid);
		}
		
		int iid = res.getIdentifier("interstial_AD_id","integer", app_package_name);
		if(iid != 0) {
			BONZAI_ZONE_INTERSTIAL = res.getInteger(iid);
		}
		
		int ic = res.getIdentifier("interstial_count","integer", app_package_name);
		if(ic != 0) {
			BONZAI_ZONE_INTERSTIAL_COUNT = res.getInteger(ic);
		}
		
		int gid = res.getIdentifier("google_analytics_id","string", app_package_name);
		if(gid != 0) {
			GOOGLE_ANALYTICS_ID = res.getString(gid);
		}
		
		int sep = res.getIdentifier("push_sender_id","string", app_package_name);
		if(sep != 0) {
			// Every plus sign is stripped, so a resource value of "12+34" is stored as "1234".
			PUSH_SENDER_ID = res.getString(sep).replace("+", "");
		}
		
		int pn = res.getIdentifier("push_notifier_class_name","string", app_package_name);
		if(pn != 0) {
			PUSH_NOTIFIER_CLASS_NAME = res.getString(pn);
		}
	}
}
