// Stand-in for the Colombia ad SDK core: the native lead ad view.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ColombiaNativeLeadAdView extends ColombiaNativeAdView {
    public ColombiaNativeLeadAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    View.OnClickListener clickListener() {
        return new LeadAdClickListener(this);
    }
}
