/*
 * Click handler for the sponsored view that drops repeat clicks, stops pending handler work and
 * audio, and then tracks the click as unhandled.
 */
package com.ixvevel.colombia.android.service;

import android.view.View;

final class SponsoredClickListener implements View.OnClickListener {
    final ColombiaNativeSponsoredAdView sponsoredView;

    SponsoredClickListener(ColombiaNativeSponsoredAdView view) {
        this.sponsoredView = view;
    }

    @Override
    public final void onClick(View view) {
        // ignore clicks within 5 seconds of the previous one
        if (System.currentTimeMillis() < this.sponsoredView.clickTime + 5000L) {
            return;
        }
        // Clears pending messages with what 0, the kind SponsoredCompletionListener posts after
        // playback ends.
        if (this.sponsoredView.handler != null) {
            this.sponsoredView.handler.removeMessages(0);
        }
        // Audio is released only when the view is set to play audio.
        if (this.sponsoredView.mediaPlayer != null && this.sponsoredView.playAudio) {
            this.sponsoredView.releaseMediaPlayer();
        }
        // Stamped on each accepted click; for example, clicks at 0 ms and 3000 ms are tracked
        // once, and a further click at 6000 ms is tracked again.
        this.sponsoredView.clickTime = System.currentTimeMillis();
        AdTrackingManager.getInstance().trackClick(this.sponsoredView.nativeAd, false);
    }
}
