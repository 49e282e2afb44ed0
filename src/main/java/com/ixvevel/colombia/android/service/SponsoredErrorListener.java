/*
 * On a player error, marks the sponsored view's state ERROR and releases the player; unlike
 * completion, no delayed message is posted.
 */
package com.ixvevel.colombia.android.service;

import android.media.MediaPlayer;

import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;

final class SponsoredErrorListener implements MediaPlayer.OnErrorListener {
    final ColombiaNativeSponsoredAdView sponsoredView;

    SponsoredErrorListener(ColombiaNativeSponsoredAdView view) {
        this.sponsoredView = view;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.sponsoredView.setMediaPlayerState(COLOMBIA_PLAYER_STATE.ERROR);
        this.sponsoredView.releaseMediaPlayer();
        return false;
    }
}
