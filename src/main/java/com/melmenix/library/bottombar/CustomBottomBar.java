/*
 * A RelativeLayout that, on each changed layout pass, requires a CoordinatorLayout parent and then
 * attaches a BottomNavigationBehavior built from its own height. The behavior is set once, after
 * the first pass that reports a nonzero height.
 */
package com.melmenix.library.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class CustomBottomBar extends RelativeLayout {
    /**
     * Becomes true only after a nonzero height has been applied, so later height changes never
     * replace the behavior.
     */
    private boolean shyHeightAlreadyCalculated;

    public CustomBottomBar(Context context) {
        super(context);
    }

    public CustomBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


//Shy behavior logic here

    private void initializeShyBehavior() {
        ViewParent vp = getParent();
        boolean coordinatorLayout = vp != null && vp instanceof CoordinatorLayout;
        // Thrown from onLayout on any changed pass while the parent is not a CoordinatorLayout,
        // before any height check.
        if (coordinatorLayout == false) {
            throw new RuntimeException("In order to have shy behavior, the BottomBar must be a direct" +
                    " child of a CoordinatorLayout.");
        }
        if (!shyHeightAlreadyCalculated) {
            int height = getHeight();
            // Zero means the view has no measured height yet; the flag stays false, so the next
            // changed pass tries again.
            if (height != 0) {
                updateShyHeight(height);
                shyHeightAlreadyCalculated = true;
            }
        }
    }

    private void updateShyHeight(int height) {
        // The cast holds because the caller has already confirmed a CoordinatorLayout parent,
        // whose children carry CoordinatorLayout.LayoutParams.
        ViewGroup.LayoutParams params = getLayoutParams();
        ((CoordinatorLayout.LayoutParams) params).setBehavior(new BottomNavigationBehavior<>(height, 0));
    }


//Lifecycle methods here

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Unchanged relayouts skip the parent check and the height update entirely.
        if (changed) {
            initializeShyBehavior();
        }
    }
}
