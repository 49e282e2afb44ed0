/*
 * Handles taps on the video surface as a play and pause toggle chosen by the player's state. A tap
 * is ignored without a player, and during a call it only shows a toast.
 */
package com.ixvevel.colombia.android.service;

import android.view.View;
import android.widget.Toast;

import com.ixvevel.colombia.android.R;
import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;
import com.ixvevel.colombia.android.commons.CommonUtil;
import com.ixvevel.colombia.android.internal.DeviceInfo;

final class TextureClickListener
  implements View.OnClickListener
{
  final InlineVideoView videoView;

  TextureClickListener(InlineVideoView videoView)
  {
    this.videoView = videoView;
  }

  @Override
  public final void onClick(View view)
  {
    if (this.videoView.player == null)
      return;
    if (((NativeItem)this.videoView.item).isOnCall())
    {
      Toast.makeText(this.videoView.context, this.videoView.context.getString(R.string.video_click_error_during_call), Toast.LENGTH_SHORT).show();
      return;
    }
    // A playing video gets a tracked pause, recorded as USER_PAUSE.
    if (this.videoView.player.isPlaying())
    {
      this.videoView.player.trackPause();
      this.videoView.pauseByUser();
      return;
    }
    // Resumes a user-paused video or replays a completed one, unless the player has flagged an
    // error.
    if ((this.videoView.player.getPauseMode() == CommonUtil.VideoPauseMode.USER_PAUSE) || (this.videoView.player.state == COLOMBIA_PLAYER_STATE.COMPLETED))
    {
      if (this.videoView.player.errorOccurred)
      {
        Toast.makeText(this.videoView.context, "Some error occurred", Toast.LENGTH_SHORT).show();
        return;
      }
      this.videoView.showPlayingUi();
      this.videoView.player.play(false);
      return;
    }
    // The remaining branches start playback for the first time, so they need the network.
    if (!DeviceInfo.isNetworkAvailable(this.videoView.context))
    {
      Toast.makeText(this.videoView.context, "Network is not available", Toast.LENGTH_SHORT).show();
      return;
    }
    // A tap counts as consent to sound, so the video is unmuted without tracking before it plays.
    if (this.videoView.player.state == COLOMBIA_PLAYER_STATE.PREPARED)
    {
      this.videoView.unmute(false);
      this.videoView.showPlayingUi();
      this.videoView.player.play(false);
      return;
    }
    // Still preparing, so there is no play call here: the video is unmuted, the playing UI is
    // shown, and the spinner is brought in front of the texture.
    if (this.videoView.player.state == COLOMBIA_PLAYER_STATE.PREPARING)
    {
      this.videoView.unmute(false);
      this.videoView.showPlayingUi();
      this.videoView.progressBar.setVisibility(View.VISIBLE);
      this.videoView.progressBar.bringToFront();
      return;
    }
    // An initialized but unprepared player, such as one rebuilt by onVideoError, is prepared now;
    // an IllegalStateException goes back to onVideoError.
    if (this.videoView.player.state == COLOMBIA_PLAYER_STATE.INITIALIZED)
    {
      this.videoView.playIcon.setVisibility(View.GONE);
      this.videoView.playIcon.setBackgroundResource(R.drawable.play);
      this.videoView.progressBar.setVisibility(View.VISIBLE);
      try
      {
        this.videoView.player.prepareAsync();
        return;
      }
      catch (IllegalStateException exception)
      {
        this.videoView.onVideoError();
      }
    }
  }
}
