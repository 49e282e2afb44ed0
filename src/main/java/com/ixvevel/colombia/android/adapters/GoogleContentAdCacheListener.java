/*
 * Receives a content ad loaded only for caching and stores it on the adapter typed as CONTENT. It
 * stamps the load time in seconds and clears the requestCache flag.
 */
package com.ixvevel.colombia.android.adapters;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.ixvevel.colombia.android.service.ColombiaAdManager;

final class GoogleContentAdCacheListener implements NativeContentAd.OnContentAdLoadedListener {

  final GoogleAdsAdapter adapter;

  GoogleContentAdCacheListener(GoogleAdsAdapter a) {
    adapter = a;
  }

  @Override
  public final void onContentAdLoaded(NativeContentAd nativeContentAd) {
    adapter.googleNativeAd = new GoogleNativeAd(nativeContentAd,
        ColombiaAdManager.ITEM_TYPE.CONTENT);
    adapter.cacheTimeStamp = System.currentTimeMillis() / 1000;
    adapter.requestCache = false;
  }
}
