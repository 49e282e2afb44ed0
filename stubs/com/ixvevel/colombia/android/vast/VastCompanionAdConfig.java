// Stand-in for the Colombia ad SDK core: a VAST companion with its click and view trackers.
package com.ixvevel.colombia.android.vast;

import java.io.Serializable;
import java.util.List;

public class VastCompanionAdConfig implements Serializable {
    private final int width, height;
    private final VastCompanionResource resource;
    private final String clickThrough;
    private final List<VastTrackingEvent> clickTrackers, viewTrackers;

    public VastCompanionAdConfig(int width, int height, VastCompanionResource resource, String clickThrough,
                                 List<VastTrackingEvent> clickTrackers, List<VastTrackingEvent> viewTrackers) {
        this.width = width;
        this.height = height;
        this.resource = resource;
        this.clickThrough = clickThrough;
        this.clickTrackers = clickTrackers;
        this.viewTrackers = viewTrackers;
    }

    public VastCompanionResource getVastResource() { return resource; }
    public String getClickThrough() { return clickThrough; }
    public List<VastTrackingEvent> getClickTrackers() { return clickTrackers; }
    public List<VastTrackingEvent> getViewTrackers() { return viewTrackers; }
}
