// Stand-in for the Colombia ad SDK core: one VAST tracker URL.
package com.ixvevel.colombia.android.vast;

import java.io.Serializable;

public class VastTrackingEvent implements Serializable {
    private final String url;
    private final boolean tracked, repeatable;

    public VastTrackingEvent(String url, boolean tracked, boolean repeatable) {
        this.url = url;
        this.tracked = tracked;
        this.repeatable = repeatable;
    }

    public String getUrl() {
        return url;
    }
}
