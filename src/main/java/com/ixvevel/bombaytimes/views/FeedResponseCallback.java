/*
 * Turns the story feed response requested by NewsDetailFragment.setviewFunctionality into what the
 * page shows. It first hides the fragment's loader. On success it hands the first story to
 * showStory and settles the load timing started with the request: it stops the timing for a
 * network result and discards it for a cached one. On failure it discards the timing and shows the
 * error view with a StoryRetryCallback that requests the same object again. Any exception is
 * logged and the timing discarded.
 */
package com.ixvevel.bombaytimes.views;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.model.NewsItems;
import com.ixvevel.bombaytimes.model.StoryFeedItems;

class FeedResponseCallback implements FeedManager.OnDataProcessed {
    /**
     * The list item whose story was requested, kept so that StoryRetryCallback can request it
     * again.
     */
    final BusinessObject object;
    final NewsDetailFragment fragment;

    FeedResponseCallback(NewsDetailFragment fragment, BusinessObject object) {
        this.fragment = fragment;
        this.object = object;
    }

    @Override
    public void onDataProcessed(Response response) {
        fragment.hideLoading();
        FeedResponse feed = (FeedResponse) response;
        try {
            // Success needs a non-empty StoryFeedItems list, and only its first entry is shown; a
            // null or empty list, or another model type, goes to the error view instead.
            if (feed.hasSucceeded() && null != feed.getBusinessObj() && feed.getBusinessObj() instanceof StoryFeedItems && null != ((StoryFeedItems) feed.getBusinessObj()).getIt() && ((StoryFeedItems) feed.getBusinessObj()).getIt().size() > 0) {
                fragment.showStory(((StoryFeedItems) feed.getBusinessObj()).getIt().get(0));
                if (!feed.isDataFromCache()) {
                    //if from net only and not from cache
                    AnalyticsManager.getInstance().stopTiming(1, AnalyticsManager.getInstance().getSectionLabel(((NewsItems.NewsItem) fragment.businessObject).getTemplate()), ((NewsItems.NewsItem) fragment.businessObject).getHeadLine());
                } else {
                    AnalyticsManager.getInstance().clearTimings(1);
                }
            } else {
                AnalyticsManager.getInstance().clearTimings(1);
                AppUtils.showErrorView(fragment.context, fragment.binding.errorView, feed, new StoryRetryCallback(this));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(" " + e.getLocalizedMessage());
            AnalyticsManager.getInstance().clearTimings(1);
        }
    }
}
