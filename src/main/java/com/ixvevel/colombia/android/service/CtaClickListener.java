/*
 * Reports a tap on the video's call-to-action buttons by passing the owning InlineVideoView's item
 * to AdTrackingManager.
 */
package com.ixvevel.colombia.android.service;

import android.view.View;

final class CtaClickListener
  implements View.OnClickListener
{
  final InlineVideoView videoView;

  CtaClickListener(InlineVideoView videoView)
  {
    this.videoView = videoView;
  }

  @Override
  public final void onClick(View view)
  {
    AdTrackingManager.getInstance().trackClick(this.videoView.item, false);
  }
}
