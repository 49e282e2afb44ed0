/*
 * Once the sponsored audio is prepared, logs it, records PREPARED and then STARTED, and starts the
 * player given at construction at full volume.
 */
package com.ixvevel.colombia.android.service;

import android.media.MediaPlayer;

import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;
import com.ixvevel.colombia.android.internal.Log;

final class SponsoredPreparedListener implements MediaPlayer.OnPreparedListener {
    final MediaPlayer mp;
    final ColombiaNativeSponsoredAdView sponsoredView;

    SponsoredPreparedListener(ColombiaNativeSponsoredAdView view, MediaPlayer mediaPlayer) {
        this.sponsoredView = view;
        this.mp = mediaPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Log.logInternal(ColombiaNativeSponsoredAdView.LOG_TAG, "on prepared");
        this.sponsoredView.setMediaPlayerState(COLOMBIA_PLAYER_STATE.PREPARED);
        this.mp.setVolume(1.0f, 1.0f);
        this.mp.start();
        this.sponsoredView.setMediaPlayerState(COLOMBIA_PLAYER_STATE.STARTED);
        // Removes any pending message 0, such as the one SponsoredCompletionListener posts three
        // seconds after playback ends, so it is cancelled once new playback starts.
        this.sponsoredView.handler.removeMessages(0);
    }
}
