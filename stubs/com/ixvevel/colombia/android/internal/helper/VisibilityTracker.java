// Stand-in for the Colombia ad SDK core: checks tracked ad views on the main thread every 100 ms
// until each has been on screen by at least its threshold percent.
package com.ixvevel.colombia.android.internal.helper;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class VisibilityTracker {
    public final Map<View, TrackingInfo> trackedViews = new HashMap<>();
    public final List<View> staleViews = new ArrayList<>();
    public long accessCounter;
    private final ImpressionTracker impressionTracker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean scheduled;
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            scheduled = false;
            for (Map.Entry<View, TrackingInfo> entry : new ArrayList<>(trackedViews.entrySet()))
                if (visiblePercent(entry.getKey()) >= entry.getValue().threshold)
                    impressionTracker.onVisible(entry.getKey());
            if (!trackedViews.isEmpty())
                scheduleVisibilityCheck();
        }
    };

    VisibilityTracker(ImpressionTracker impressionTracker) {
        this.impressionTracker = impressionTracker;
    }

    public void scheduleVisibilityCheck() {
        if (!scheduled) {
            scheduled = true;
            handler.postDelayed(check, 100);
        }
    }

    public void removeView(View view) {
        trackedViews.remove(view);
    }

    private static int visiblePercent(View view) {
        Rect rect = new Rect();
        long area = (long) view.getWidth() * view.getHeight();
        if (area <= 0 || !view.isShown() || !view.getGlobalVisibleRect(rect))
            return 0;
        return (int) (100L * rect.width() * rect.height() / area);
    }

    public static class TrackingInfo {
        public View rootView;
        public int threshold;
        public int cappedThreshold;
        public long accessOrder;
    }
}
