/*
 * Re-checks the video's on-screen visibility on each scroll of the container's view tree, unless
 * the host has paused and disabled the checks.
 */
package com.ixvevel.colombia.android.service;

import android.view.ViewTreeObserver;

final class ScrollChangeListener
  implements ViewTreeObserver.OnScrollChangedListener
{
  final InlineVideoView videoView;

  ScrollChangeListener(InlineVideoView videoView)
  {
    this.videoView = videoView;
  }

  @Override
  public final void onScrollChanged()
  {
    if (this.videoView.visibilityCheckEnabled)
      this.videoView.onVisibilityChanged();
  }
}
