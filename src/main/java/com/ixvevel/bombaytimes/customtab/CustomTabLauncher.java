/*
 * Opens a URI in a custom tab, first letting the optional TabCloseListener start the home screen,
 * and falls back to WebViewActivity when no activity can handle the tab intent.
 */
package com.ixvevel.bombaytimes.customtab;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.ixvevel.bombaytimes.activity.WebViewActivity;

/**
 * Opens a URL in a custom tab, or in the app's own web page screen when no browser takes it.
 */
public class CustomTabLauncher {

    public static void launch(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, TabCloseListener listener) {
        // Runs before the launch so the home screen is already under the tab; it runs even when
        // the fallback ends up being used.
        if (listener != null) {
            listener.prepareReturn(activity);
        }
        try {
            customTabsIntent.launchUrl(activity, uri);
        } catch (ActivityNotFoundException e) {
            // The fallback screen gets the URI as text and an empty title.
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("URL", uri.toString());
            intent.putExtra("title", "");
            activity.startActivity(intent);
        }
    }
}
