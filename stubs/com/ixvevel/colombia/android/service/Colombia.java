// Stand-in for the Colombia ad SDK core: the SDK's static entry points.
package com.ixvevel.colombia.android.service;

import android.content.Context;

import com.ixvevel.colombia.android.internal.ColombiaException;
import com.ixvevel.colombia.android.internal.InternalUtils;

public final class Colombia {
    private Colombia() {
    }

    public static void initialize(Context context, int lotameId) {
        InternalUtils.init(context, lotameId);
    }

    public static void getNativeAds(ColombiaAdRequest request) throws ColombiaException {
        if (request == null || request.getAdManager() == null)
            throw new ColombiaException("invalid ad request");
        AdTrackingManager.getInstance().requestAd(request);
    }
}
