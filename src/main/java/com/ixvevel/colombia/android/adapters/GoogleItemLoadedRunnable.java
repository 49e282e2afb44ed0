/*
 * Delivers a loaded Google ad response to the caller's listener as a Runnable, so delivery can be
 * posted to another thread.
 */
package com.ixvevel.colombia.android.adapters;

import com.ixvevel.colombia.android.service.AdListener;
import com.ixvevel.colombia.android.service.AdManagerHolder;
import com.ixvevel.colombia.android.service.ColombiaAdRequest;
import com.ixvevel.colombia.android.service.ItemResponse;

final class GoogleItemLoadedRunnable implements Runnable {

  final GoogleAdsAdapter adapter;
  final AdListener listener;
  final AdManagerHolder request;
  final ItemResponse response;

  GoogleItemLoadedRunnable(GoogleAdsAdapter a, AdListener l, AdManagerHolder r,
      ItemResponse res) {
    adapter = a;
    listener = l;
    request = r;
    response = res;
  }

  @Override
  public final void run() {
    try {
      if (listener != null) {
        // A null listener means nothing is delivered; a failed ColombiaAdRequest cast or a
        // throwing listener is swallowed.
        listener.onItemLoaded((ColombiaAdRequest) request, response);
      }
    } catch (Throwable e) {
    }
  }
}
