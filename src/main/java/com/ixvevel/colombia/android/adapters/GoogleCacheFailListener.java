/*
 * Clears the adapter's requestCache flag when a cache load fails, and counts the failure through
 * InternalUtils.
 */
package com.ixvevel.colombia.android.adapters;

import com.google.android.gms.ads.AdListener;
import com.ixvevel.colombia.android.internal.InternalUtils;

final class GoogleCacheFailListener extends AdListener {

  final GoogleAdsAdapter adapter;

  GoogleCacheFailListener(GoogleAdsAdapter a) {
    adapter = a;
  }

  @Override
  public final void onAdFailedToLoad(int errorCode) {
    adapter.requestCache = false;
    InternalUtils.onAdLoadFailed();
  }
}
