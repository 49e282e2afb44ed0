// Stand-in for the Colombia ad SDK core: start-up of the commons (app info for ad requests).
package com.ixvevel.colombia.android.commons.init;

import android.content.Context;

import com.ixvevel.colombia.android.commons.appinfo.AppInfo;

public final class CommonsInitializer {
    public static void initialize(Context context) {
        AppInfo.loadAppInfo();
    }
}
