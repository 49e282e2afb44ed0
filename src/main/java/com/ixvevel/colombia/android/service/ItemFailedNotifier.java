/*
 * Runnable that passes the response's ColombiaAdRequest and the stored exception to the response's
 * listener. It does nothing when the listener is null.
 */
package com.ixvevel.colombia.android.service;

final class ItemFailedNotifier implements Runnable {
    @Override
    public final void run() {
        if (response.adListener != null) {
            response.adListener.onItemRequestFailed(
                    response.colombiaAdRequest, exception);
        }
    }

    ItemFailedNotifier(AdRequestResponse response,
                       Exception exception) {
        this.response = response;
        this.exception = exception;
    }

    final AdRequestResponse response;
    final Exception exception;
}
