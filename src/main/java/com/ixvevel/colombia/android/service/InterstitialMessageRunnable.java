/*
 * Runnable that sends one empty message, taken from the handler with obtainMessage, to the
 * interstitial activity's messageHandler.
 */
package com.ixvevel.colombia.android.service;

final class InterstitialMessageRunnable implements Runnable {
    final InterstitialActivity activity;

    InterstitialMessageRunnable(InterstitialActivity interstitialActivity) {
        this.activity = interstitialActivity;
    }

    @Override
    public final void run() {
        this.activity.messageHandler.sendMessage(this.activity.messageHandler.obtainMessage());
    }
}
