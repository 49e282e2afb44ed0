// Stand-in for the Colombia ad SDK core: tracker URL hits. The stand-in sends nothing; it records
// each URL (String or VastTrackingEvent) in TRACKED, oldest first.
package com.ixvevel.colombia.android.network;

import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.internal.SdkInfo;
import com.ixvevel.colombia.android.vast.VastTrackingEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UrlTracker {
    public static final List<String> TRACKED = Collections.synchronizedList(new ArrayList<String>());

    public static void trackUrls(List<?> urls, int retries, String message) {
        if (urls == null || urls.isEmpty())
            return;
        for (Object url : urls)
            TRACKED.add(url instanceof VastTrackingEvent ? ((VastTrackingEvent) url).getUrl() : String.valueOf(url));
        Log.debug(SdkInfo.LOG_TAG, message);
    }
}
