/*
 * Retries a failed feed request by showing the loader and resending the same URL, load-more flag
 * and callback.
 */
package com.ixvevel.bombaytimes.comments.activities;

import com.ixvevel.bombaytimes.appbar.ActionListener;

class RetryListener implements ActionListener {
    final FeedCallback feedCallback;

    RetryListener(FeedCallback feedCallback) {
        this.feedCallback = feedCallback;
    }

    @Override
    public void onAction() {
        feedCallback.activity.showLoader();
        this.feedCallback.activity.executeFeedRequest(this.feedCallback.url, this.feedCallback.loadMore, this.feedCallback.callback);
    }
}
