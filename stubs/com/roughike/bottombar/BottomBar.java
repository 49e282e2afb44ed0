// Stand-in for the roughike BottomBar view (not served). The tabs are this view's child views, in
// layout order; each child's id is the tab id handed to the listeners.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {
    private int current;
    private OnTabSelectListener selectListener;
    private OnTabReselectListener reselectListener;

    public BottomBar(Context context) { this(context, null); }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View tab) {
        super.onViewAdded(tab);
        tab.setOnClickListener(v -> L(indexOfChild(v)));
        tab.setSelected(indexOfChild(tab) == current);
    }

    /** Selects the tab at a position; before a select listener is set this only sets the initial tab. */
    public void L(int position) {
        if (position < 0 || position >= getChildCount()) return;
        if (position == current && selectListener != null) {
            if (reselectListener != null) reselectListener.onTabReSelected(getChildAt(position).getId());
            return;
        }
        getChildAt(current).setSelected(false);
        current = position;
        getChildAt(position).setSelected(true);
        if (selectListener != null) selectListener.onTabSelected(getChildAt(position).getId());
    }

    /** The listener is told the current tab at once. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        selectListener = listener;
        if (listener != null && getChildCount() > 0) listener.onTabSelected(getChildAt(current).getId());
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) { reselectListener = listener; }
    public View getTabAtPosition(int position) { return getChildAt(position); }
}
