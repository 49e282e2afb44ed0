// Stand-in for the Google Tag Manager container holder (play-services, not on Maven Central).
package com.google.android.gms.tagmanager;

public class ContainerHolder {
    public final String containerId;
    public final int defaultContainerResId;

    ContainerHolder(String containerId, int defaultContainerResId) {
        this.containerId = containerId;
        this.defaultContainerResId = defaultContainerResId;
    }
}
