package com.ixvevel.colombia.android.service;

import android.view.View;

final class BannerAdClickListener implements View.OnClickListener {
    final ColombiaNativeBannerAdView bannerView;

    BannerAdClickListener(ColombiaNativeBannerAdView view) {
        this.bannerView = view;
    }

    @Override
    public final void onClick(View view) {
        // The item's own onClick result is passed as handled; when it is true, the click is not
        // logged.
        AdTrackingManager.getInstance().trackClick(this.bannerView.nativeAd, ((NativeItem) this.bannerView.nativeAd).onClick());
    }
}
