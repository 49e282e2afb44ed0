/*
 * Turns an app-install ad loaded for a live request into the SDK's response model and delivers it.
 * A new ItemResponse carries only the request's ad manager and slot, and the wrapped ad is linked
 * to it in both directions. The response is tagged with the caller's request code and sent to the
 * listener on the main thread. Only after that does the adapter start loading a fresh cache ad.
 */
package com.ixvevel.colombia.android.adapters;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.ixvevel.colombia.android.service.AdListener;
import com.ixvevel.colombia.android.service.AdManagerHolder;
import com.ixvevel.colombia.android.service.AdRequestParams;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ItemResponse;

final class GoogleAppInstallAdLoadListener implements
    NativeAppInstallAd.OnAppInstallAdLoadedListener {

  final GoogleAdsAdapter adapter;
  final AdManagerHolder request;
  final String slotId;
  final String requestCode;
  final AdListener listener;

  GoogleAppInstallAdLoadListener(GoogleAdsAdapter a, AdManagerHolder r, String s, String ss,
      AdListener l) {
    adapter = a;
    request = r;
    slotId = s;
    requestCode = ss;
    listener = l;
  }

  @Override
  public final void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
    AdRequestParams params = new AdRequestParams();
    params.setAdManager(request.getAdManager());
    ItemResponse itemResponse = new ItemResponse(params, slotId);
    GoogleNativeAd googleNativeAd = new GoogleNativeAd(nativeAppInstallAd,
        ColombiaAdManager.ITEM_TYPE.APP);
    // The ad keeps a reference to its response so that recordImpression can report through it.
    googleNativeAd.setItemResponse(itemResponse);
    itemResponse.setPaidItems(googleNativeAd);
    itemResponse.setRequestCode(requestCode);
    adapter.onItemLoadedOnMainThread(listener, request, itemResponse);
    // Cache refill follows delivery, so the ad just served is never the one stored as cache.
    adapter.createCache();
  }
}
