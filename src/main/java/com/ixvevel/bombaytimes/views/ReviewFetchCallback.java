/*
 * Handles the network reply for one review detail fetch and keeps the view, msid and domain so a
 * retry can repeat the same request. The spinner is hidden first in every case. On success it
 * stops timing type 1, started in fetchDetailFromServer, and shows the parsed item. Any exception
 * there is logged and the timing discarded. On failure it discards the timing and shows the error
 * view with a retry action.
 */
package com.ixvevel.bombaytimes.views;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.library.basemodels.Response;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.model.MovieStoryDetailItems;

class ReviewFetchCallback implements FeedManager.OnDataProcessed {
    final MovieReviewDetailView detailView;
    final String msid;
    final String domain;

    ReviewFetchCallback(MovieReviewDetailView view, String msid, String domain) {
        this.detailView = view;
        this.msid = msid;
        this.domain = domain;
    }

    @Override
    public void onDataProcessed(Response response) {
        detailView.hideLoading();
        FeedResponse feedResponse = (FeedResponse) response;

        if (feedResponse.hasSucceeded()) {
            try {
                AnalyticsManager.getInstance().stopTiming(1,
                        AnalyticsManager.getInstance().getSectionLabel(detailView.template),
                        detailView.headLine);
                // The cast relies on the request having set MovieStoryDetailItems as its model
                // class.
                MovieStoryDetailItems obj = (MovieStoryDetailItems) feedResponse.getBusinessObj();
                detailView.showDetail(obj.getMovieStoryDetailItem());
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(" " + e.getLocalizedMessage());
                AnalyticsManager.getInstance().clearTimings(1);
            }
        } else {
            AnalyticsManager.getInstance().clearTimings(1);
            AppUtils.showErrorView(detailView.context, detailView.binding.viewError, feedResponse, new RetryCallback(this));
        }
    }
}
