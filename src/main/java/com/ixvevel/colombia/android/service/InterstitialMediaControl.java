/*
 * Lifecycle hooks that pause the interstitial's video view and media player with the host and
 * resume them afterwards, keeping the activity's player state in step.
 */
package com.ixvevel.colombia.android.service;

import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;
import com.ixvevel.colombia.android.internal.helper.LifecycleListener;

final class InterstitialMediaControl extends LifecycleListener {
    final InterstitialActivity activity;

    InterstitialMediaControl(InterstitialActivity interstitialActivity) {
        this.activity = interstitialActivity;
    }

    @Override
    public final void onPause() {
        if (this.activity.videoView != null) {
            this.activity.videoView.pause();
            // The position is read after pausing, so it is the point where playback stopped.
            this.activity.position = this.activity.videoView.getCurrentPosition();
        }
        // Only a player that is playing and marked STARTED is paused, and it is marked PAUSED so
        // onResume can tell it apart from a player that completed or failed.
        if (this.activity.mediaPlayer != null && this.activity.mediaPlayer.isPlaying() && this.activity.playerState == COLOMBIA_PLAYER_STATE.STARTED) {
            this.activity.mediaPlayer.pause();
            this.activity.playerState = COLOMBIA_PLAYER_STATE.PAUSED;
        }
    }

    @Override
    public final void onResume() {
        if (this.activity.videoView != null) {
            this.activity.videoView.resume();
        }
        // A player is restarted only when it is not playing and its state is PAUSED; then it is
        // marked STARTED again.
        if (this.activity.mediaPlayer != null && !this.activity.mediaPlayer.isPlaying() && this.activity.playerState == COLOMBIA_PLAYER_STATE.PAUSED) {
            this.activity.mediaPlayer.start();
            this.activity.playerState = COLOMBIA_PLAYER_STATE.STARTED;
        }
    }
}
