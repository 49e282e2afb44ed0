/*
 * Retry action for a failed feed load: shows the progress bar, then reissues loadFeed with the
 * msid and domain the handler stored.
 */
package com.ixvevel.bombaytimes.views;

import com.ixvevel.bombaytimes.appbar.ActionListener;

final class RetryHandler implements ActionListener {

    final FeedResponseHandler handler;

    RetryHandler(FeedResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAction() {

        handler.feedView.showLoading();
        handler.feedView.loadFeed(handler.msid, handler.domain);
    }
}
