/*
 * Runnable that hands the dispatcher's request, cast to ColombiaAdRequest, and its response to the
 * listener's onItemLoaded, and does nothing when no listener is set.
 */
package com.ixvevel.colombia.android.service;

final class AdLoadedNotifier implements Runnable {
    final AdDispatcher loadEvent;

    AdLoadedNotifier(AdDispatcher adDispatcher) {
        this.loadEvent = adDispatcher;
    }

    @Override
    public final void run() {
        if (this.loadEvent.listener != null) {
            this.loadEvent.listener.onItemLoaded((ColombiaAdRequest) this.loadEvent.request, this.loadEvent.response);
        }
    }
}
