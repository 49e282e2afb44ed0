// Stand-in for the Colombia ad SDK core: the native ad container view. commit() wires clicks on
// the registered views to the SDK's click handling and starts impression tracking.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ColombiaNativeAdView extends FrameLayout {
    Item nativeAd;
    private View headlineView, imageView, bodyView, reviewsView, attributionView, advertiserView, iconView;

    public ColombiaNativeAdView(Context context) {
        super(context);
    }

    public ColombiaNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) { headlineView = view; }
    public void setImageView(View view) { imageView = view; }
    public void setBodyView(View view) { bodyView = view; }
    public void setReviews(View view) { reviewsView = view; }
    public void setAttributionTextView(View view) { attributionView = view; }
    public void setAdvertiserView(View view) { advertiserView = view; }
    public void setIconView(View view) { iconView = view; }
    public View getHeadlineView() { return headlineView; }
    public View getImageView() { return imageView; }
    public View getAdvertiserView() { return advertiserView; }

    public void setItem(Item item) {
        nativeAd = item;
    }

    /**
     * A click on a registered view is tracked; it opens the ad unless the item returns its URL to
     * the app, in which case the click is passed on to this view's own (the app's) listener.
     */
    public void commit() {
        if (nativeAd == null)
            return;
        View.OnClickListener listener = clickListener();
        if (!nativeAd.returnItemUrl())
            setOnClickListener(listener);
        for (View view : new View[] {headlineView, imageView, bodyView, reviewsView, attributionView, advertiserView, iconView})
            if (view != null)
                view.setOnClickListener(listener);
        AdTrackingManager.getInstance().trackImpression(nativeAd.getItemResponse(), nativeAd, this);
    }

    View.OnClickListener clickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean handled = nativeAd.returnItemUrl();
                AdTrackingManager.getInstance().trackClick(nativeAd, handled);
                if (handled && view != ColombiaNativeAdView.this)
                    performClick();
            }
        };
    }
}
