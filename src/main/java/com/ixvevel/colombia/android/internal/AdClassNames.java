/*
 * Holds fully qualified class names of two native ad types and two adapter classes in this SDK's
 * adapters package, plus three ad slot ids, all as string constants.
 */
package com.ixvevel.colombia.android.internal;

public final class AdClassNames {

    public static final String GOOGLE_NATIVE_AD_CLASS = "com.google.android.gms.ads.formats.NativeAd";

    public static final String FACEBOOK_NATIVE_AD_CLASS = "com.facebook.ads.NativeAd";

    public static final String GOOGLE_ADAPTER_CLASS = "com.ixvevel.colombia.android.adapters.GoogleAdsAdapter";

    public static final String FB_ADAPTER_CLASS = "com.ixvevel.colombia.android.adapters.FbAdsAdapter";
    
    /**
     * Slot ids are kept as strings rather than numbers.
     */
    public static final String AD_SLOT_ID_1 = "3793";
    public static final String AD_SLOT_ID_2 = "16293";
    public static final String AD_SLOT_ID_3 = "3700";

}
