/*
 * BaseAdapter that holds only a count: each item and id is its own position, and every view is
 * produced by the ViewRecycleListner.
 */
package com.melmenix.library.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class SimpleListAdapter extends BaseAdapter {
    private CustomHScrollView.ViewRecycleListner mViewRecycleListner;
    private int mCount = 0;

    //Constructor
    public SimpleListAdapter(int c) {
        this.mCount = c;
    }

    public int getCount() {
        return this.mCount;
    }

    public Integer getItem(int i) {
        return i;
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * A listener must be set before the list asks for views, or this throws NullPointerException.
     */
    public View getView(int pos, View view, ViewGroup viewgroup) {
        return mViewRecycleListner.getCompatibleView(pos, view, viewgroup);
    }

    /**
     * Does not notify; the caller triggers the refresh.
     */
    public void setCount(int mCount) {
        this.mCount = mCount;
    }

    public void setViewRecycleListner(CustomHScrollView.ViewRecycleListner viewRecycleListner) {
        this.mViewRecycleListner = viewRecycleListner;
    }
}
