/*
 * CoordinatorLayout behavior that hides and shows the attached view by animating its translationY
 * as vertical nested scrolls arrive. onStartNestedScroll accepts vertical scrolls only.
 * onNestedPreScroll then uses the sign of dy together with the hidden flag, so at most one
 * animation starts per change of direction.
 */
package com.melmenix.library.bottombar;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Slides the bottom bar out while the content scrolls down and back in while it scrolls up.
 */
public class BottomNavigationBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    private static final int ANIMATION_DURATION = 200;
    private final int bottomNavHeight;
    private final int defaultOffset;
    /**
     * Records the direction last acted on, so a long scroll one way starts one animation rather
     * than one per scroll event.
     */
    private boolean hidden = false;

    public BottomNavigationBehavior(int bottomNavHeight, int defaultOffset) {
        this.bottomNavHeight = bottomNavHeight;
        this.defaultOffset = defaultOffset;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // consumed is left untouched, so the scrolling view still gets all of dy; a dy of 0
        // changes nothing.
        if (dy > 0 && !hidden) {
            hidden = true;
            // For example, with a bar height of 56 and a default offset of 0 the view slides to
            // translationY 56, below its resting place; scrolling up returns it to 0.
            animateOffset(child, defaultOffset + bottomNavHeight);
        } else if (dy < 0 && hidden) {
            hidden = false;
            animateOffset(child, defaultOffset);
        }
    }

    private void animateOffset(V child, int offset) {
        // Cancelling first stops a half-finished slide the other way, and the new one starts from
        // the current position.
        child.animate().cancel();
        child.animate().translationY(offset).setDuration(ANIMATION_DURATION).start();
    }
}
