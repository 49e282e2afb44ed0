/*
 * Retry action for the story error view: it shows the fragment's loader and requests the failed
 * callback's object again.
 */
package com.ixvevel.bombaytimes.views;

import com.ixvevel.bombaytimes.appbar.ActionListener;

class StoryRetryCallback implements ActionListener {
    final FeedResponseCallback callback;

    StoryRetryCallback(FeedResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAction() {
        callback.fragment.showLoading();
        callback.fragment.setviewFunctionality(callback.object);
    }
}
