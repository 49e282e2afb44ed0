// Stand-in for the Google native content ad (play-services, not on Maven Central): a plain ad
// holding the values it is built with.
package com.google.android.gms.ads.formats;

import java.util.List;

public class NativeContentAd extends NativeAd {
    private final CharSequence advertiser;
    private final Image logo;

    /**
     * Built directly from its values; in Play services it comes only from an AdLoader.
     */
    public NativeContentAd(CharSequence headline, CharSequence body, CharSequence callToAction,
                           List<Image> images, CharSequence advertiser, Image logo) {
        super(headline, body, callToAction, images);
        this.advertiser = advertiser;
        this.logo = logo;
    }

    public CharSequence getAdvertiser() { return advertiser; }
    public Image getLogo() { return logo; }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
