/*
 * Handles the feed response for a comment request. With a caller-supplied callback it only
 * forwards success or failure; otherwise it ends the pull-to-refresh and load-more indicators and
 * either fills the activity's list or shows an error view with a retry.
 */
package com.ixvevel.bombaytimes.comments.activities;

import com.library.basemodels.Response;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.comments.models.CommentItems;

class FeedCallback implements FeedManager.OnDataProcessed {
    final CommentListingActivity activity;
    final CommentListingActivity.CommentsCallback callback;
    final boolean loadMore;
    final String url;

    FeedCallback(CommentListingActivity activity, CommentListingActivity.CommentsCallback callback, boolean loadMore, String url) {
        this.activity = activity;
        this.callback = callback;
        this.loadMore = loadMore;
        this.url = url;
    }

    @Override
    public void onDataProcessed(Response response) {
        FeedResponse feedResponse = (FeedResponse) response;
        if (callback != null) {
            if (feedResponse.hasSucceeded())
                callback.onSuccess((CommentItems) feedResponse.getBusinessObj());
            else
                callback.onFailure(feedResponse);
        } else {
            activity.hasFailed = false;
            if (activity.listView != null) {
                activity.listView.pullToRefreshComplete();
            }
            if (loadMore) {
                activity.finishPageLoad();
            }
            if (feedResponse.hasSucceeded()) {
                CommentItems commentItems = (CommentItems) feedResponse.getBusinessObj();
                // An empty later page is not applied when the list already has rows, so the
                // existing rows stay.
                if (activity.items.isEmpty() || commentItems.getArrlistItem().size() != 0) {
                    activity.pageUrl = activity.currentUrl;
                    activity.populateItems(commentItems, !loadMore);
                } else {
                    activity.showList();
                }
            } else if (!loadMore) {
                activity.hasFailed = true;
                activity.hideAllStates();
                AppUtils.showErrorView(activity, activity.binding.viewError, feedResponse, new RetryListener(this));
            }
        }
    }
}
