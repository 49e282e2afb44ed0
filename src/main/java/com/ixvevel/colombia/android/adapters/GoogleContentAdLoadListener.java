/*
 * Turns a content ad loaded for a live request into the SDK's response model and delivers it. A
 * new ItemResponse carries the request's ad manager and slot, and the wrapped ad and the response
 * reference each other. The response gets the caller's request code and goes to the listener on
 * the main thread. Then the adapter starts loading a replacement cache ad.
 */
package com.ixvevel.colombia.android.adapters;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.ixvevel.colombia.android.service.AdListener;
import com.ixvevel.colombia.android.service.AdManagerHolder;
import com.ixvevel.colombia.android.service.AdRequestParams;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ItemResponse;

final class GoogleContentAdLoadListener implements NativeContentAd.OnContentAdLoadedListener {

  final GoogleAdsAdapter adapter;
  final AdManagerHolder request;
  final String slotId;
  final String requestCode;
  final AdListener listener;

  GoogleContentAdLoadListener(GoogleAdsAdapter a, AdManagerHolder r, String s, String ss,
      AdListener l) {
    adapter = a;
    request = r;
    slotId = s;
    requestCode = ss;
    listener = l;
  }

  @Override
  public final void onContentAdLoaded(NativeContentAd nativeContentAd) {

    AdRequestParams params = new AdRequestParams();
    params.setAdManager(request.getAdManager());
    ItemResponse itemResponse = new ItemResponse(params, slotId);
    GoogleNativeAd googleNativeAd = new GoogleNativeAd(nativeContentAd,
        ColombiaAdManager.ITEM_TYPE.CONTENT);
    // This back link is what recordImpression uses to report the impression.
    googleNativeAd.setItemResponse(itemResponse);
    itemResponse.setPaidItems(googleNativeAd);
    itemResponse.setRequestCode(requestCode);
    adapter.onItemLoadedOnMainThread(listener, request, itemResponse);
    // Refilling the cache after delivery keeps the served ad separate from the cached one.
    adapter.createCache();
  }
}
