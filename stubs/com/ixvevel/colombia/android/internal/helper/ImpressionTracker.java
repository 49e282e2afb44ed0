// Stand-in for the Colombia ad SDK core: items waiting for their view to be seen; a seen view's
// item records its impression.
package com.ixvevel.colombia.android.internal.helper;

import android.view.View;

import com.ixvevel.colombia.android.service.AdTrackingManager;
import com.ixvevel.colombia.android.service.Item;

import java.util.HashMap;
import java.util.Map;

public final class ImpressionTracker {
    public final Map<View, Item> trackedItems = new HashMap<>();
    public final VisibilityTracker visibilityTracker = new VisibilityTracker(this);

    public void removeView(View view) {
        trackedItems.remove(view);
        visibilityTracker.removeView(view);
    }

    public void clear() {
        trackedItems.clear();
        visibilityTracker.trackedViews.clear();
    }

    void onVisible(View view) {
        Item item = trackedItems.get(view);
        removeView(view);
        if (item != null)
            AdTrackingManager.getInstance().recordImpression(item);
    }
}
