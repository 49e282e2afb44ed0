/*
 * Receives the result of the photo story feed request started by PhotoStoryFeedView.loadFeed and
 * writes it into that view's package-private fields before asking it to build the list. On success
 * it copies pagination, ad and headline data, then calls setFeedData. On failure it shows an error
 * view whose retry action, a RetryHandler wrapping this same handler, reissues the request with
 * the stored msid and domain. Analytics timing slot 1, started in loadFeed, is stopped or cleared
 * on each path, including the exception path.
 */
package com.ixvevel.bombaytimes.views;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.library.basemodels.Response;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.model.ListItem;
import com.ixvevel.bombaytimes.model.ShowCaseItems;

class FeedResponseHandler implements FeedManager.OnDataProcessed {

    final PhotoStoryFeedView feedView;
    /**
     * Kept together with domain so RetryHandler can repeat exactly the same request.
     */
    final String msid;
    final String domain;

    FeedResponseHandler(PhotoStoryFeedView feedView, String msid, String domain) {
        this.feedView = feedView;
        this.msid = msid;
        this.domain = domain;
    }

    @Override
    public void onDataProcessed(Response resp) {

        FeedResponse response = (FeedResponse) resp;
        // Runs before the result is checked, so the progress bar is hidden even when the request
        // failed.
        feedView.showContent();
        try {
            if (response.hasSucceeded()) {
                final ShowCaseItems newsItemHolder = (ShowCaseItems) response.getBusinessObj();

                if (newsItemHolder != null) {
                    // Pagination and adItem must be set before setFeedData, because addItems reads
                    // both while building the rows.
                    feedView.pagination = newsItemHolder.getPagination();
                    feedView.adItem = newsItemHolder.getAd();
                    if (newsItemHolder.getHeadItems() != null) {
                        feedView.headerTitle = newsItemHolder.getHeadItems().getHeadLine();
                        ((ListItem) feedView.businessObject).setReferMsid(newsItemHolder.getHeadItems().getReferMsid());
                        ((ListItem) feedView.businessObject).setWebUrl(newsItemHolder.getHeadItems().getWebUrl());
                        feedView.setFeedData(newsItemHolder.getHeadItems().getArrListShowCaseItems());
                    }
                }

                // Only a network response stops the timer and reports a load time; data served
                // from cache discards the timing instead.
                if (!response.isDataFromCache()) {
                    AnalyticsManager.getInstance().stopTiming(1, AnalyticsManager.getInstance().getSectionLabel(feedView.type), feedView.headLine);
                } else {
                    AnalyticsManager.getInstance().clearTimings(1);
                }
            } else {
                AnalyticsManager.getInstance().clearTimings(1);

                AppUtils.showErrorView(feedView.context, feedView.binding.bottomToolbar, response, new RetryHandler(FeedResponseHandler.this));
            }
        } catch (Exception e) {
            // Any exception while applying the response is logged and the timing cleared, so the
            // view keeps whatever it already showed.
            FirebaseCrashlytics.getInstance().log(" " + e.getLocalizedMessage());
            AnalyticsManager.getInstance().clearTimings(1);
        }
    }
}
