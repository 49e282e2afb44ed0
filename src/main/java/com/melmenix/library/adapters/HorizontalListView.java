/*
 * Shows every item of a ListAdapter side by side in one horizontal LinearLayout inside the scroll
 * view. The only reuse is the child that already sits at the same position. setAdapter swaps the
 * registered DataSetObserver, resets the scroll and fills the row, and from then on the observer
 * refills it on every onChanged or onInvalidated. populate is the only code that adds or removes
 * children of mContainer, so child index i always matches adapter position i.
 */
package com.melmenix.library.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Horizontally scrolling list of the adapter's views. On each data change the views already in
 * place are handed back to the adapter as convert views.
 */
public class HorizontalListView extends HorizontalScrollView {
    /**
     * The single child of the scroll view; it holds one child view per adapter position.
     */
    private final LinearLayout mContainer;
    private ListAdapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops the replaced adapter from triggering populate on this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        scrollTo(0, 0);
        populate();
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public int getCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private void populate() {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            // The child already at position i, if there is one, is offered to the adapter as the
            // convert view.
            View old = i < mContainer.getChildCount() ? mContainer.getChildAt(i) : null;
            View view = mAdapter.getView(i, old, mContainer);
            // When the adapter returns a different view, the old one leaves index i and the new
            // one takes its place, so indices stay aligned with positions.
            if (view != old) {
                if (old != null) {
                    mContainer.removeViewAt(i);
                }
                // A view still attached elsewhere is detached first, because addView throws when
                // the child already has a parent.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                mContainer.addView(view, i);
            }
        }
        // Trims leftovers after a shrink. With 5 children and a count of 3, removeViewAt(3) runs
        // twice, because each removal shifts the next child down to index 3. With no adapter the
        // count is 0, the loop above never calls mAdapter, and every child is removed.
        while (mContainer.getChildCount() > count) {
            mContainer.removeViewAt(count);
        }
    }
}
