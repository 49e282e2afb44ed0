// Stand-in for the Colombia ad SDK core: whether an inline video is on screen enough to play.
package com.ixvevel.colombia.android.internal.util.visibility;

import android.graphics.Rect;
import android.view.View;

import com.ixvevel.colombia.android.commons.CommonUtil;

public final class VisibilityTracker {
    /** An ordinal of CommonUtil.InlineVideoVisiblity: NONE when the view is not laid out. */
    public int checkVisibility(View parent, View container, int minPercent) {
        long area = (long) container.getWidth() * container.getHeight();
        if (area <= 0)
            return CommonUtil.InlineVideoVisiblity.NONE.ordinal();
        Rect rect = new Rect();
        boolean visible = container.isShown() && container.getGlobalVisibleRect(rect)
                && 100L * rect.width() * rect.height() >= minPercent * area;
        return (visible ? CommonUtil.InlineVideoVisiblity.VISIBLE : CommonUtil.InlineVideoVisiblity.HIDDEN).ordinal();
    }
}
