// Stand-in for the Colombia ad SDK core: click tracking. The item's click URL is recorded through
// UrlTracker (the stand-in sends nothing); the result is the landing URL.
package com.ixvevel.colombia.android.service;

import com.ixvevel.colombia.android.network.UrlTracker;

import java.util.Collections;
import java.util.concurrent.ExecutorService;

final class TrackingQueue {
    private final ExecutorService executor;

    TrackingQueue(ExecutorService executor) {
        this.executor = executor;
    }

    String track(Item item) {
        if (item instanceof NativeItem && ((NativeItem) item).clickUrl != null)
            UrlTracker.trackUrls(Collections.singletonList(((NativeItem) item).clickUrl), 10, "click tracked.");
        return item.getAdUrl();
    }
}
