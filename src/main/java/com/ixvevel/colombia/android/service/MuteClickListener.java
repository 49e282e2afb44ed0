/*
 * Toggles mute on an InlineVideoView, with tracking, when its mute button or its surrounding
 * layout is tapped; during a call it only shows a toast.
 */
package com.ixvevel.colombia.android.service;

import android.view.View;
import android.widget.Toast;

import com.ixvevel.colombia.android.R;

final class MuteClickListener
  implements View.OnClickListener
{
  final InlineVideoView videoView;

  MuteClickListener(InlineVideoView videoView)
  {
    this.videoView = videoView;
  }

  @Override
  public final void onClick(View view)
  {
    if (((NativeItem)this.videoView.item).isOnCall())
    {
      Toast.makeText(this.videoView.context, this.videoView.context.getString(R.string.video_click_error_during_call), Toast.LENGTH_SHORT).show();
      return;
    }
    // Taps are ignored while the button is hidden, as it is in the paused UI.
    if (this.videoView.muteButton.getVisibility() != View.VISIBLE)
      return;
    if ((this.videoView.player != null) && (this.videoView.player.muted))
    {
      this.videoView.unmute(true);
      return;
    }
    this.videoView.mute(true);
  }
}
