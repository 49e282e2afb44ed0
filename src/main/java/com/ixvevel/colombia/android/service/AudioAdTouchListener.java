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
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.adView.downX = motionEvent.getX();
                this.adView.downY = motionEvent.getY();
                // Returning true on down claims the gesture, so the matching up event reaches this
                // listener.
                return true;
            case MotionEvent.ACTION_UP:
                // only a release within 8px of the press counts as a click
                if (Math.abs(motionEvent.getX() - this.adView.downX) > 8.0f || Math.abs(motionEvent.getY() - this.adView.downY) > 8.0f) {
                    return false;
                }
                this.adView.click();
                return false;
            case MotionEvent.ACTION_MOVE:
                return true;
            default:
                return false;
        }
    }
}
