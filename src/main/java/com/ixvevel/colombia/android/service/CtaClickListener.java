package com.ixvevel.colombia.android.service;

import android.view.View;

final class CtaClickListener
  implements View.OnClickListener
{
  final InlineVideoView videoView;

  CtaClickListener(InlineVideoView paramInlineVideoView)
  {
    this.videoView = paramInlineVideoView;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Only records the click for the item. The tapped view is not used.
    AdTrackingManager.getInstance().trackClick(this.videoView.item, false);
  }
}
