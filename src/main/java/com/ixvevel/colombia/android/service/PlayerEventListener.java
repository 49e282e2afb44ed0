/*
 * Mutes a playing InlineVideoView without tracking when the registered system event starts; when
 * the event ends the sound stays off.
 */
package com.ixvevel.colombia.android.service;

import com.ixvevel.colombia.android.internal.util.SystemEventListener;

final class PlayerEventListener extends SystemEventListener
{
  final InlineVideoView videoView;

  PlayerEventListener(InlineVideoView videoView)
  {
    this.videoView = videoView;
  }

  @Override
  public final void onEventStarted()
  {
    if (this.videoView.isPlaying())
      this.videoView.mute(false);
  }

  @Override
  public final void onEventEnded()
  {
  }
}
