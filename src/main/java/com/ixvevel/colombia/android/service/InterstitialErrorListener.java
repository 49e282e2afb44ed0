/*
 * On a media player error, marks the interstitial's player state ERROR, releases the player and
 * asks the activity to close after 1000 ms; the false return reports the error as unhandled.
 */
package com.ixvevel.colombia.android.service;

import android.media.MediaPlayer;

import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;

final class InterstitialErrorListener implements MediaPlayer.OnErrorListener {
    final InterstitialActivity activity;

    InterstitialErrorListener(InterstitialActivity interstitialActivity) {
        this.activity = interstitialActivity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.activity.playerState = COLOMBIA_PLAYER_STATE.ERROR;
        this.activity.releaseMediaPlayer();
        this.activity.closeAfterDelay(1000L);
        return false;
    }
}
