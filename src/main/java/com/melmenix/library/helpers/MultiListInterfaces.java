/*
 * Groups the callbacks a multi-type list uses to ask its host for another page, report a
 * pull-to-refresh, and create and bind rows per view type.
 */
package com.melmenix.library.helpers;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callbacks of the multi-item list: paging, pull-to-refresh and the per-type row delegates.
 */
public class MultiListInterfaces {

    public interface MultiListLoadMoreListner {
        void loadMoreData(int pageNumber);
    }

    public interface OnPullToRefreshListener {
        void onPulltoRefreshCalled();
    }

    /**
     * The host creates the holder for each viewType and binds an item to it; isScrolling is passed
     * through so binding can differ while the list scrolls.
     */
    public interface OnRecycleViewHolderListner {
        RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType);

        void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, boolean isScrolling);
    }
}
