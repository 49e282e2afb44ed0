/*
 * Wraps an inflated layout holding a SwipeRefreshLayout, a RecyclerView and a footer ProgressBar,
 * and adds grid spans, pull-to-refresh and paging to it. setAdapter builds a GridLayoutManager
 * whose span for each row comes from the SingleItemRecycleAdapter, hooks up the refresh callback
 * and adds a scroll listener that both gates pull-to-refresh and triggers load-more. Paging is a
 * handshake: a scroll to the end sets loading and requests currentPage, and the caller's
 * removeFooterLoader clears loading and moves on to the next page. A finished refresh goes through
 * pullToRefreshComplete, which resets paging to page 2.
 */
package com.melmenix.library;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvevel.bombaytimes.R;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.MultiListInterfaces;

public class RecycleMultiItemView {
    /**
     * Footer spinner shown while a page loads and hidden again by removeFooterLoader.
     */
    private final ProgressBar mLoadMore;
    private View mView = null;
    private Context mContext;
    private MultiListInterfaces.MultiListLoadMoreListner onLoadMoreListner;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout = null;
    /**
     * Set only by a user pull, so pullToRefreshComplete leaves the spinner and the page alone when
     * no pull is pending.
     */
    private Boolean isPullToRefreshCalled = false;
    private GridLayoutManager gridLayoutManager;
    /**
     * Caller's listener, which the internal scroll listener forwards to; unlike
     * addOnScrollListener it only receives events once setAdapter has installed that internal
     * listener.
     */
    private RecyclerView.OnScrollListener onScrollListener;
    private boolean isPullToRefreshEnabled = false;
    private MultiListInterfaces.OnPullToRefreshListener mPullToRefreshListener = null;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    /**
     * Snapshot of the grid's state, refreshed on every scroll event and read by onScroll.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Blocks load-more; it starts true, so no page is requested until setOnLoadMoreListner with a
     * listener or resetPagination clears it.
     */
    private boolean loading = true;
    /**
     * Next page to request; it starts at 2, so the first load-more asks for page 2, and each
     * removeFooterLoader moves it on by one.
     */
    private int currentPage = 2;


    public RecycleMultiItemView(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the host must add getPopulatedView to its own layout.
        mView = inflater.inflate(R.layout.view_multi_item_recycleview, null);
        mSwipeRefreshLayout = mView.findViewById(R.id.swiperefresh);
        setSwipeRefreshColor(context);
        recyclerView = (RecyclerView) mView.findViewById(R.id.recycleViewHome);
        mLoadMore = (ProgressBar) mView.findViewById(R.id.load_more);
    }

    private void addFooterLoader() {
        mLoadMore.setVisibility(View.VISIBLE);
    }

    private MultiListInterfaces.MultiListLoadMoreListner getOnLoadMoreListner() {
        return onLoadMoreListner;
    }


    /**
     * Fires when the last adapter item is in view: with 20 items, the first visible at 14 and 6
     * visible, 14 + 6 = 20 >= 20. Setting loading before the callback keeps later scroll events
     * from asking for the same page until removeFooterLoader runs.
     */
    private void onScroll() {

        if (!loading && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {

            if (getOnLoadMoreListner() != null) {

                //shows the footer loader

                addFooterLoader();
                loading = true;
                //Ascending paging
                getOnLoadMoreListner().loadMoreData(currentPage);//currentPage is the page number
            } else {
                // With no listener, the footer is hidden instead of a page being requested.
                removeFooterLoader();
            }
        }
    }

    private void setPullRefreshListner() {

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the refresh as user-started so that pullToRefreshComplete knows to stop
                // the spinner and reset paging.
                isPullToRefreshCalled = true;
                if (mPullToRefreshListener != null) {
                    mPullToRefreshListener.onPulltoRefreshCalled();
                }
            }
        });
    }

    private void setSwipeRefreshColor(Context context) {
        try {
            Resources appR = context.getResources();
            // Looks up the app's colorAccent by name; 0 means there is no such color, and the
            // default scheme stays. Any exception is swallowed with the same result.
            int colorId = appR.getIdentifier("colorAccent", "color", context.getPackageName());
            if (colorId != 0 && mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setColorSchemeColors(appR.getColor(colorId));
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Adds the listener straight to the RecyclerView, so it works without setAdapter, unlike
     * setScrollListner.
     */
    public void addOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        recyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * Null until setAdapter runs and again after removeAll; setHorizontalAdapter does not set it.
     */
    public GridLayoutManager getLayoutManager() {
        return gridLayoutManager;
    }

    public View getPopulatedView() {
        return mView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Applies to the layout at once and also sets the flag that the scroll listener combines with
     * its at-top check.
     */
    public void isPullRefrshEnabled(boolean pulltoRefreshEnabled) {
        this.isPullToRefreshEnabled = pulltoRefreshEnabled;
        mSwipeRefreshLayout.setEnabled(isPullToRefreshEnabled);
    }

    /**
     * Does nothing unless a user pull is pending, so calling it after every load has no effect on
     * other loads.
     */
    public void pullToRefreshComplete() {
        if (isPullToRefreshCalled) {
            isPullToRefreshCalled = false;
            currentPage = 2;
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Drops the listeners and references; afterwards, methods that use recyclerView, such as
     * setAdapter, throw NullPointerException, so this must be the last call.
     */
    public void removeAll() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(null);
        }
        onLoadMoreListner = null;
        mAdapter = null;
        gridLayoutManager = null;
        if (recyclerView != null) {
            recyclerView.setOnScrollListener(null);

        }
        recyclerView = null;
        mPullToRefreshListener = null;
    }

    /**
     * Ends the load started by onScroll: hides the footer, lets the next end-of-list scroll fire,
     * and advances the page, so it is called once per finished load.
     */
    public void removeFooterLoader() {
        mLoadMore.setVisibility(View.GONE);
        loading = false;
        currentPage++;
    }

    /**
     * Also hides the footer and advances the page; later end-of-list scrolls only hide the footer.
     */
    public void removeLoadMoreListener() {
        setOnLoadMoreListner(null);
        removeFooterLoader();

    }

    /**
     * Does not hide the footer; pairs with reloading the list from its start.
     */
    public void resetPagination() {
        currentPage = 2;
        loading = false;
    }


    //Use this method to set Recycleview vertical adapter with pull to refresh and load more listner
    public void setAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter) {

        // Stored so that the span lookup reads the current adapter.
        this.mAdapter = mAdapter;
        // A new adapter ends any pending pull refresh.
        pullToRefreshComplete();
        // The adapter must be a SingleItemRecycleAdapter, or the cast throws ClassCastException;
        // its column count is read once here, so a later change does not resize this grid.
        final int maxNumberOfCols = ((SingleItemRecycleAdapter) this.mAdapter).getMaxColumCount();
        gridLayoutManager = new GridLayoutManager(mContext, maxNumberOfCols);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int numberofColAtPos = ((SingleItemRecycleAdapter) RecycleMultiItemView.this.mAdapter).getRecycleItem(position).getNumOfColumn();
                // Span is the grid's column count divided by the item's own column count: with 4
                // grid columns, an item of 2 columns takes span 2, two to a row.
                int minCol = (int) Math.ceil(maxNumberOfCols / numberofColAtPos);
                return minCol;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAdapter);
        // The refresh callback goes to whichever SwipeRefreshLayout is current, so
        // setScrolltoSwipe must come before this call.
        setPullRefreshListner();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (onScrollListener != null) {
                    onScrollListener.onScrolled(recyclerView, dx, dy);
                }

                // pull to refresh is only allowed while the list is scrolled to its very top
                boolean enable = false;
                // Pull-to-refresh is allowed only when the first adapter item is shown with its
                // top edge at 0; an empty list keeps it off.
                if (RecycleMultiItemView.this.recyclerView != null && RecycleMultiItemView.this.recyclerView.getChildCount() > 0) {
                    boolean firstItemVisible = gridLayoutManager.findFirstVisibleItemPosition() == 0;
                    boolean atTop = RecycleMultiItemView.this.recyclerView.getChildAt(0).getTop() == 0;
                    enable = firstItemVisible && atTop;
                }
                // Both the at-top check and the caller's flag must hold.
                mSwipeRefreshLayout.setEnabled(enable && isPullToRefreshEnabled);

                visibleItemCount = gridLayoutManager.getChildCount();
                totalItemCount = gridLayoutManager.getItemCount();
                // Counts are refreshed before onScroll reads them.
                pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();

                onScroll();

            }
        });
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        recyclerView.setHasFixedSize(hasFixedSize);
    }

    //Use this method to set Recycleview horizontal adapter
    public void setHorizontalAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter) {

        // Horizontal lists get a plain LinearLayoutManager and no scroll listener, so neither
        // load-more nor pull gating applies.
        this.mAdapter = mAdapter;
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    public void setNestedScrollingEnabled(boolean enabled) {
        recyclerView.setNestedScrollingEnabled(enabled);
    }

    /**
     * Set the listener that will be notified when the recyclerView reaches
     * the last cell with the purpose of loading more data.
     */

    public void setOnLoadMoreListner(final MultiListInterfaces.MultiListLoadMoreListner onLoadMoreListner) {
        this.onLoadMoreListner = onLoadMoreListner;
        if (onLoadMoreListner != null) {
            loading = false;
        }

    }

    public void setPullToRefreshListener(MultiListInterfaces.OnPullToRefreshListener pullToRefreshListener) {
        mPullToRefreshListener = pullToRefreshListener;
    }

    //Scroll events are forwarded to this listener
    public void setScrollListner(RecyclerView.OnScrollListener updateScroll) {
        onScrollListener = updateScroll;
    }


    /**
     * The old layout is disabled and the new one takes its place; the refresh callback is attached
     * to it only by a later setAdapter.
     */
    public void setScrolltoSwipe(SwipeRefreshLayout newSwipeRefLay) {
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout = newSwipeRefLay;
    }

    /**
     * Changes only the flag; the layout is enabled or disabled on the next scroll event.
     */
    public void setTmpPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.isPullToRefreshEnabled = pullRefreshEnabled;
    }

    public void showScrollbars(boolean show) {
        recyclerView.setVerticalScrollBarEnabled(show);
    }

}
