/*
 * Lifecycle hooks that pause the sponsored view's media player with the host and start it again on
 * resume, keeping the view's player state in step.
 */
package com.ixvevel.colombia.android.service;

import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;
import com.ixvevel.colombia.android.internal.helper.LifecycleListener;

final class SponsoredMediaControl extends LifecycleListener {
    final ColombiaNativeSponsoredAdView sponsoredView;

    SponsoredMediaControl(ColombiaNativeSponsoredAdView view) {
        this.sponsoredView = view;
    }

    @Override
    public final void onPause() {
        if (this.sponsoredView.mediaPlayer != null) {
            // A playing player that is marked STARTED is paused and marked PAUSED.
            if (this.sponsoredView.mediaPlayer.isPlaying() && this.sponsoredView.getMediaPlayerState() == COLOMBIA_PLAYER_STATE.STARTED) {
                this.sponsoredView.mediaPlayer.pause();
                this.sponsoredView.setMediaPlayerState(COLOMBIA_PLAYER_STATE.PAUSED);
            }
            // Checked after the first branch, which leaves the state PAUSED, so at most one branch
            // runs; a prepared player that is not playing is also marked PAUSED.
            if (!this.sponsoredView.mediaPlayer.isPlaying() && this.sponsoredView.getMediaPlayerState() == COLOMBIA_PLAYER_STATE.PREPARED) {
                this.sponsoredView.mediaPlayer.pause();
                this.sponsoredView.setMediaPlayerState(COLOMBIA_PLAYER_STATE.PAUSED);
            }
        }
    }

    @Override
    public final void onResume() {
        // Starts a stopped player whose state is PAUSED or PREPARED and marks it STARTED; a player
        // that is COMPLETED or in ERROR stays stopped.
        if (this.sponsoredView.mediaPlayer != null && !this.sponsoredView.mediaPlayer.isPlaying() && (this.sponsoredView.getMediaPlayerState() == COLOMBIA_PLAYER_STATE.PAUSED || this.sponsoredView.getMediaPlayerState() == COLOMBIA_PLAYER_STATE.PREPARED)) {
            this.sponsoredView.mediaPlayer.start();
            this.sponsoredView.setMediaPlayerState(COLOMBIA_PLAYER_STATE.STARTED);
        }
    }
}
