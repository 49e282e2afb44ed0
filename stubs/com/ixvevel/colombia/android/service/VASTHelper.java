// Stand-in for the Colombia ad SDK core: the parts of an item's VAST document the SDK uses.
package com.ixvevel.colombia.android.service;

import com.ixvevel.colombia.android.vast.VastSponsoredAdConfig;
import com.ixvevel.colombia.android.vast.VastTrackingEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VASTHelper {
    /** VAST tracking event names; an event's type is its index here (skip = 8). */
    public static final List<String> EVENTS = Arrays.asList("creativeView", "start", "firstQuartile",
            "midpoint", "thirdQuartile", "complete", "mute", "unmute", "skip", "pause", "resume");

    public String mediaFileUrl;
    public String clickThrough;
    public final List<VastTrackingEvent> clickTrackers = new ArrayList<>();
    public final List<VastTrackingEvent> impressions = new ArrayList<>();
    private final List<List<VastTrackingEvent>> tracking = new ArrayList<>();
    public VastSponsoredAdConfig sponsoredAdConfig;

    public VASTHelper() {
        for (int i = 0; i < EVENTS.size(); i++)
            tracking.add(new ArrayList<VastTrackingEvent>());
    }

    public void addTracking(String event, VastTrackingEvent trackingEvent) {
        int type = EVENTS.indexOf(event);
        if (type >= 0)
            tracking.get(type).add(trackingEvent);
    }

    public String getMediaFileUrl() {
        return mediaFileUrl;
    }

    public List<VastTrackingEvent> getVastTrackingByType(int type) {
        return tracking.get(type);
    }

    public List<VastTrackingEvent> getClickTrackers() {
        return clickTrackers;
    }

    public VastSponsoredAdConfig getSponsoredAdConfig() {
        return sponsoredAdConfig;
    }
}
