// Stand-in for the Colombia ad SDK core: the native banner ad view.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ColombiaNativeBannerAdView extends ColombiaNativeAdView {
    public ColombiaNativeBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    View.OnClickListener clickListener() {
        return new BannerAdClickListener(this);
    }
}
