// Stand-in for the Google native app-install ad (play-services, not on Maven Central): a plain ad
// holding the values it is built with.
package com.google.android.gms.ads.formats;

import java.util.List;

public class NativeAppInstallAd extends NativeAd {
    private final CharSequence store, price;
    private final Image icon;
    private final Double starRating;

    /**
     * A public constructor takes every value; in Play services the ad is abstract and comes only
     * from an AdLoader.
     */
    public NativeAppInstallAd(CharSequence headline, CharSequence body, CharSequence callToAction,
                              List<Image> images, Image icon, CharSequence store, CharSequence price,
                              Double starRating) {
        super(headline, body, callToAction, images);
        this.icon = icon;
        this.store = store;
        this.price = price;
        this.starRating = starRating;
    }

    public CharSequence getStore() { return store; }
    public CharSequence getPrice() { return price; }
    public Image getIcon() { return icon; }
    public Double getStarRating() { return starRating; }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
