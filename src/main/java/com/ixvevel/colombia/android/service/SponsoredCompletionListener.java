/*
 * When sponsored audio finishes, logs it, marks the player COMPLETED, releases it and posts
 * message 0 to the view's handler three seconds later.
 */
package com.ixvevel.colombia.android.service;

import android.media.MediaPlayer;

import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;
import com.ixvevel.colombia.android.internal.Log;

final class SponsoredCompletionListener implements MediaPlayer.OnCompletionListener {
    final ColombiaNativeSponsoredAdView sponsoredView;

    SponsoredCompletionListener(ColombiaNativeSponsoredAdView view) {
        this.sponsoredView = view;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Log.logInternal(ColombiaNativeSponsoredAdView.LOG_TAG, "on complete");
        this.sponsoredView.setMediaPlayerState(COLOMBIA_PLAYER_STATE.COMPLETED);
        this.sponsoredView.releaseMediaPlayer();
        // SponsoredPreparedListener and SponsoredClickListener both remove this message, so a new
        // playback or a click cancels it.
        this.sponsoredView.handler.sendEmptyMessageDelayed(0, 3000);
    }
}
