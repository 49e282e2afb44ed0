/*
 * Builds and fills the detail page for one movie review. attachClickListener binds the layout and
 * wires the toolbar and click listeners. setupToolbarListeners then either shows a ready detail
 * object or looks the id up in a cache. On a cache miss it fetches from the network, and
 * ReviewFetchCallback later calls showDetail. showDetail stores the item in reviewDetail, which
 * most other methods read, then builds the page through populateTopSection and checks the user's
 * own rating after a sign-in lookup. The context is cast to BaseActivity and NewsDetailActivity,
 * so it must be an activity of that kind.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.controls.BitmapUtils;
import com.library.controls.CrossFadeImageView;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.ixvevel.bombaytimes.BTApplication;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.BaseActivity;
import com.ixvevel.bombaytimes.activity.MRDetailTempActivity;
import com.ixvevel.bombaytimes.activity.NewsDetailActivity;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.analytics.CokeSettingsTracker;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.appbar.AppBarStateListener;
import com.ixvevel.bombaytimes.appbar.ResultCallback;
import com.ixvevel.bombaytimes.bookmark.BookmarkManager;
import com.ixvevel.bombaytimes.databinding.CrossFadeCardBinding;
import com.ixvevel.bombaytimes.databinding.IconTextBinding;
import com.ixvevel.bombaytimes.databinding.MovieReviewDetailBinding;
import com.ixvevel.bombaytimes.databinding.ProgressTextBinding;
import com.ixvevel.bombaytimes.deeplink.CachedItemFinder;
import com.ixvevel.bombaytimes.deeplink.NewsNavigator;
import com.ixvevel.bombaytimes.dialog.RateDialogFragment;
import com.ixvevel.bombaytimes.model.MovieReviews;
import com.ixvevel.bombaytimes.model.MovieStoryDetailItems;
import com.ixvevel.bombaytimes.model.NewsItems;
import com.ixvevel.bombaytimes.model.RatingItem;
import com.ixvevel.bombaytimes.model.StoryFeedItems;
import com.ixvevel.bombaytimes.recommended.NewsDetailRecommendations;
import com.ixvevel.bombaytimes.ui.CommonUtils;
import com.sybezo.reader.activities.login.SSOHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

/**
 * One instance drives one page. businessObject, navPath, inflater, screenWidth and context are
 * inherited, not declared here.
 */
public class MovieReviewDetailView extends BaseAdapterView {
    private final String actionLabel;
    private final String sourceTag;
    /**
     * Opacity of the header image: 1 when the app bar is fully expanded and 0 when it is fully
     * collapsed.
     */
    private float toolbarAlpha;
    private MovieStoryDetailItems.MovieStoryDetailItem reviewDetail;
    /**
     * Despite its name, true means the review text is clamped to 15 lines, so the next tap expands
     * it; false means it shows in full.
     */
    private boolean isExpanded;
    /**
     * Set only when getYourRating finds a signed-in user; it prefixes the key for the stored
     * per-user rating.
     */
    private String userId;
    /**
     * Height of the header image frame, fixed at construction as three quarters of the width.
     */
    private final int imageHeight;
    private CrossFadeCardBinding topBinding;
    /**
     * Copy of the inherited screen width, taken once in the constructor.
     */
    private final int screenWidth2;
    /**
     * Offset combined with a fixed constant to form the root view's plain tag in showDetail.
     */
    private int baseTagId;
    /**
     * Rating taken from a MovieReview list item, used only when the detail itself has no user
     * rating.
     */
    private String userRating;
    /**
     * Makes the recommendation load at the scroll end happen at most once per page. The scroll
     * listener fires again on every move that lands at the bottom.
     */
    private boolean hasTriggeredNext = false;
    MovieReviewDetailBinding binding;
    /**
     * Package visible so ReviewFetchCallback can label the load timing with the same section and
     * headline.
     */
    String template;
    String headLine;
    private View rootView;
    /**
     * Feed URL passed to the read tracker; it stays null when the business object is already a
     * detail item.
     */
    private String analyticsPath;

    public MovieReviewDetailView(Context context, String actionLabel, String sourceTag, int baseTagId) {
        super(context);
        this.actionLabel = actionLabel;
        this.sourceTag = sourceTag;
        screenWidth2 = screenWidth;
        // A 4:3 frame, e.g. a width of 1080 gives a height of 810.
        imageHeight = screenWidth2 * 3 / 4;
        this.baseTagId = baseTagId;
    }

    /**
     * Inflates one summary row and appends it to llSummary. Note that the label lands in
     * subtitleText and the text in titleText. The row root is returned so the caller can attach
     * its click handler.
     */
    private View addSummaryRow(String title, String subTitle) {
        IconTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.view_mr_summary_item, null, false);
        binding.subtitleText.setText(title);
        binding.titleText.setText(subTitle);
        this.binding.llSummary.addView(binding.getRoot());
        return binding.getRoot();
    }

    /**
     * Called once the detail arrives, from the cache lookup, the network callback or directly.
     * reviewDetail must be assigned first because every helper below reads it.
     */
    final void showDetail(MovieStoryDetailItems.MovieStoryDetailItem item) {
        this.reviewDetail = item;
        ((BaseActivity) context).loadCommentCount(reviewDetail.getReferMsid(), reviewDetail.getAppKey(), "movie reviews", binding.viewDetailBottomToolbar);

        // Stores the detail on the root view under a resource key, so code holding only the view
        // can read it back.
        rootView.setTag(R.string.tag_detail_feed_data, reviewDetail);
        rootView.setTag(baseTagId + 2131821006);

        if (reviewDetail != null) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.bottomBar.setVisibility(View.VISIBLE);
            binding.viewDetailBottomToolbar.title.setText(getResources().getString(R.string.reviews));
            // Builds the page only when an item exists; the rating check below still runs.
            populateTopSection();
        }

        // A zero delay still defers the rating lookup until after the current message, so the page
        // built above is in place first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getYourRating();
            }
        }, 0L);
        AnalyticsManager.getInstance().trackScreenView(256, context.getString(R.string.apsalar_event_name_article_read), null);
        trackReadEvent();
    }

    /**
     * Fills every section from reviewDetail. It adds views rather than replacing them, so a second
     * call on the same binding would duplicate the rows.
     */
    private void populateTopSection() {
        binding.viewAdsNextStory.imagePagerContainer.addView(getTopView());

        if (!TextUtils.isEmpty(reviewDetail.getRating())) {
            // The rating must be numeric; parsing and printing normalises it, e.g. "3" becomes
            // "3.0" and "3.50" becomes "3.5".
            binding.tvCriticsRating.setText(String.valueOf(Float.parseFloat(reviewDetail.getRating())));
        } else {
            binding.rlCriticsRating.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(reviewDetail.getOldCriticRating())) {
            binding.ivRevised.setVisibility(View.VISIBLE);
        }

        // The detail's own user rating wins; the value from the list item is only a fallback.
        String rating = !TextUtils.isEmpty(reviewDetail.getUserRating()) ?
                reviewDetail.getUserRating() : userRating;

        if (!TextUtils.isEmpty(rating)) {
            binding.tvUsersRating.setText(String.valueOf(Float.parseFloat(rating)));
        } else {
            binding.rlUserRating.setVisibility(View.GONE);
        }


        // The button shows only when the detail carries a link for the external music app.
        binding.btnGaana.setVisibility(TextUtils.isEmpty(reviewDetail.getGaanaAndroid()) ? View.GONE : View.VISIBLE);

        if (!TextUtils.isEmpty(reviewDetail.getCastDetail())) {
            binding.tvCast.setText(reviewDetail.getCastDetail());
        } else {
            binding.llCast.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(reviewDetail.getDirector())) {
            binding.tvDirector.setText(reviewDetail.getDirector());
        } else {
            binding.llDirector.setVisibility(View.GONE);
        }

        // Without critic reviews, no tabs are added and the byline and review text stay unset.
        if (reviewDetail.getReviewArray() != null && reviewDetail.getReviewArray().size() > 0) {
            setupReviewTabs();
        }

        // The in-depth rows are built here but kept hidden; setCriticsReviewText later decides
        // whether they show, once the text length is known.
        populateIdaRatings();
        setInDepthAnalysisVisibility(View.GONE);
        ((BaseActivity) context).addMrecAd(context, binding.llMrec, reviewDetail.getAd());

        // The media strip lists videos first, then photos, each converted by toNewsItem; it is
        // added only if at least one entry exists.
        ArrayList<NewsItems.NewsItem> imageList = new ArrayList<>();
        if (reviewDetail != null) {
            if (reviewDetail.getVideosArray() != null && reviewDetail.getVideosArray().size() > 0) {
                int len = reviewDetail.getVideosArray().size();
                for (int i = 0; i < len; i++) {
                    imageList.add(toNewsItem(reviewDetail.getVideosArray().get(i)));
                }
            }

            if (reviewDetail.getPhotoGallery() != null && reviewDetail.getPhotoGallery().size() > 0) {
                int len = reviewDetail.getPhotoGallery().size();
                for (int i = 0; i < len; i++) {
                    imageList.add(toNewsItem(reviewDetail.getPhotoGallery().get(i)));
                }
            }
        }

        if (imageList.size() > 0) {
            HorizontalScrollAdapter adapter = new HorizontalScrollAdapter(context, context.getString(R.string.lbl_photos_and_videos), imageList, navPath);
            View photosVideos = adapter.attachClickListener(null, null, null);
            binding.llPhotosVideos.addView(photosVideos);
        }

        addExtraItems();
        // The next-story button appears only when a label was passed in; its click needs the host
        // to be a NewsDetailActivity.
        if (!TextUtils.isEmpty(actionLabel)) {
            binding.nextStoryContainer.setText(actionLabel);
            binding.nextStoryContainer.setVisibility(View.VISIBLE);
            binding.nextStoryContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((NewsDetailActivity) context).goToNextPage();
                }
            });
        } else {
            binding.nextStoryContainer.setVisibility(View.GONE);
        }

        binding.scrollNewsDetail.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // diff is the last child's bottom minus the viewport's bottom edge. For example, a
                // bottom of 3000, a height of 1800 and a scrollY of 1200 give 0, which means the
                // end is reached.
                View view = binding.scrollNewsDetail.getChildAt(binding.scrollNewsDetail.getChildCount() - 1);
                int diff = (view.getBottom() - (binding.scrollNewsDetail.getHeight() +
                        binding.scrollNewsDetail.getScrollY()));

                if (diff == 0) {
                    if (hasTriggeredNext) {
                        return;
                    }

                    if (AppConfig.columbiaRecommendationEnabled) {
                        binding.parallaxSmoothAppLayout.adNextStoryText.setText(context.getString(R.string.lbl_next_review));
                        String adCode = reviewDetail.getAd() == null ? null : reviewDetail.getAd().getId();
                        new NewsDetailRecommendations(context, adCode, reviewDetail.getWeburl(), binding.parallaxSmoothAppLayout, actionLabel).loadRecommended();
                    }

                    // The flag is set even when recommendations are off, so reaching the end again
                    // never retries.
                    hasTriggeredNext = true;
                }
            }
        });
    }

    /**
     * Opens the external app with the detail's link when its package is installed. Otherwise it
     * opens the app's store listing through AppUtils.openUri.
     */
    private void openGaana() {
        if (AppUtils.isPackageInstalled(context, "com.gaana")) {
            final PackageManager pm = context.getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage("com.gaana");
            launchIntent.setData(Uri.parse(reviewDetail.getGaanaAndroid()));
            context.startActivity(launchIntent);
        } else {
            AppUtils.openUri(context, "https://play.google.com/store/apps/details?id=com.gaana");
        }
    }

    /**
     * Starts timing type 1, which ReviewFetchCallback later stops or clears. It then requests the
     * review feed with msid substituted into the URL template for the domain. RetryCallback calls
     * this again after a failure.
     */
    final void fetchDetailFromServer(String msid, String domain) {
        AnalyticsManager.getInstance().startTiming(1, AnalyticsManager.getInstance().getSectionLabel(template), headLine);

        String url = CommonUtils.buildDomainUrl(AppConfig.feedMovieReview, "<msid>", msid, domain);
        FeedParams.GetParamBuilder builder = new FeedParams.GetParamBuilder(
                url, new ReviewFetchCallback(this, msid, domain))
                .setModelClassForJson(MovieStoryDetailItems.class)
                .setActivityTaskId(hashCode());
        FeedManager.getInstance().executeRequest(builder.build());
    }

    /**
     * Wraps a media entry for the horizontal strip; the image id is copied from the entry id, so
     * its thumbnail resolves from the same id.
     */
    private NewsItems.NewsItem toNewsItem(StoryFeedItems.StoryFeedImageItems item) {
        NewsItems.NewsItem newsItem = new NewsItems.NewsItem();
        newsItem.setCaption(item.getCaption());
        newsItem.setDomain(item.getDomain());
        newsItem.setTemplate(item.getTemplate());
        newsItem.setHeadLine(item.getHeadLine());
        newsItem.setId(item.getId());
        newsItem.setImageId(item.getId());
        return newsItem;
    }

    /**
     * When the text is clamped, it shows it in full, switches to "read less" and asks for the
     * in-depth section. Otherwise it clamps back to 15 lines, hides that section and scrolls back
     * to the top of the review.
     */
    private void toggleReadMore() {
        if (isExpanded) {
            binding.tvCriticsReviewText.setMaxLines(Integer.MAX_VALUE);
            binding.tvReadMoreLess.setText(getResources().getString(R.string.lbl_read_less));
            binding.ivReadMoreLess.setImageResource(R.drawable.ic_read_less);
            setInDepthAnalysisVisibility(View.VISIBLE);
            isExpanded = false;
        } else {
            binding.tvCriticsReviewText.setMaxLines(15);
            binding.tvReadMoreLess.setText(getResources().getString(R.string.lbl_read_more));
            binding.ivReadMoreLess.setImageResource(R.drawable.ic_read_more);
            setInDepthAnalysisVisibility(View.GONE);
            // Posted so the scroll runs after the shortened text has been laid out. The target is
            // the tab strip's bottom, or the divider's bottom when the tabs are hidden.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (binding.tabs.getVisibility() == View.VISIBLE) {
                        binding.scrollNewsDetail.smoothScrollTo(0, binding.tabs.getBottom());
                    } else {
                        binding.scrollNewsDetail.smoothScrollTo(0, binding.noTabDivider.getBottom());
                    }

                    isExpanded = true;
                }
            });
        }
    }

    final void hideLoading() {
        binding.progressBar.setVisibility(View.GONE);
        binding.viewError.errorLayout.setVisibility(View.GONE);
    }

    /**
     * Adds two app bar listeners: one sets the toolbar title on collapse and one fades the header
     * image. It then starts the data load according to the type of businessObject, so calling it
     * is what begins loading.
     */
    private void setupToolbarListeners() {
        binding.viewAdsNextStory.appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                final TextView title = binding.viewAdsNextStory.toolbar.findViewById(R.id.tb_title_text);
                final TextView subTitle = binding.viewAdsNextStory.toolbar.findViewById(R.id.tb_sub_title);
                // In any state other than collapsed, the title is cleared and the subtitle hidden.
                String titleText = "";

                if (state == State.COLLAPSED) {
                    // The list item's headline is preferred; the detail's headline is used only
                    // when that is empty.
                    titleText = headLine;

                    if (TextUtils.isEmpty(titleText) && reviewDetail != null) {
                        titleText = reviewDetail.getHeadLine();
                    }

                    if (reviewDetail != null && !TextUtils.isEmpty(reviewDetail.getRating())) {
                        subTitle.setVisibility(View.VISIBLE);
                        subTitle.setText("Critic's Rating - " + Float.parseFloat(reviewDetail.getRating()));
                    } else {
                        subTitle.setVisibility(View.GONE);
                    }
                } else {
                    subTitle.setVisibility(View.GONE);
                }

                title.setText(titleText);
                title.setMaxLines(1);
            }
        });

        binding.viewAdsNextStory.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Skips the update until layout has given both sizes, so the division below never
                // sees a zero range, and until a loaded review has put in its top image.
                if (binding.viewAdsNextStory.collapsingToolbar.getHeight() == 0 || appBarLayout.getTotalScrollRange() == 0 || topBinding == null) {
                    return;
                }

                verticalOffset = Math.abs(verticalOffset);
                // Fades linearly with the offset, e.g. a range of 400 and an offset of -100 give
                // an alpha of 0.75, and -400 gives 0.
                toolbarAlpha = 1 - (float) verticalOffset / appBarLayout.getTotalScrollRange();
                topBinding.topImage.setAlpha(toolbarAlpha);
                topBinding.videoIcon.setAlpha(toolbarAlpha);
            }
        });

        ((NewsDetailActivity) context).setupToolbar(binding.viewAdsNextStory.toolbar, businessObject);
        if (businessObject instanceof MovieReviews.MovieReview) {
            MovieReviews.MovieReview item = (MovieReviews.MovieReview) businessObject;
            template = item.getTemplate();
            headLine = item.getHeadLine();
            // Only a MovieReview supplies the fallback user rating.
            userRating = item.getUserRating();
            loadMovieDetail(item.getId(), item.getDomain());
            // A movie review builds its analytics path from the review feed template; a news item
            // uses the news item template instead.
            analyticsPath = CommonUtils.buildDomainUrl(AppConfig.feedMovieReview, "<msid>", businessObject.getId(), ((MovieReviews.MovieReview) businessObject).getDomain());
        } else if (businessObject instanceof NewsItems.NewsItem) {
            NewsItems.NewsItem item = (NewsItems.NewsItem) businessObject;
            template = item.getTemplate();
            headLine = item.getHeadLine();
            loadMovieDetail(item.getId(), item.getDomain());
            analyticsPath = CommonUtils.buildDomainUrl(AppConfig.newsItemId, "<msid>", businessObject.getId(), ((NewsItems.NewsItem) businessObject).getDomain());
        } else {
            // Any other type is cast directly, so it must already be a detail item or a
            // ClassCastException is thrown.
            showDetail((MovieStoryDetailItems.MovieStoryDetailItem) businessObject);
        }
    }

    /**
     * Adds one tab per critic review, labelled with its agency, and shows the first review. With
     * fewer than two reviews, the strip is hidden and a divider is shown instead. The caller
     * guarantees the list is non-empty.
     */
    private void setupReviewTabs() {
        for (int i = 0; i < reviewDetail.getReviewArray().size(); i++) {
            TabLayout.Tab tab = binding.tabs.newTab();
            tab.setText(reviewDetail.getReviewArray().get(i).getAgencyName());
            binding.tabs.addTab(tab);
        }

        if (reviewDetail.getReviewArray().size() < 2) {
            binding.tabs.setVisibility(View.GONE);
            binding.noTabDivider.setVisibility(View.VISIBLE);
        }

        setByLineText(reviewDetail.getReviewArray().get(0));
        String story = reviewDetail.getReviewArray().get(0).getStory();
        setCriticsReviewText(story);

        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab swaps in that review's byline and text and reports a screen view
                // under "/section/agency".
                MovieStoryDetailItems.MovieStoryDetailItem.ReviewItems items = reviewDetail.getReviewArray().get(binding.tabs.getSelectedTabPosition());
                setByLineText(items);
                setCriticsReviewText(items.getStory());
                String ga = "/" + AnalyticsManager.getInstance().getSectionLabel("movie reviews") + "/" + items.getAgencyName();
                AnalyticsManager.getInstance().trackScreenView(1, ga, reviewDetail.getHeadLine());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Every one of these views is routed to onClick below.
     */
    private void setupClickListeners() {
        binding.ivRevised.setOnClickListener(this);
        binding.btnGaana.setOnClickListener(this);
        binding.btnReviewMovie.setOnClickListener(this);
        binding.rlRate.setOnClickListener(this);
        binding.viewDetailBottomToolbar.llComment.setOnClickListener(this);
        binding.viewDetailBottomToolbar.llBookmark.setOnClickListener(this);
        binding.viewDetailBottomToolbar.llShare.setOnClickListener(this);
        binding.llReadMoreLess.setOnClickListener(this);
    }

    /**
     * Adds one row per in-depth rating. Each value must be numeric and is shown on a five-point
     * scale with one decimal, e.g. "3.7" gives "3.7/5" and a progress of 37. With no items it
     * returns before touching the disclaimer.
     */
    private void populateIdaRatings() {
        ArrayList<MovieStoryDetailItems.MovieStoryDetailItem.IdaItems> items = reviewDetail.getIdaArray();
        if (items == null || items.isEmpty()) {
            return;
        }

        if (!TextUtils.isEmpty(reviewDetail.getDisclaimerText())) {
            binding.tvDepthDisclaimer.setText(reviewDetail.getDisclaimerText());
        } else {
            binding.tvDepthDisclaimer.setVisibility(View.GONE);
        }

        for (MovieStoryDetailItems.MovieStoryDetailItem.IdaItems idaItems : items) {
            ProgressTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.view_mr_ida_item, null, false);
            binding.subtitleText.setText(idaItems.getName());
            // Uses the default locale, so the decimal separator follows the device setting.
            String ratingStr = String.format(Locale.getDefault(), "%.1f", Double.valueOf(idaItems.getValue()));
            binding.titleText.setText(ratingStr + '/' + 5);
            int progVal = (int) (Float.valueOf(idaItems.getValue()) * 10);
            binding.progressBar.setProgress(progVal);
            this.binding.llDepthAnalysisContent.addView(binding.getRoot());
        }
    }

    /**
     * Shows the unrated state when there is no user id or the stored value is 20. Otherwise it
     * halves the stored value, e.g. a stored 7.0 shows as "3.5".
     */
    private void refreshUserRatingUI() {
        if (TextUtils.isEmpty(userId) || BTApplication.getInstance().getCustomValue(userId + reviewDetail.getId()) == 20) {
            binding.tvYourRating.setVisibility(View.INVISIBLE);
            binding.ivYourRating.setImageResource(R.drawable.ic_rate);
            binding.tvRateLabel.setText(R.string.lbl_rate_this);
        } else {
            double rate = BTApplication.getInstance().getCustomValue(userId + reviewDetail.getId());
            rate = rate / 2;
            binding.tvYourRating.setText(String.valueOf(rate));
            binding.tvYourRating.setVisibility(View.VISIBLE);
            binding.ivYourRating.setImageResource(R.drawable.ic_star_yellow);
            binding.tvRateLabel.setText(R.string.lbl_your_rating);
        }
    }

    /**
     * Adds up to four summary rows: plot spoiler, trivia, social reactions and box office. Each is
     * added only when its first entry has text. All rows share one intent, and each click
     * overwrites its extras before starting the activity.
     */
    private void addExtraItems() {
        final Intent intent = new Intent(context, MRDetailTempActivity.class);
        intent.putExtra("headline", reviewDetail.getHeadLine());
        intent.putExtra("adItem", reviewDetail.getAd());
        intent.putExtra("GTM_PATH", navPath);

        if (reviewDetail.getPlotSpoler() != null && reviewDetail.getPlotSpoler().size() > 0 && !TextUtils.isEmpty(reviewDetail.getPlotSpoler().get(0).getSynops())) {
            addSummaryRow(context.getString(R.string.lbl_plot_spoiler), reviewDetail.getPlotSpoler().get(0).getSynops()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intent.putExtra("business_object", (Serializable) reviewDetail.getPlotSpoler().get(0));
                    intent.putExtra("ActionBarName", context.getString(R.string.lbl_plot_spoiler));
                    context.startActivity(intent);
                }
            });
        }

        if (reviewDetail.getTrivia() != null && reviewDetail.getTrivia().size() > 0 && reviewDetail.getTrivia().get(0) != null && reviewDetail.getTrivia().get(0).getItemsVal() != null && reviewDetail.getTrivia().get(0).getItemsVal().size() > 0) {
            String trivia = reviewDetail.getTrivia().get(0).getItemsVal().get(0).getVal();
            // The non-greedy pattern removes each tag separately, and line breaks are dropped so
            // the preview is one line, e.g. "<b>Fun</b>\nfact" becomes "Funfact".
            trivia = trivia.replaceAll("<.*?>", "");
            trivia = trivia.replace("\n", "");
            trivia = trivia.replace("\r", "");
            addSummaryRow(context.getString(R.string.lbl_trivia_goofs), trivia).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the other rows, the trivia row passes the whole detail rather than
                    // its first entry.
                    intent.putExtra("business_object", reviewDetail);
                    intent.putExtra("ActionBarName", context.getString(R.string.lbl_trivia_goofs));
                    context.startActivity(intent);
                }
            });
        }

        if (reviewDetail.getSocialMediaReactions() != null && reviewDetail.getSocialMediaReactions().size() > 0 && !TextUtils.isEmpty(reviewDetail.getSocialMediaReactions().get(0).getSynops())) {
            addSummaryRow(context.getString(R.string.lbl_twitter_reaction), reviewDetail.getSocialMediaReactions().get(0).getSynops()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intent.putExtra("business_object", (Serializable) reviewDetail.getSocialMediaReactions().get(0));
                    intent.putExtra("ActionBarName", context.getString(R.string.lbl_twitter_reaction));
                    context.startActivity(intent);
                }
            });
        }

        if (reviewDetail.getBoxOffice() != null && reviewDetail.getBoxOffice().size() > 0 && !TextUtils.isEmpty(reviewDetail.getBoxOffice().get(0).getSynops())) {
            addSummaryRow(context.getString(R.string.lbl_box_office), reviewDetail.getBoxOffice().get(0).getSynops()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intent.putExtra("business_object", (Serializable) reviewDetail.getBoxOffice().get(0));
                    intent.putExtra("ActionBarName", context.getString(R.string.lbl_box_office));
                    context.startActivity(intent);
                }
            });
        }
    }

    final void showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.viewError.errorLayout.setVisibility(View.GONE);
    }

    /**
     * Opens the rating dialog with a minimal item carrying the ids, web URL and image id. A result
     * re-reads the stored rating; a cancel changes nothing.
     */
    private void openReviewDialog() {
        NewsItems.NewsItem item = new NewsItems.NewsItem();
        item.setId(reviewDetail.getId());
        item.setReferMsid(reviewDetail.getReferMsid());
        item.setWebUrl(reviewDetail.getWeburl());
        item.setImageId(getImageId());
        RateDialogFragment fragment = RateDialogFragment.newInstance(item);
        fragment.setRatingListener(new ResultCallback() {
            @Override
            public void onResult(String rating) {
                refreshUserRatingUI();
            }

            @Override
            public void onCancel() {

            }
        });
        fragment.setShareSource(navPath);
        fragment.show(((BaseActivity) context).getSupportFragmentManager(), "dialog_fragment");
    }

    private void trackReadEvent() {
        CokeSettingsTracker tracker = new CokeSettingsTracker();
        tracker.trackEvent(context, context.getString(R.string.coke_event_name_read), reviewDetail.getSectionValue(), reviewDetail.getWeburl(), navPath, analyticsPath);
    }

    @Override
    public View attachClickListener(View convertView, ViewGroup parent, BusinessObject businessObject) {
        // Reuses the recycled view when given; otherwise it inflates the layout.
        rootView = convertView;
        if (rootView == null) {
            rootView = super.inflate(R.layout.view_movie_reviews_detail, parent);
        }

        // binding must be set before setupToolbarListeners, because that call can reach showDetail
        // synchronously.
        binding = DataBindingUtil.bind(rootView);
        this.businessObject = businessObject;
        ((NewsDetailActivity) context).updateBookmarkIcon(this.businessObject, binding.viewDetailBottomToolbar);
        setupToolbarListeners();
        setupClickListeners();

        return rootView;
    }

    /**
     * Tries the cached item first, by id under sourceTag and the "movie reviews" section. Only on
     * a miss does it fall back to the network fetch.
     */
    private void loadMovieDetail(final String id, final String domain) {
        CachedItemFinder.findItem(id, sourceTag, "movie reviews", new CachedItemFinder.ItemCallback() {
            @Override
            public void onFound(BusinessObject item) {
                MovieStoryDetailItems.MovieStoryDetailItem movieReview =
                        (MovieStoryDetailItems.MovieStoryDetailItem) item;
                hideLoading();
                showDetail(movieReview);
            }

            @Override
            public void onNotFound() {
                fetchDetailFromServer(id, domain);
            }
        });
    }

    /**
     * Uses the first image's id, and falls back to the review id when there are no images or the
     * first id is empty.
     */
    private String getImageId() {
        String imageId = "";
        if (reviewDetail.getImagesArray() != null && !reviewDetail.getImagesArray().isEmpty()) {
            StoryFeedItems.StoryFeedImageItems imageItems = reviewDetail.getImagesArray().get(0);
            imageId = imageItems.getId();
        }

        return TextUtils.isEmpty(imageId) ? reviewDetail.getId() : imageId;
    }

    /**
     * Builds the header and assigns topBinding, which also lets the fade listener start working.
     */
    private View getTopView() {
        topBinding = DataBindingUtil.inflate(inflater, R.layout.view_mr_detail_top, null, false);
        ViewGroup.LayoutParams params = topBinding.imageFrame.getLayoutParams();
        params.height = imageHeight;
        topBinding.imageFrame.setLayoutParams(params);
        topBinding.headingText.setText(reviewDetail.getHeadLine());
        StringBuilder builder = new StringBuilder();

        if (!TextUtils.isEmpty(reviewDetail.getCertificate())) {
            builder.append(reviewDetail.getCertificate());
            builder.append(" | ");
        }

        if (!TextUtils.isEmpty(reviewDetail.getDuration())) {
            builder.append(CommonUtils.formatDuration(reviewDetail.getDuration()));
            builder.append(" | ");
        }

        if (!TextUtils.isEmpty(reviewDetail.getGenre())) {
            builder.append(reviewDetail.getGenre());
            builder.append(" | ");
        }

        if (!TextUtils.isEmpty(builder.toString())) {
            int end = builder.lastIndexOf(" | ");
            topBinding.infoText.setText(builder.substring(0, end));
        }

        if (reviewDetail.getTrailerArray() != null && reviewDetail.getTrailerArray().size() > 0 && reviewDetail.getTrailerArray().get(0) != null) {
            topBinding.videoIcon.setVisibility(View.VISIBLE);
        } else {
            topBinding.videoIcon.setVisibility(View.GONE);
        }

        String imageUrl = AppConfig.urlThumb;
        imageUrl = CommonUtils.replaceIfNotEmpty(imageUrl, "<photoid>", getImageId());
        // Passes the width and 16/9 of the frame height, e.g. 1080 and 810 give 1080 and 1440.
        imageUrl = CommonUtils.buildImageUrl(imageUrl, screenWidth2, imageHeight * 16 / 9);
        topBinding.topImage.bindImage(imageUrl, new CrossFadeImageView.ImageLoadingCompeletedListener() {
            @Override
            public void onImageLoadingCompeleted(final Bitmap bitmap) {
                // Blurring runs on a background thread; the result is applied on the main thread
                // at 0.8 opacity with a light dark tint.
                new AsyncTask<Void, Void, Bitmap>() {

                    @Override
                    protected Bitmap doInBackground(Void... voids) {
                        return BitmapUtils.createBlurredBitmap(bitmap);
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        topBinding.blurredImage.setImageBitmap(bitmap);
                        topBinding.blurredImage.setAlpha(0.8f);
                        topBinding.blurredImage.setColorFilter(Color.argb(50, 0, 0, 0));
                    }
                }.execute();
            }
        }, ImageView.ScaleType.FIT_XY);

        // The header opens the first trailer in the video player only when a first trailer exists.
        if (reviewDetail.getTrailerArray() != null && reviewDetail.getTrailerArray().size() > 0 && reviewDetail.getTrailerArray().get(0) != null) {
            topBinding.topImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsItems.NewsItem item = new NewsItems.NewsItem();
                    item.setId(reviewDetail.getTrailerArray().get(0).getId());
                    item.setDomain(reviewDetail.getTrailerArray().get(0).getDomain());
                    NewsNavigator.openVideoPlayer(context, item, true, null);
                }
            });
        }

        return topBinding.getRoot();
    }

    /**
     * Checks the signed-in user. Without one, it only refreshes the rating UI. With one, it stores
     * userId, and if the stored value is 20 it fetches the rating from the server before
     * refreshing. A sign-in failure leaves the UI untouched.
     */
    private void getYourRating() {

        SSOHelper.checkCurrentUser(context, new BaseSSOManager.OnSSORequestWithUser() {
            @Override
            public void onSuccess(User user) {
                if (user != null) {
                    userId = user.getUserId();
                    if (BTApplication.getInstance().getCustomValue(user.getUserId() + reviewDetail.getId()) == 20) {
                        // The refer msid is preferred; the review id is used when it is empty.
                        String msid = !TextUtils.isEmpty(reviewDetail.getReferMsid()) ? reviewDetail.getReferMsid() : reviewDetail.getId();
                        String url = AppConfig.ratingUrl.replace("<uniqueAppKey>", msid)
                                .replace("<uuId>", userId != null ? userId : "")
                                .replace("<appkey>", reviewDetail.getAppKey() != null ? reviewDetail.getAppKey() : "");

                        FeedParams.GetParamBuilder builder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
                            @Override
                            public void onDataProcessed(Response response) {
                                FeedResponse feedResponse  = (FeedResponse)response;
                                // A body of the literal text "null" is treated as no rating.
                                if (feedResponse.hasSucceeded() && !TextUtils.isEmpty(feedResponse.getResonseString())
                                        && !feedResponse.getResonseString().equals("null")) {
                                    RatingItem ratingResponse = (RatingItem) feedResponse.getBusinessObj();
                                    String rating = ratingResponse.getRating();
                                    try {
                                        Double v = Double.valueOf(rating);
                                        // A zero or unparsable rating is not stored, so the stored
                                        // value stays as it was.
                                        if(v != 0){
                                            BTApplication.getInstance().putCustomValue(userId + reviewDetail.getId(), v);
                                        }
                                    } catch (Exception e){}
                                }

                                refreshUserRatingUI();
                            }
                        }).setModelClassForJson(RatingItem.class)
                                .setActivityTaskId(-1)
                                .isToBeRefreshed(Boolean.TRUE);
                        FeedManager.getInstance().executeRequest(builder.build());
                    } else {
                        refreshUserRatingUI();
                    }
                } else {
                    refreshUserRatingUI();
                }
            }

            @Override
            public void onFailure(SSOResponse ssoResponse) {
                // Do Nothing
            }
        });
    }

    /**
     * Builds "author, source | time", adding each part only when it is non-empty. For example, an
     * empty author with source "X" and time "T" gives ", X | T". A null item leaves the byline
     * unchanged.
     */
    private void setByLineText(MovieStoryDetailItems.MovieStoryDetailItem.ReviewItems reviewItems) {
        if (reviewItems == null) {
            return;
        }

        String author = reviewItems.getAuthor();
        String reviewFor = reviewItems.getReviewFrom();
        String timeData = reviewItems.getTimeData();
        String byLine;

        if (TextUtils.isEmpty(author)) {
            author = "";
        }

        if (!TextUtils.isEmpty(reviewFor)) {
            author = author + ", " + reviewFor;
        }

        if (!TextUtils.isEmpty(timeData)) {
            author = author + " | " + timeData;
        }

        byLine = author;
        binding.tvByline.setText(byLine);
    }

    private void setCriticsReviewText(String story) {
        // Newlines become <br /> so the HTML conversion keeps the breaks; story must be non-null.
        CharSequence spanned = Html.fromHtml(story.replaceAll("\n", "<br />"));
        binding.tvCriticsReviewText.setText(spanned);
        // The text starts unclamped so that the posted check counts its real lines after layout.
        binding.tvCriticsReviewText.setMaxLines(Integer.MAX_VALUE);
        binding.tvCriticsReviewText.post(new Runnable() {
            @Override
            public void run() {
                int len = binding.tvCriticsReviewText.getLineCount();
                // Over 15 lines, the text is clamped with "read more" offered and the in-depth
                // section hidden. Otherwise the toggle is hidden and the section allowed.
                if (len > 15) {
                    binding.tvCriticsReviewText.setMaxLines(15);
                    binding.llReadMoreLess.setVisibility(View.VISIBLE);
                    binding.tvReadMoreLess.setText(getResources().getString(R.string.lbl_read_more));
                    binding.ivReadMoreLess.setImageResource(R.drawable.ic_read_more);
                    setInDepthAnalysisVisibility(View.GONE);
                    isExpanded = true;
                } else {
                    binding.llReadMoreLess.setVisibility(View.GONE);
                    setInDepthAnalysisVisibility(View.VISIBLE);
                    isExpanded = false;
                }
            }
        });
    }

    /**
     * The requested status is forced to GONE when the selected review's station is not "TOI" (case
     * ignored) or there are no in-depth items. With no tab selected, the station check is skipped.
     */
    private void setInDepthAnalysisVisibility(int status) {
        int currentTabPos = binding.tabs.getSelectedTabPosition();
        if (reviewDetail.getReviewArray() != null && currentTabPos >= 0) {
            String station = reviewDetail.getReviewArray().get(currentTabPos).getStation();
            if (TextUtils.isEmpty(station) || !station.equalsIgnoreCase("TOI")) {
                status = View.GONE;
            }
        }

        if (reviewDetail.getIdaArray() == null || reviewDetail.getIdaArray().isEmpty()) {
            status = View.GONE;
        }

        binding.llDepthAnalysisHeader.setVisibility(status);
        binding.llDepthAnalysisContent.setVisibility(status);
    }

    @Override
    public void onClick(View v) {
        // The superclass handler runs first for every click.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_revised:
                AppUtils.showToast(context, "Revised from " + reviewDetail.getOldCriticRating()
                        + " to " + reviewDetail.getRating() + ", based on popular feedback.");
                break;
            case R.id.ll_read_more_less:
                toggleReadMore();
                break;
            case R.id.rl_rate:
                // A stored value other than 20 or 0 means the user has already rated, so the tap
                // does nothing.
                double r = BTApplication.getInstance().getCustomValue(userId + reviewDetail.getId());
                if(r != 20.0 && r != 0){
                    break;
                }
                // not rated yet: continue to the rating flow below
            case R.id.btn_review_movie:
                // Signed-in users get the rating dialog; otherwise the host's login screen opens.
                SSOHelper.checkCurrentUser(context, new BaseSSOManager.OnSSORequestWithUser() {
                    @Override
                    public void onSuccess(User user) {
                        if (user != null) {
                            openReviewDialog();
                        } else {
                            ((BaseActivity) context).openLogin();
                        }
                    }

                    @Override
                    public void onFailure(SSOResponse ssoResponse) {
                        // Do Nothing
                    }
                });
                break;
            case R.id.btn_gaana:
                openGaana();
                break;
            case R.id.ll_bookmark:
                ((NewsDetailActivity) context).toggleBookmark(businessObject, binding.viewDetailBottomToolbar, BookmarkManager.BookmarkType.MOVIEW_REVIEW);
                break;
            case R.id.ll_comment:
                ((NewsDetailActivity) context).setReferAndAppKey(reviewDetail.getReferMsid(), reviewDetail.getAppKey());
                break;
            case R.id.ll_share:
                ((NewsDetailActivity) context).openShareDialog();
                break;
        }
    }
}
