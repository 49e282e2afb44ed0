/*
 * Reports a failed Google ad request to the caller's listener as a Runnable, so the report can be
 * posted to another thread.
 */
package com.ixvevel.colombia.android.adapters;

import com.ixvevel.colombia.android.service.AdListener;
import com.ixvevel.colombia.android.service.AdManagerHolder;
import com.ixvevel.colombia.android.service.ColombiaAdRequest;

final class GoogleItemFailedRunnable implements Runnable {

  final GoogleAdsAdapter adapter;
  final AdListener listener;
  final AdManagerHolder request;

  GoogleItemFailedRunnable(GoogleAdsAdapter a, AdListener l, AdManagerHolder r) {
    adapter = a;
    listener = l;
    request = r;
  }

  @Override
  public final void run() {
    try {
      if (listener != null) {
        // The holder is cast to ColombiaAdRequest; a null listener is skipped, and any throw is
        // swallowed.
        listener.onItemRequestFailed((ColombiaAdRequest) request,
            new Exception("failed with errorCode : empty google ad code"));
      }
    } catch (Throwable th) {
    }
  }
}
