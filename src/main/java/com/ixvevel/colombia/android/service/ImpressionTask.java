/*
 * Runnable queued by AdTrackingManager.trackImpression that binds a view to an item in the ad
 * manager's ImpressionTracker and registers the view with its VisibilityTracker. Each registration
 * stamps the view with an increasing access counter, and every fiftieth registration drops views
 * whose stamps have fallen too far behind.
 */
package com.ixvevel.colombia.android.service;

import android.view.View;

import com.ixvevel.colombia.android.internal.InternalUtils;
import com.ixvevel.colombia.android.internal.helper.ImpressionTracker;
import com.ixvevel.colombia.android.internal.helper.VisibilityTracker;

import java.util.Map;

final class ImpressionTask implements Runnable {
    final AdTrackingManager manager;
    final Item item;
    final ItemResponse response;
    final View view;

    ImpressionTask(AdTrackingManager adTrackingManager, ItemResponse itemResponse, View view, Item item) {
        this.manager = adTrackingManager;
        this.response = itemResponse;
        this.view = view;
        this.item = item;
    }

    @Override
    public final void run() {
        ImpressionTracker impressionTracker = this.response.getAdManager().getImpressionTracker();
        View view = this.view;
        Item item = this.item;
        // A view already bound to this same item is left as it is; otherwise its old binding is
        // cleared before any new one is made.
        if (impressionTracker.trackedItems.get(view) != item) {
            impressionTracker.removeView(view);
            // Checked again at run time, because the task runs later than the check in
            // trackImpression.
            if (!item.isImpressed()) {
                impressionTracker.trackedItems.put(view, item);
                VisibilityTracker visibilityTracker = impressionTracker.visibilityTracker;
                int threshold = InternalUtils.getImpressionThreshold();
                VisibilityTracker.TrackingInfo trackingInfo = visibilityTracker.trackedViews.get(view);
                // A TrackingInfo is created, and a visibility check scheduled, only for a view not
                // yet tracked; a known view just has its fields refreshed.
                if (trackingInfo == null) {
                    trackingInfo = new VisibilityTracker.TrackingInfo();
                    visibilityTracker.trackedViews.put(view, trackingInfo);
                    visibilityTracker.scheduleVisibilityCheck();
                }
                int min = Math.min(threshold, threshold);
                trackingInfo.rootView = view;
                trackingInfo.threshold = threshold;
                trackingInfo.cappedThreshold = min;
                // The stamp is the counter's value before the increment, so the first view
                // registered gets 0.
                trackingInfo.accessOrder = visibilityTracker.accessCounter;
                visibilityTracker.accessCounter = visibilityTracker.accessCounter + 1;
                // every 50 additions, drop views not touched during the last 50
                if (visibilityTracker.accessCounter % 50 == 0) {
                    // For example, when the counter reaches 100, views stamped below 50 are
                    // collected into staleViews and removed; removal waits until the scan ends, so
                    // trackedViews is not changed while it is being iterated.
                    long minAccessOrder = visibilityTracker.accessCounter - 50;
                    for (Map.Entry<View, VisibilityTracker.TrackingInfo> entry : visibilityTracker.trackedViews.entrySet()) {
                        if (entry.getValue().accessOrder < minAccessOrder) {
                            visibilityTracker.staleViews.add(entry.getKey());
                        }
                    }
                    for (View staleView : visibilityTracker.staleViews) {
                        visibilityTracker.removeView(staleView);
                    }
                    visibilityTracker.staleViews.clear();
                }
            }
        }
    }
}
