/*
 * Hands a failed Facebook ad request back to the caller's listener as a Runnable, so the report
 * can be posted to another thread.
 */
package com.ixvevel.colombia.android.adapters;

import com.ixvevel.colombia.android.service.AdListener;
import com.ixvevel.colombia.android.service.AdManagerHolder;
import com.ixvevel.colombia.android.service.ColombiaAdRequest;

final class FbItemFailedRunnable implements Runnable {

  final FbAdsAdapter adapter;
  final AdListener listener;
  final AdManagerHolder request;

  FbItemFailedRunnable(FbAdsAdapter a, AdListener l, AdManagerHolder r) {
    adapter = a;
    listener = l;
    request = r;
  }

  @Override
  public final void run() {
    try {
      if (listener != null) {
        // The holder is cast to ColombiaAdRequest, and any throw from the cast or the listener is
        // swallowed, so run never fails.
        listener.onItemRequestFailed((ColombiaAdRequest) request,
            new Exception("failed with errorCode : empty fb ad code"));
      }
    } catch (Throwable e) {
    }
  }
}
