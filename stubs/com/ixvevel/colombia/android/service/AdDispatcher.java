// Stand-in for the Colombia ad SDK core: a loaded response on its way to the listener.
package com.ixvevel.colombia.android.service;

final class AdDispatcher {
    final AdListener listener;
    final AdManagerHolder request;
    final ItemResponse response;

    AdDispatcher(AdListener listener, AdManagerHolder request, ItemResponse response) {
        this.listener = listener;
        this.request = request;
        this.response = response;
    }

    static void notifyItemLoaded(ColombiaAdRequest request, AdListener listener, ItemResponse response) {
        AdRequestResponse.MAIN.post(new ItemLoadedNotifier(listener, request, response));
    }
}
