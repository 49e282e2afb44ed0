/*
 * Static helpers that start the article detail pager, the video player or the comment list, each
 * through an Intent with the extras those screens read. openBusinessObject is the entry point used
 * by DeepLinkHandler: it normalizes the pager list, and openItem then picks the player or the
 * detail screen by the item's template. The referrer decides the IS_FROM_DEEPLINK extra and, for
 * ads, the launch flags.
 */
package com.ixvevel.bombaytimes.deeplink;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.ActivityOptionsCompat;

import com.library.basemodels.BusinessObject;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.NewsDetailActivity;
import com.ixvevel.bombaytimes.activity.VideoPlayActivity;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.app.LaunchSource;
import com.ixvevel.bombaytimes.comments.activities.CommentListingActivity;
import com.ixvevel.bombaytimes.model.NewsItems;
import com.ixvevel.bombaytimes.ui.SectionData;

import java.util.ArrayList;

public class NewsNavigator {

    /**
     * The template is compared case-insensitively with "video". A null or any other template goes
     * to the detail pager, with the item's id marking which page to show first.
     */
    private static void openItem(Context context, NewsItems.NewsItem item, ArrayList<?> arrayListForPager, ActivityOptionsCompat bundle, String trackInfo, LaunchSource referrer) {
        if (!"video".equalsIgnoreCase(item.getTemplate())) {
            openNewsDetail(context, arrayListForPager, item.getId(), trackInfo, referrer);
        } else {
            openVideoPlayer(context, item, false, referrer);
        }
    }

    /**
     * Anything that is not a NewsItem is silently ignored. A null pager list is replaced by a list
     * holding only the item, so the detail screen always has at least the selected article to page
     * through.
     */
    public static void openBusinessObject(Context context, BusinessObject item, ArrayList<?> arrayListForPager, ActivityOptionsCompat bundle, String trackInfo, LaunchSource referrer) {
        if (item instanceof NewsItems.NewsItem) {
            if (arrayListForPager == null) {
                arrayListForPager = new ArrayList<>();
                ((ArrayList) arrayListForPager).add(item);
            }
            openItem(context,(NewsItems.NewsItem) item, arrayListForPager, bundle, trackInfo, referrer);
        }
    }

    /**
     * The template must not be null, because equalsIgnoreCase is called on it. The analytics event
     * is sent before the activity starts, labelled with the section derived from the template and
     * with the headline.
     */
    public static void openComments(Context context, BusinessObject detailNewsObj, String headline, String template, String trackInfo) {
        Intent intent = new Intent(context, CommentListingActivity.class);
        if (template.equalsIgnoreCase("movie reviews"))
            intent.putExtra("ComingFrom", AppConfig.movieTag);
        intent.putExtra("NewsItem", detailNewsObj);
        intent.putExtra("headline", headline);
        intent.putExtra("GTM_PATH", trackInfo);
        AnalyticsManager.getInstance().trackEvent(1,
                context.getString(R.string.event_name_view_comments),
                context.getString(R.string.event_action_view_comments),
                AnalyticsManager.getInstance().getSectionLabel(template), headline);
        context.startActivity(intent);
    }

    /**
     * SectionData bundles the pager list with the selected id for NewsDetailActivity.
     * IS_FROM_DEEPLINK is true for any non-null referrer except one that reports isFromAd.
     */
    private static void openNewsDetail(Context context, ArrayList<?> arrayListForPager, String selectedId, String trackInfo, LaunchSource referrer) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        SectionData sectionData = new SectionData(arrayListForPager, selectedId);
        intent.putExtra("EXTRA_NEWS_DETAIL_OBJECT", sectionData);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.putExtra("GTM_PATH", trackInfo);
        intent.putExtra("OFFLINE_COMBINED_URL", AppConfig.cacheFeedUrl);
        intent.putExtra("IS_FROM_DEEPLINK", referrer != null && !referrer.isFromAd());
        // setFlags replaces the flags set above, so ad launches carry FLAG_ACTIVITY_SINGLE_TOP
        // instead of FLAG_ACTIVITY_BROUGHT_TO_FRONT.
        if(referrer == LaunchSource.FROM_AD) {
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivity(intent,
                ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_right, R.anim.close_scale).toBundle());
    }

    /**
     * Unlike the detail screen, IS_FROM_DEEPLINK here is true for every non-null referrer, ad
     * launches included.
     */
    public static void openVideoPlayer(Context context, NewsItems.NewsItem item, boolean isMovieTrailer, LaunchSource referrer) {
        final Intent launchVideoPlay = new Intent(context, VideoPlayActivity.class);

        launchVideoPlay.putExtra("business_object", item);
        launchVideoPlay.putExtra("headline", item.getHeadLine());
        launchVideoPlay.putExtra("isMovieTrailer", isMovieTrailer);
        launchVideoPlay.putExtra("IS_FROM_DEEPLINK", referrer != null);
        context.startActivity(launchVideoPlay);
    }
}
