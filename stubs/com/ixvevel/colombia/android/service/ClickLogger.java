// Stand-in for the Colombia ad SDK core: opens a clicked ad, by its deep link or else its landing
// URL in a custom tab.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.ixvevel.colombia.android.internal.InternalUtils;
import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.internal.SdkInfo;
import com.ixvevel.colombia.android.internal.util.CommonUtils;

final class ClickLogger {
    private ClickLogger() {
    }

    static void log(Item item, String landingUrl) {
        ItemResponse response = item.getItemResponse();
        Context context = response != null && response.getAdManager() != null
                ? response.getAdManager().getActivityContext() : InternalUtils.getContext();
        try {
            if (!CommonUtils.isEmpty(item.getAdDeepLink())) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAdDeepLink()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (!CommonUtils.isEmpty(landingUrl)) {
                CustomTabsIntent tab = new CustomTabsIntent.Builder().build();
                tab.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                tab.launchUrl(context, Uri.parse(landingUrl));
            }
        } catch (Exception e) {
            Log.log(SdkInfo.LOG_TAG, "ad click could not be opened", e);
        }
    }
}
