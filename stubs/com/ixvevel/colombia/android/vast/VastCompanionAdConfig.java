// Stand-in for the Colombia ad SDK core: a VAST companion's config, of which callers read the resource.
package com.ixvevel.colombia.android.vast;

import java.io.Serializable;
import java.util.List;

public class VastCompanionAdConfig implements Serializable {
    private final VastCompanionResource resource;

    public VastCompanionAdConfig(int width, int height, VastCompanionResource resource, String clickThrough,
                                 List<VastTrackingEvent> clickTrackers, List<VastTrackingEvent> viewTrackers) {
        this.resource = resource;
    }

    public VastCompanionResource getVastResource() { return resource; }
}
