/*
 * Lists where an app launch came from; each constant records whether it came from an ad.
 */
package com.ixvevel.bombaytimes.app;

public enum LaunchSource {
    FROM_PUSH_NOTIFICATION(false),
    FROM_AD(true);

    private boolean fromAd;
    LaunchSource(boolean fromAd) {
        this.fromAd = fromAd;
    }

    public boolean isFromAd() {
        return fromAd;
    }
}
