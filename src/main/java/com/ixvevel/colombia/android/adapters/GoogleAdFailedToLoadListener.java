/*
 * Google ad listener for a live request that failed to load. It first counts the failure through
 * InternalUtils. It then asks the FbAdsAdapter instance, looked up by class name, to answer the
 * same request from its cache, and only when that returns false or throws is the failure sent to
 * the listener through the Google adapter on the main thread.
 */
package com.ixvevel.colombia.android.adapters;

import com.google.android.gms.ads.AdListener;
import com.ixvevel.colombia.android.internal.InternalUtils;
import com.ixvevel.colombia.android.service.AdManagerHolder;

final class GoogleAdFailedToLoadListener extends AdListener {

  final GoogleAdsAdapter adapter;
  final AdManagerHolder request;
  final String slotId;
  final String requestCode;
  final com.ixvevel.colombia.android.service.AdListener listener;

  GoogleAdFailedToLoadListener(GoogleAdsAdapter a, AdManagerHolder r, String s, String ss,
      com.ixvevel.colombia.android.service.AdListener l) {
    adapter = a;
    request = r;
    slotId = s;
    requestCode = ss;
    listener = l;
  }

  @Override
  public final void onAdFailedToLoad(int i) {
    InternalUtils.onAdLoadFailed();
    try {
      // fall back to a cached Facebook ad before reporting the failure
      if (!AdsAdapter.getInstance("com.ixvevel.colombia.android.adapters.FbAdsAdapter")
          .returnCacheAd(request, slotId, requestCode, listener)) {
        adapter.onItemFailedOnMainThread(listener, request);
      }
    } catch (Throwable th) {
      // A second guard stops a throw from the failure report reaching the Google SDK callback.
      try {
        adapter.onItemFailedOnMainThread(listener, request);
      } catch (Throwable th1) {
      }
    }
  }
}
