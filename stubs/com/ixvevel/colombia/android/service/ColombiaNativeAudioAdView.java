// Stand-in for the Colombia ad SDK core: the native audio ad view; a tap (not a drag) is a click.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.util.AttributeSet;

public class ColombiaNativeAudioAdView extends ColombiaNativeAdView {
    float downX, downY;

    public ColombiaNativeAudioAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void commit() {
        super.commit();
        setOnTouchListener(new AudioAdTouchListener(this));
    }

    void click() {
        AdTrackingManager.getInstance().trackClick(nativeAd, false);
    }
}
