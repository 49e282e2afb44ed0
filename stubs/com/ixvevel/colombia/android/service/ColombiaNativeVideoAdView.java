// Stand-in for the Colombia ad SDK core: the native video ad view; commit() plays the item's VAST
// media inline in its ColombiaVideoView (id native_video_view).
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixvevel.colombia.android.R;

public class ColombiaNativeVideoAdView extends ColombiaNativeAdView {
    private InlineVideoView inlineVideoView;

    public ColombiaNativeVideoAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    View.OnClickListener clickListener() {
        return new VideoAdClickListener(this);
    }

    @Override
    public void commit() {
        super.commit();
        View videoView = findViewById(R.id.native_video_view);
        if (inlineVideoView == null && videoView instanceof ColombiaVideoView && nativeAd instanceof NativeItem
                && ((NativeItem) nativeAd).getVastHelper() != null) {
            inlineVideoView = new InlineVideoView(getContext(), (ColombiaVideoView) videoView, this);
            inlineVideoView.setItem(nativeAd);
            inlineVideoView.attach();
        }
    }
}
