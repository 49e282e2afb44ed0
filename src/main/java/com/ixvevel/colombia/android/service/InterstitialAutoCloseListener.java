/*
 * Click handler for the interstitial: reports a close with reason CLICKED, pauses and suspends the
 * video, passes AUTO_CLOSED to the activity, then tracks the click as unhandled so that it is also
 * logged.
 */
package com.ixvevel.colombia.android.service;

import android.view.View;

import com.ixvevel.colombia.android.commons.USER_ACTION;

final class InterstitialAutoCloseListener implements View.OnClickListener {
    final InterstitialActivity activity;

    InterstitialAutoCloseListener(InterstitialActivity interstitialActivity) {
        this.activity = interstitialActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.reportClose(CloseReasons.CLICKED, null);
        this.activity.videoView.pause();
        this.activity.videoView.suspend();
        this.activity.handleUserAction(USER_ACTION.AUTO_CLOSED);
        AdTrackingManager.getInstance().trackClick(this.activity.item, false);
    }
}
