/*
 * Retry action for the error view: shows the spinner and repeats the failed fetch with the msid
 * and domain kept by the failed callback.
 */
package com.ixvevel.bombaytimes.views;

import com.ixvevel.bombaytimes.appbar.ActionListener;

class RetryCallback implements ActionListener {
    final ReviewFetchCallback callback;

    RetryCallback(ReviewFetchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAction() {
        callback.detailView.showLoading();
        callback.detailView.fetchDetailFromServer(callback.msid, callback.domain);
    }
}
