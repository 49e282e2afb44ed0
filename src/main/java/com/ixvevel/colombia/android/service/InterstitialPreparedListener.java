/*
 * Starts interstitial playback at full volume as soon as the player is prepared, recording
 * PREPARED and then STARTED on the activity.
 */
package com.ixvevel.colombia.android.service;

import android.media.MediaPlayer;

import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;

final class InterstitialPreparedListener implements MediaPlayer.OnPreparedListener {
    final InterstitialActivity activity;
    final MediaPlayer mp;

    InterstitialPreparedListener(InterstitialActivity interstitialActivity, MediaPlayer mediaPlayer) {
        this.activity = interstitialActivity;
        this.mp = mediaPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.activity.playerState = COLOMBIA_PLAYER_STATE.PREPARED;
        // Volume and start go to the player given at construction, not to the callback's argument.
        this.mp.setVolume(1.0f, 1.0f);
        this.mp.start();
        this.activity.playerState = COLOMBIA_PLAYER_STATE.STARTED;
    }
}
