/*
 * Process-wide singleton that routes ad tracking work: impressions, clicks and ad requests. Click
 * and item tracking share one TrackingQueue, built on first use, and it and every AdRequestTask
 * run on the same four-thread pool. Impression tracking for a view is handed to TaskExecutor as an
 * ImpressionTask, which registers the view with the ad manager's ImpressionTracker.
 */
package com.ixvevel.colombia.android.service;

import android.view.View;

import com.ixvevel.colombia.android.adapters.FbNativeAd;
import com.ixvevel.colombia.android.adapters.GoogleNativeAd;
import com.ixvevel.colombia.android.internal.InternalUtils;
import com.ixvevel.colombia.android.network.TaskExecutor;
import com.ixvevel.colombia.android.network.UrlTracker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdTrackingManager {
    private static final AdTrackingManager instance = new AdTrackingManager();
    private TrackingQueue clickTracker;
    /**
     * Shared by the TrackingQueue and every AdRequestTask; at most four of their tasks run at once
     * and the rest wait in the pool's queue.
     */
    ExecutorService executor = Executors.newFixedThreadPool(4);

    private AdTrackingManager() {
    }

    public static AdTrackingManager getInstance() {
        return instance;
    }

    /**
     * Records an impression at once by dispatching on the item's concrete class; an Item of any
     * other class is ignored.
     */
    public final synchronized void recordImpression(Item item) {
        if (item instanceof NativeItem) {
            ((NativeItem) item).recordImpression(null);
        } else if (item instanceof FbNativeAd) {
            ((FbNativeAd) item).recordImpression();
        } else if (item instanceof GoogleNativeAd) {
            ((GoogleNativeAd) item).recordImpression();
        }
    }

    final void trackClick(Item item, boolean handled) {
        // Items carrying a third-party ad are skipped here, and nothing is tracked while the SDK
        // is disabled.
        if (InternalUtils.isEnabled() && item.thirdPartyAd() == null) {
            // Items of type VIDEO or INTERSTITIAL_VIDEO are cast to NativeItem, and their VAST
            // click trackers fire in addition to the queued click.
            if (item.getItemType() == ColombiaAdManager.ITEM_TYPE.VIDEO || item.getItemType() == ColombiaAdManager.ITEM_TYPE.INTERSTITIAL_VIDEO) {
                UrlTracker.trackUrls(((NativeItem) item).getVastClickTrackers(), 10, "vast click trackers tracked.");
            }
            // Created lazily and then reused by both trackClick and trackItem.
            if (this.clickTracker == null) {
                this.clickTracker = new TrackingQueue(this.executor);
            }
            String clickResult = this.clickTracker.track(item);
            // The queue's result is logged only when handled is false; the banner and video
            // listeners pass the item's own onClick result here.
            if (!handled) {
                ClickLogger.log(item, clickResult);
            }
        }
    }

    final void trackItem(Item item) {
        if (InternalUtils.isEnabled()) {
            if (this.clickTracker == null) {
                this.clickTracker = new TrackingQueue(this.executor);
            }
            this.clickTracker.track(item);
        }
    }

    final void requestAd(ColombiaAdRequest colombiaAdRequest) {
        AdRequestTask adRequestTask = new AdRequestTask(this.executor, colombiaAdRequest);
        adRequestTask.loadAds();
    }

    final synchronized void trackImpression(ItemResponse itemResponse, Item item, View view) {
        // Without a response or a view there is nothing to watch, so the call returns early.
        if (itemResponse == null || view == null) {
            return;
        }
        if (!item.isImpressed()) {
            // The task is scheduled only when the ad manager has both an activity context and an
            // impression tracker; the task reads the tracker when it runs.
            if (itemResponse.getAdManager() != null && itemResponse.getAdManager().getActivityContext() != null && itemResponse.getAdManager().getImpressionTracker() != null) {
                TaskExecutor.getInstance().execute(new ImpressionTask(this, itemResponse, view, item), 1);
            } else if (itemResponse.getAdManager() == null) {
                return;
            } else {
                itemResponse.getAdManager().getActivityContext();
            }
        }
    }
}
