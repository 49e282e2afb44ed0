/*
 * Horizontal list whose rows come from a callback: setViewRecycleListner builds a
 * SimpleListAdapter of the given size, which passes each getView request to that callback, and
 * installs it. setCount and notifyDataSetChanged then resize and refresh that same adapter, and
 * both do nothing before setViewRecycleListner has run.
 */
package com.melmenix.library.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CustomHScrollView extends HorizontalListView {

    private SimpleListAdapter mSimpleListAdapter;

    public CustomHScrollView(Context context) {
        this(context, null);
    }

    public CustomHScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomHScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //Get the item count
    public int getItemCount() {
        return this.getCount();
    }

    public void notifyDataSetChanged() {
        if (this.mSimpleListAdapter != null) {
            this.mSimpleListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Changes the count without a refresh; follow it with notifyDataSetChanged.
     */
    public void setCount(int count) {
        if (this.mSimpleListAdapter != null) {
            this.mSimpleListAdapter.setCount(count);
        }
    }

    //Set the view recycle listner
    public void setViewRecycleListner(int size, ViewRecycleListner listner) {
        // Each call replaces the adapter, so an earlier setCount is lost.
        mSimpleListAdapter = new SimpleListAdapter(size);
        mSimpleListAdapter.setViewRecycleListner(listner);
        this.setAdapter(mSimpleListAdapter);
    }


    public interface ViewRecycleListner {
        View getCompatibleView(int pos, View view, ViewGroup viewgroup);
    }
}
