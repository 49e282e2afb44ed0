/*
 * Watches touches on the sponsored view and, on a tap, stores in shared preferences that sponsored
 * content was tapped, together with the time. The press point is kept in this listener rather than
 * in the view. Down and up events are never consumed, so the view's own click handling still
 * receives them.
 */
package com.ixvevel.colombia.android.service;

import android.view.MotionEvent;
import android.view.View;

import com.ixvevel.colombia.android.internal.InternalUtils;
import com.ixvevel.colombia.android.internal.PrefsStore;
import com.ixvevel.colombia.android.internal.util.CommonUtils;

final class SponsoredTouchListener implements View.OnTouchListener {
    float downX;
    float downY;
    private final float touchSlop = 8.0f;
    final ColombiaNativeSponsoredAdView sponsoredView;

    SponsoredTouchListener(ColombiaNativeSponsoredAdView view) {
        this.sponsoredView = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = motionEvent.getX();
                this.downY = motionEvent.getY();
                // Returning false on down lets the view's onTouchEvent handle the press as well,
                // which keeps its click behaviour working.
                return false;
            case MotionEvent.ACTION_UP:
                // only a release within 8px of the press counts as a tap
                if (Math.abs(motionEvent.getX() - this.downX) > 8.0f || Math.abs(motionEvent.getY() - this.downY) > 8.0f) {
                    return false;
                }
                // The flag and timestamp are written only when sponsored info is non-empty; both
                // go to the same preferences file, with sponsored set to true.
                if (!CommonUtils.isEmpty(InternalUtils.getSponsoredInfo())) {
                    PrefsStore.setBooleanPreference(InternalUtils.getContext(), "com.ixvevel.colombia.android.sponsoredPref", "sponsored", true);
                    PrefsStore.setLongPreference(InternalUtils.getContext(), "com.ixvevel.colombia.android.sponsoredPref", "sponsoredTimestamp", System.currentTimeMillis());
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                // Move events are consumed here, so the view's onTouchEvent does not receive them.
                return true;
            default:
                return false;
        }
    }
}
