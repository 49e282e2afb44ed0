// Stand-in for the Google Analytics screen-view hit builder (play-services analytics, not on Maven Central).
package com.google.android.gms.analytics;

public class d_2 extends c_2<d_2> {
    public d_2() { super("screenview"); }
}
