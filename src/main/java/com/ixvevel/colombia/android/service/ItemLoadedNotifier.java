/*
 * Runnable that holds a listener, a request and an item response, so onItemLoaded can be delivered
 * on whichever thread runs it. A null listener makes run do nothing.
 */
package com.ixvevel.colombia.android.service;

final class ItemLoadedNotifier implements Runnable {
    @Override
    public final void run() {
        if (listener != null) {
            listener.onItemLoaded(request, response);
        }
    }

    ItemLoadedNotifier(AdListener listener, ColombiaAdRequest request,
                       ItemResponse response) {
        this.listener = listener;
        this.request = request;
        this.response = response;
    }

    final AdListener listener;
    final ColombiaAdRequest request;
    final ItemResponse response;
}
