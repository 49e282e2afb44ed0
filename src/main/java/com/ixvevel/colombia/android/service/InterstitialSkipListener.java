/*
 * On a skip click, fires the VAST tracking URLs of type 8 through UrlTracker, then pauses and
 * suspends the video and passes SKIPPED to the activity; unlike the auto-close handler, it tracks
 * no click.
 */
package com.ixvevel.colombia.android.service;

import android.view.View;

import com.ixvevel.colombia.android.commons.USER_ACTION;
import com.ixvevel.colombia.android.network.UrlTracker;

final class InterstitialSkipListener implements View.OnClickListener {
    final InterstitialActivity activity;

    InterstitialSkipListener(InterstitialActivity interstitialActivity) {
        this.activity = interstitialActivity;
    }

    @Override
    public final void onClick(View view) {
        UrlTracker.trackUrls(this.activity.item.getVastHelper().getVastTrackingByType(8), 5, "video skip tracked.");
        this.activity.videoView.pause();
        this.activity.videoView.suspend();
        this.activity.handleUserAction(USER_ACTION.SKIPPED);
    }
}
