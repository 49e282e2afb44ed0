// Stand-in for the Colombia ad SDK core: Facebook mediation adapter, holding at most one cached
// Facebook ad.
package com.ixvevel.colombia.android.adapters;

import android.os.Handler;
import android.os.Looper;

import com.ixvevel.colombia.android.service.AdListener;
import com.ixvevel.colombia.android.service.AdManagerHolder;
import com.ixvevel.colombia.android.service.AdRequestParams;
import com.ixvevel.colombia.android.service.ItemResponse;

public class FbAdsAdapter extends AdsAdapter {
    private final Handler main = new Handler(Looper.getMainLooper());
    FbNativeAd cachedAd;

    @Override
    public boolean returnCacheAd(AdManagerHolder request, String slotId, String requestCode, AdListener listener) {
        FbNativeAd ad = cachedAd;
        if (ad == null)
            return false;
        cachedAd = null;
        ItemResponse response = new ItemResponse(new AdRequestParams().setAdManager(request.getAdManager()), slotId);
        ad.setItemResponse(response);
        response.setPaidItems(ad);
        response.setRequestCode(requestCode);
        main.post(new FbItemLoadedRunnable(this, listener, request, response));
        return true;
    }
}
