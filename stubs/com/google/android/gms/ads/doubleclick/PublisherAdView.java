// Stand-in for the DFP banner view (play-services, not on Maven Central). loadAd shows a plain ad
// (a text naming the unit, size and content url) and tells the listener on the main looper.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public class PublisherAdView extends FrameLayout {
    /** Reported to onAdFailedToLoad when no ad unit id was set. */
    public static final int ERROR_INVALID_REQUEST = 1;
    private String adUnitId;
    private AdSize[] sizes;
    private AdListener listener;

    public PublisherAdView(Context context) { super(context); }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdSizes(AdSize... sizes) { this.sizes = sizes; }
    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(PublisherAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId) || sizes == null || sizes.length == 0) {
                if (listener != null) listener.onAdFailedToLoad(ERROR_INVALID_REQUEST);
                return;
            }
            // Instead of fetching an ad, shows a text of the unit id, first size and content url,
            // sized in pixels by density: 320x50 at 2.0 gives 640x100.
            float d = getResources().getDisplayMetrics().density;
            TextView ad = new TextView(getContext());
            ad.setText(adUnitId + " " + sizes[0].getWidth() + "x" + sizes[0].getHeight() + " " + request.contentUrl);
            removeAllViews();
            addView(ad, new LayoutParams((int) (sizes[0].getWidth() * d), (int) (sizes[0].getHeight() * d)));
            if (listener != null) listener.onAdLoaded();
        });
    }
}
