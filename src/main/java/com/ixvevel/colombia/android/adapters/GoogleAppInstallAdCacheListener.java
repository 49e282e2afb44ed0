/*
 * Receives an app-install ad loaded only for caching and keeps it on the adapter for a later
 * request. The ad is typed as APP, stamped with the load time, and the requestCache flag is
 * cleared.
 */
package com.ixvevel.colombia.android.adapters;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.ixvevel.colombia.android.service.ColombiaAdManager;

final class GoogleAppInstallAdCacheListener implements
    NativeAppInstallAd.OnAppInstallAdLoadedListener {

  final GoogleAdsAdapter adapter;

  GoogleAppInstallAdCacheListener(GoogleAdsAdapter a) {
    adapter = a;
  }

  @Override
  public final void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
    adapter.googleNativeAd = new GoogleNativeAd(nativeAppInstallAd,
        ColombiaAdManager.ITEM_TYPE.APP);
    // Time is kept in whole seconds; for example, 1700000123456 ms is stored as 1700000123.
    adapter.cacheTimeStamp = System.currentTimeMillis() / 1000;
    adapter.requestCache = false;
  }
}
