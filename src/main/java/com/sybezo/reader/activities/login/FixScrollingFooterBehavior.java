/*
 * A scrolling-view behavior that places the child under the app bar as usual. It also sets the
 * child's bottom padding to the part of the app bar's scroll range that is not yet scrolled away,
 * so the bottom of the content stays reachable while the bar is expanded.
 */
package com.sybezo.reader.activities.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior {
    private AppBarLayout appBarLayout;

    private int computeBottomPadding(AppBarLayout appBarLayout){
        // The top goes from 0 when expanded to minus the scroll range when collapsed. With a range
        // of 168, an expanded bar gives 168 and a fully collapsed one gives 0.
        int bottomPadding = appBarLayout.getTotalScrollRange() + appBarLayout.getTop();

        return bottomPadding;
    }

    public FixScrollingFooterBehavior() {
    }

    public FixScrollingFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The first dependency seen is kept, and later calls reuse it.
        if (appBarLayout == null){
            this.appBarLayout = (AppBarLayout) dependency;
        }
        boolean ret = super.onDependentViewChanged(parent, child, dependency);

        int bottomPadding = computeBottomPadding(appBarLayout);
        // Padding is reset and layout requested only when the value changes, which avoids a layout
        // pass on every scroll step.
        boolean paddingDiffer = bottomPadding != child.getPaddingBottom();

        if (paddingDiffer){
            // yes, apply padding
            child.setPadding(
                    child.getPaddingLeft(), child.getPaddingTop(),
                    child.getPaddingRight(), bottomPadding
            );
            // set dirty flag
            child.requestLayout();
        }

        // True tells the coordinator that the child changed, through the base placement or the
        // padding.
        return paddingDiffer || ret;
    }


}
