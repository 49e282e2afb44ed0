/*
 * Hands a loaded Facebook ad response to the caller's listener as a Runnable, so delivery can be
 * posted to another thread.
 */
package com.ixvevel.colombia.android.adapters;

import com.ixvevel.colombia.android.service.AdListener;
import com.ixvevel.colombia.android.service.AdManagerHolder;
import com.ixvevel.colombia.android.service.ColombiaAdRequest;
import com.ixvevel.colombia.android.service.ItemResponse;

final class FbItemLoadedRunnable implements Runnable {

  final FbAdsAdapter adapter;
  final AdListener listener;
  final AdManagerHolder request;
  final ItemResponse response;

  FbItemLoadedRunnable(FbAdsAdapter a, AdListener l, AdManagerHolder r, ItemResponse res) {
    adapter = a;
    listener = l;
    request = r;
    response = res;
  }

  @Override
  public final void run() {
    try {
      if (listener != null) {
        // A null listener skips delivery; the holder is cast to ColombiaAdRequest, and anything
        // thrown by the cast or the listener is swallowed.
        listener.onItemLoaded((ColombiaAdRequest) request, response);
      }
    } catch (Throwable e) {
    }
  }
}
