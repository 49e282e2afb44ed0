/*
 * Runnable that, when run, passes the stored request and exception to the listener's
 * onItemRequestFailed. It skips the call when the listener is null.
 */
package com.ixvevel.colombia.android.service;

final class RequestFailedNotifier implements Runnable {
    @Override
    public final void run() {
        if (listener != null) {
            listener.onItemRequestFailed((ColombiaAdRequest) request,
                    exception);
        }
    }

    RequestFailedNotifier(AdListener listener, AdManagerHolder request,
                          Exception exception) {
        this.listener = listener;
        this.request = request;
        this.exception = exception;
    }

    final AdListener listener;
    final AdManagerHolder request;
    final Exception exception;
}
