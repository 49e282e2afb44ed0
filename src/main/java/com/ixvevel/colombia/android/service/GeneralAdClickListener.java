package com.ixvevel.colombia.android.service;

import android.view.View;

final class GeneralAdClickListener implements View.OnClickListener {
    final ColombiaNativeGeneralAdView generalView;

    GeneralAdClickListener(ColombiaNativeGeneralAdView view) {
        this.generalView = view;
    }

    @Override
    public final void onClick(View view) {
        // Handled is passed as false, so every click tracked here is also logged.
        AdTrackingManager.getInstance().trackClick(this.generalView.nativeAd, false);
    }
}
