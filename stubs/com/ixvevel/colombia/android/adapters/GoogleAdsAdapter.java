// Stand-in for the Colombia ad SDK core: Google mediation adapter. It keeps one cached Google
// ad; the Google stand-in has no ad loader, so createCache() preloads nothing by itself.
package com.ixvevel.colombia.android.adapters;

import android.os.Handler;
import android.os.Looper;

import com.ixvevel.colombia.android.service.AdListener;
import com.ixvevel.colombia.android.service.AdManagerHolder;
import com.ixvevel.colombia.android.service.AdRequestParams;
import com.ixvevel.colombia.android.service.ItemResponse;

public class GoogleAdsAdapter extends AdsAdapter {
    private final Handler main = new Handler(Looper.getMainLooper());
    GoogleNativeAd googleNativeAd;
    long cacheTimeStamp;
    boolean requestCache;

    void onItemLoadedOnMainThread(AdListener listener, AdManagerHolder request, ItemResponse response) {
        main.post(new GoogleItemLoadedRunnable(this, listener, request, response));
    }

    void onItemFailedOnMainThread(AdListener listener, AdManagerHolder request) {
        main.post(new GoogleItemFailedRunnable(this, listener, request));
    }

    void createCache() {
        if (googleNativeAd == null)
            requestCache = true;
    }

    @Override
    public boolean returnCacheAd(AdManagerHolder request, String slotId, String requestCode, AdListener listener) {
        GoogleNativeAd ad = googleNativeAd;
        if (ad == null)
            return false;
        googleNativeAd = null;
        ItemResponse response = new ItemResponse(new AdRequestParams().setAdManager(request.getAdManager()), slotId);
        ad.setItemResponse(response);
        response.setPaidItems(ad);
        response.setRequestCode(requestCode);
        onItemLoadedOnMainThread(listener, request, response);
        return true;
    }
}
