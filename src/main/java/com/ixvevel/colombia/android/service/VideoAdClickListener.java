/*
 * Forwards a click on the video ad view to AdTrackingManager, passing the item's own onClick
 * result, which runs first; a true result turns off click logging.
 */
package com.ixvevel.colombia.android.service;

import android.view.View;

final class VideoAdClickListener implements View.OnClickListener {
    final ColombiaNativeVideoAdView videoView;

    VideoAdClickListener(ColombiaNativeVideoAdView view) {
        this.videoView = view;
    }

    @Override
    public final void onClick(View view) {
        AdTrackingManager.getInstance().trackClick(this.videoView.nativeAd, ((NativeItem) this.videoView.nativeAd).onClick());
    }
}
