// Stand-in for the AdMob network-extras holder (play-services, not on Maven Central).
package com.google.android.gms.ads.mediation.admob;

import android.os.Bundle;

public final class AdMobExtras {
    private final Bundle extras;

    public AdMobExtras(Bundle extras) { this.extras = extras; }
    public Bundle getExtras() { return extras; }
}
