// Stand-in for the Colombia ad SDK core: SDK configuration. There is no config server; the
// stand-in sets the localhost base of its (never sent) request, tracker and landing URLs.
package com.ixvevel.colombia.android.internal.config;

import com.ixvevel.colombia.android.internal.SdkConfig;

public final class ConfigBootstrap {
    private ConfigBootstrap() {
    }

    public static void init() {
        SdkConfig.getInstance().url = "http://localhost/colombia/ads";
    }
}
