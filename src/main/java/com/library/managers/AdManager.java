/*
 * Queues Google Mobile Ads publisher banner requests and loads them one at a time. Each loadAd
 * call builds a PublisherAdView and a finished PublisherAdRequest, then pushes both into a
 * five-slot deque. loadSequentialAd takes the newest entry, attaches a listener, and starts the
 * load. That listener reports success or failure and then calls loadSequentialAd again, so loads
 * run one after another until the deque is empty. The shared isAdsPending flag stops a second
 * chain from starting while one is running.
 */
package com.library.managers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import java.util.concurrent.LinkedBlockingDeque;

public class AdManager {

    /**
     * Shared instance, created lazily by getInstance on its first call.
     */
    private static AdManager mAdManager;
    private DFPAdDeque<DFPAdData> mQueue;
    private final int MAX_AD_CAPICITY = 5;
    /**
     * True from the moment a queued load starts until loadSequentialAd finds the deque empty.
     */
    private Boolean isAdsPending;

    private String[] timesappstats;
    /**
     * One-shot flag: the next request built gets timesappstats as "App_CP", and then the flag is
     * cleared.
     */
    private Boolean isNativeAdd;

    private String[] lotameArray;

    AdManagerListener mAdManagerListener;

    private Location location;

    public static AdManager getInstance() {
        if (mAdManager == null) {
            mAdManager = new AdManager();
        }
        return mAdManager;
    }

    public AdManager() {
        // The deque is bounded to MAX_AD_CAPICITY (5) entries.
        mQueue = new DFPAdDeque<AdManager.DFPAdData>(MAX_AD_CAPICITY);
        isAdsPending = isNativeAdd = false;
    }

    /**
     * Holds one pending load: the request built at enqueue time, the view that will show it, and
     * the caller's listener.
     */
    private class DFPAdData {
        private String adViewTag;

        public AdManagerListener getAdManagerListner() {
            return adManagerListner;
        }

        public PublisherAdView getAdView() {
            return adView;
        }

        public PublisherAdRequest getPublisherAdRequest() {
            return publisherAdRequest;
        }

        private PublisherAdRequest publisherAdRequest;
        private PublisherAdView adView;
        private AdManagerListener adManagerListner;

        private DFPAdData(PublisherAdRequest publisherAdRequest, PublisherAdView adView,
                         AdManagerListener adManagnerListner, String adViewTag) {
            this.publisherAdRequest = publisherAdRequest;
            this.adView = adView;
            this.adManagerListner = adManagnerListner;
            this.adViewTag = adViewTag;
        }
    }

    /**
     * The LinkedBlockingDeque bound is the same value, so the add override below frees a slot
     * before super.add runs. For example, with five entries queued, a sixth add removes the first
     * entry and keeps the five most recent.
     */
    private class DFPAdDeque<E> extends LinkedBlockingDeque<E> {

        private static final long serialVersionUID = 1L;
        private int capicity;

        public DFPAdDeque(int capicity) {
            super(capicity);
            this.capicity = capicity;

        }

        // When full, the oldest queued request is dropped to make room
        @Override
        public boolean add(E o) {

            if (this.size() == capicity) {
                removeFirst();
            }
            return super.add(o);
        }
    }

    public void loadAd(final Context context, final String adUnitID, String keywords, final AdManagerListener adManagerListner, String[] lotameArray,
                       String[] timesappstats, final String adViewTag, String contentUrl, AdSize... sizes) {
        // A null timesappstats clears the flag, so no "App_CP" extra goes out. The stored
        // lotameArray is replaced on every call, null included.
        if (timesappstats != null) {
            this.timesappstats = timesappstats;
            isNativeAdd = true;
        } else
            isNativeAdd = false;

        this.lotameArray = lotameArray;
        loadAd(context, adUnitID, keywords, adManagerListner, adViewTag, contentUrl, sizes);
    }

    public void loadAd(final Context context, final String adUnitID, String keywords, final AdManagerListener adManagerListner,
                       final String adViewTag, String contentUrl, AdSize... sizes) {
        PublisherAdRequest.Builder publisherAdRequestBuilder = new PublisherAdRequest.Builder();

        final PublisherAdView adView = new PublisherAdView(context);

        Bundle bundle = new Bundle();
        // lotameArray is read from the field, so a call to the shorter overload reuses the array
        // stored by the last long-form call.
        bundle.putStringArray("sg", lotameArray);

        bundle.putString("ver", getVersionCode(context));


        bundle.putString("dip", getDensityName(context));
        // The flag is reset here so the stats go only on this one request, even though the array
        // stays stored.
        if (isNativeAdd) {
            isNativeAdd = false;
            bundle.putStringArray("App_CP", timesappstats);
        }
        AdMobExtras extras = new AdMobExtras(bundle);
        publisherAdRequestBuilder.addNetworkExtras(extras);

        // TextUtils.isEmpty treats null and "" alike, so both fall back to the fixed content URL.
        if (!TextUtils.isEmpty(contentUrl)) {
            publisherAdRequestBuilder.setContentUrl(contentUrl);
        } else {
            publisherAdRequestBuilder.setContentUrl("http://m.news.example/");
        }

        adView.setAdUnitId(adUnitID);
        adView.setAdSizes(sizes);

        if (keywords != null)
            publisherAdRequestBuilder.addKeyword(keywords);

        // Location is optional. Any exception, such as a missing location permission, is swallowed
        // and the request is sent without a location.
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                publisherAdRequestBuilder.setLocation(location);
            }
        } catch (Exception e) {
        }

        // The request is built now, so its extras and location are fixed at enqueue time and are
        // not read again when it loads.
        mQueue.add(new DFPAdData(publisherAdRequestBuilder.build(), adView,
                adManagerListner, adViewTag));

        // If a load chain is already running, it will reach this entry through its callbacks.
        if (!isAdsPending) {
            loadSequentialAd();
        }
    }

    private synchronized void loadSequentialAd() {
        // pollLast takes the most recently added entry, so newer requests load before older ones.
        // Older ones may be dropped by the capacity rule before they are served.
        final DFPAdData mDFPAdData = mQueue.pollLast();

        if (mDFPAdData != null) {
            isAdsPending = true;
            PublisherAdRequest publisherAdRequest = mDFPAdData.getPublisherAdRequest();
            final PublisherAdView adView = mDFPAdData.getAdView();
            final AdManagerListener adManagerListner = mDFPAdData.getAdManagerListner();
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    adManagerListner.AdFailed(errorCode);
                    // Failure also continues the chain, so one bad request does not stall the rest
                    // of the queue.
                    loadSequentialAd();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The loaded PublisherAdView is handed to the caller, who must attach it to a
                    // layout to show it.
                    adManagerListner.AdLoaded(adView);
                    loadSequentialAd();
                }
            });
            adView.loadAd(publisherAdRequest);
        } else {
            // Clearing the flag lets the next loadAd call start a new chain.
            isAdsPending = false;
        }
    }

    public interface AdManagerListener {
        void AdFailed(int errorCode);

        void AdLoaded(View view);
    }
    public void setAdManagerListener(AdManagerListener adManagerListener) {
        mAdManagerListener = adManagerListener;
    }
    /**
     * Maps the display density to the nearest bucket at or below it. For example, a density of
     * 2.625 fails the checks for 4.0 and 3.0, passes the check for 2.0, and gives "xhdpi". A
     * density of 0.75 gives "ldpi".
     */
    private static String getDensityName(Context context) {
        double d = context.getResources().getDisplayMetrics().density;
        if (d >= 4.0)
            return "xxxhdpi";
        if (d >= 3.0)
            return "xxhdpi";
        if (d >= 2.0)
            return "xhdpi";
        if (d >= 1.5)
            return "hdpi";
        if (d >= 1.0)
            return "mdpi";
        return "ldpi";
    }

    private String getVersionCode(Context context) {
        String versionCode;
        try {
            // Concatenating with "" turns the integer versionCode into its decimal string.
            versionCode = ""
                    + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
            // If the package lookup fails, a fixed fallback string is sent instead.
            versionCode = "10";
        }
        return versionCode;
    }
}
