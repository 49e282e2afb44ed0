/*
 * Sends every click on the lead ad view to AdTrackingManager.trackClick as unhandled, so the click
 * is also logged.
 */
package com.ixvevel.colombia.android.service;

import android.view.View;

final class LeadAdClickListener implements View.OnClickListener {
    final ColombiaNativeLeadAdView leadView;

    LeadAdClickListener(ColombiaNativeLeadAdView view) {
        this.leadView = view;
    }

    @Override
    public final void onClick(View view) {
        AdTrackingManager.getInstance().trackClick(this.leadView.nativeAd, false);
    }
}
