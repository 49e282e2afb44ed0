/*
 * When the interstitial's media player finishes, marks the activity's player state COMPLETED,
 * releases the player and posts an empty message with what 0 to the activity's handler one second
 * later.
 */
package com.ixvevel.colombia.android.service;

import android.media.MediaPlayer;

import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;

final class InterstitialCompletionListener implements MediaPlayer.OnCompletionListener {
    final InterstitialActivity activity;

    InterstitialCompletionListener(InterstitialActivity interstitialActivity) {
        this.activity = interstitialActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.playerState = COLOMBIA_PLAYER_STATE.COMPLETED;
        this.activity.releaseMediaPlayer();
        this.activity.handler.sendEmptyMessageDelayed(0, 1000);
    }
}
