package com.ixvevel.colombia.android.service;

import android.view.MotionEvent;
import android.view.View;

final class AudioAdTouchListener implements View.OnTouchListener {
    final ColombiaNativeAudioAdView adView;

    AudioAdTouchListener(ColombiaNativeAudioAdView view) {
        this.adView = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action codes are MotionEvent constants: 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is
        // ACTION_MOVE.
        switch (motionEvent.getAction()) {
            case 0:
                this.adView.downX = motionEvent.getX();
                this.adView.downY = motionEvent.getY();
                // Returning true on down claims the gesture, so the matching up event reaches this
                // listener.
                return true;
            case 1:
                // only a release within 8px of the press counts as a click
                if (Math.abs(motionEvent.getX() - this.adView.downX) > 8.0f || Math.abs(motionEvent.getY() - this.adView.downY) > 8.0f) {
                    return false;
                }
                this.adView.click();
                return false;
            case 2:
                return true;
            default:
                return false;
        }
    }
}
