/*
 * Shows a vertically paged run of article detail pages, one page per item, with items taken from
 * the launching intent or fetched from a detail feed. For each page it builds a web view, photo
 * story, movie review or news view, chosen by the item's template. initialize reads the intent
 * extras, starts caching the offline combined feed and checks login; readIntentData then fills
 * items and listType, and loadOrShowItems either builds the pager at once or fetches the feed
 * first. The fields items and position are shared by the pager callbacks, the lifecycle methods
 * and the public toolbar, bookmark, share, comment and paging methods. Login changes and a
 * cancelled image-download prompt restart the activity with the same detail data and current page.
 */
package com.ixvevel.bombaytimes.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.controls.CustomVerticalViewPager;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.ixvevel.bombaytimes.BTApplication;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.analytics.CokeSettingsTracker;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.appbar.DismissListener;
import com.ixvevel.bombaytimes.bookmark.BookmarkManager;
import com.ixvevel.bombaytimes.databinding.ActionBarItemBinding;
import com.ixvevel.bombaytimes.databinding.VerticalPagerBaseBinding;
import com.ixvevel.bombaytimes.deeplink.NewsNavigator;
import com.ixvevel.bombaytimes.model.CacheFeedItems;
import com.ixvevel.bombaytimes.model.ListItem;
import com.ixvevel.bombaytimes.model.MovieReviews;
import com.ixvevel.bombaytimes.model.MovieStoryDetailItems;
import com.ixvevel.bombaytimes.model.NewsItems;
import com.ixvevel.bombaytimes.model.ShowCaseItems;
import com.ixvevel.bombaytimes.model.StoryFeedItems;
import com.ixvevel.bombaytimes.ui.CommonUtils;
import com.ixvevel.bombaytimes.ui.ImageDownloadSettings;
import com.ixvevel.bombaytimes.ui.SectionData;
import com.ixvevel.bombaytimes.views.MovieReviewDetailView;
import com.ixvevel.bombaytimes.views.NewsDetailFragment;
import com.ixvevel.bombaytimes.views.PhotoStoryFeedView;
import com.ixvevel.bombaytimes.views.WebViewFragment;
import com.sybezo.reader.activities.login.SSOHelper;

import java.util.ArrayList;

/**
 * Hosts the detail pager; its public methods act on the item shown on the current page.
 */
public class NewsDetailActivity extends BaseActivity {

    /**
     * Inflated from R.layout.activity_news in initialize; gives access to viewPager and
     * progressBar, so nothing may touch it before initialize runs.
     */
    private VerticalPagerBaseBinding binding;
    /**
     * Items shown by the pager, where list index equals page index; replaced by the feed result in
     * loadFeed and by the filtered list in filterSupportedItems.
     */
    private ArrayList<? extends BusinessObject> items;
    /**
     * Header handed to web view pages; set to the app name by readIntentData when the intent gives
     * none.
     */
    private String actionBarName;
    /**
     * Id of the item to open on; comes from the detail data's title and is cleared when a nonzero
     * start position is given.
     */
    private String targetId;
    /**
     * Current page index; kept up to date on page selection, saved in instance state and passed on
     * restart.
     */
    private int position;
    /**
     * The activity's task id, set in readIntentData and attached to the feed request.
     */
    private int taskId;
    private Context context;
    /**
     * When it equals AppConfig.appIndexingScheme, back simply finishes the activity.
     */
    private String scheme;
    /**
     * Link from the detail data; when non-empty, items are fetched from it instead of being taken
     * from the intent.
     */
    private String feedUrl;
    /**
     * Only ever filled with actionBarName when empty.
     */
    private String title;
    /**
     * Either "movie reviews" or "news"; decides which model class the feed result is cast to, and
     * "movie reviews" sends every non-html, non-photo page to MovieReviewDetailView.
     */
    private String listType;
    /**
     * Combined feed url cached by loadOfflineCombinedFeed and handed to movie review pages.
     */
    private String offlineCombinedUrl;
    /**
     * Detail data from the intent, kept so restartActivity can pass the same object again.
     */
    private SectionData detailData;
    /**
     * Starts from the isLoggedIn extra (false if absent) and is set true by checkLogin once a user
     * is found.
     */
    private Boolean isLoggedIn;
    /**
     * Analytics path prefix, also given to each page view as its navigation path.
     */
    private String gtmPath;
    /**
     * When true, back opens MainActivity instead of only closing this screen.
     */
    private boolean isFromDeeplink;

    /**
     * Builds the pager from items; callers must make sure items holds at least one entry, because
     * filtering reads items.get(0) and the start page is looked up in the list.
     */
    private void setupViewPager() {
        // Filtering comes first so the page count given to the pager below matches the filtered
        // list.
        filterSupportedItems();
        binding.viewPager.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int pagePosition) {
                // Keeping position in step lets onResume, onSaveInstanceState and restartActivity
                // use the page now on screen.
                position = pagePosition;

                ListItem listItem = (NewsItems.NewsItem) items.get(pagePosition);
                // Each selected page sends a perpetual-scroll event, a screen view and an
                // article-read event.
                AnalyticsManager.getInstance().trackEvent(1, getString(R.string.event_name_perpetual_scroll), getString(R.string.event_action_perpetual_scroll), AnalyticsManager.getInstance().getSectionLabel(listItem.getTemplate()), listItem.getHeadLine());

                String getSection = AnalyticsManager.getInstance().getSectionLabel(listItem.getTemplate());
                // Example: a gtmPath of "/home" and a section label of "news" give the screen path
                // "/home/news".
                String path = gtmPath + "/" + getSection;

                AnalyticsManager.getInstance().trackScreenView(1, path, listItem.getHeadLine());

                AnalyticsManager.getInstance().trackScreenView(256, getString(R.string.apsalar_event_name_article_read), null);
            }
        });


        // The page count is fixed to items.size() at this call; onGetViewCalled builds the view
        // for a page when the pager asks for it.
        binding.viewPager.setAdapterParams(items.size(), new CustomVerticalViewPager.OnGetViewCalledListner() {

            @Override
            public View onGetViewCalled(int pagePosition, ViewGroup parent) {
                // Label for the following item; it stays null on the last page, or when the next
                // item is neither a NewsItem nor a MovieReview, or has an empty template.
                String nextStoryName = null;
                if (pagePosition < items.size() - 1) {
                    Object item = items.get(pagePosition + 1);
                    String feedType = null;

                    if (item instanceof NewsItems.NewsItem) {
                        feedType = ((NewsItems.NewsItem) item).getTemplate();
                    } else if (item instanceof MovieReviews.MovieReview) {
                        feedType = ((MovieReviews.MovieReview) item).getTemplate();
                    }

                    if (!TextUtils.isEmpty(feedType)) {
                        // The switch is case-sensitive: a next item with template "photo" gives
                        // lbl_next_gallery, "movie reviews" gives lbl_next_review, and anything
                        // else, including "Photo", gives lbl_next_story.
                        switch (feedType) {
                            case "photo":
                                nextStoryName = getString(R.string.lbl_next_gallery);
                                break;
                            case "movie reviews":
                                nextStoryName = getString(R.string.lbl_next_review);
                                break;
                            default:
                                nextStoryName = getString(R.string.lbl_next_story);
                                break;
                        }
                    }
                }
                // Views are chosen in this order: html template, then photostory or photo, then
                // movie reviews by listType or template, then the news detail view. Because of the
                // order, an html MovieReview in a movie-review list still gets the web view.
                if (items.get(pagePosition) instanceof NewsItems.NewsItem && !TextUtils.isEmpty(((NewsItems.NewsItem) items.get(pagePosition)).getTemplate()) && ((NewsItems.NewsItem) items.get(pagePosition)).getTemplate().equalsIgnoreCase("html") || items.get(pagePosition) instanceof MovieReviews.MovieReview && !TextUtils.isEmpty(((MovieReviews.MovieReview) items.get(pagePosition)).getTemplate()) && ((MovieReviews.MovieReview) items.get(pagePosition)).getTemplate().equalsIgnoreCase("html")) {
                    WebViewFragment webViewFragment =
                            new WebViewFragment(context,
                                    actionBarName,
                                    pagePosition);
                    webViewFragment.setCurrentNavPath(gtmPath);
                    // attachClickListener returns the View the pager shows for this page, bound to
                    // the page's item.
                    return webViewFragment.attachClickListener(null, parent, items.get(pagePosition));
                } else if (items.get(pagePosition) instanceof NewsItems.NewsItem && !TextUtils.isEmpty(((NewsItems.NewsItem) items.get(pagePosition)).getTemplate()) && (((NewsItems.NewsItem) items.get(pagePosition)).getTemplate().equalsIgnoreCase("photostory") || ((NewsItems.NewsItem) items.get(pagePosition)).getTemplate().equalsIgnoreCase("photo"))) {
                    PhotoStoryFeedView photoStoryFeedView =
                            new PhotoStoryFeedView(NewsDetailActivity.this,
                                    nextStoryName,
                                    ((NewsItems.NewsItem) items.get(pagePosition)).getTemplate(),
                                    pagePosition, new DismissListener() {
                                @Override
                                public void onDismiss() {
                                    // If the prompt is cancelled, restartActivity recreates the
                                    // screen on the same page.
                                    ImageDownloadSettings.showDownloadPrompt(context, new ImageDownloadSettings.CancelListener() {
                                        @Override
                                        public void onCancel() {
                                            restartActivity();
                                        }
                                    });
                                }
                            });
                    photoStoryFeedView.setCurrentNavPath(gtmPath);
                    return photoStoryFeedView.attachClickListener(null, parent, items.get(pagePosition));
                } else if (listType.equalsIgnoreCase("movie reviews") || (items.get(pagePosition)
                        instanceof NewsItems.NewsItem && !TextUtils.isEmpty(((NewsItems.NewsItem) items.get(pagePosition)).getTemplate())
                        && ((NewsItems.NewsItem) items.get(pagePosition)).getTemplate().equalsIgnoreCase("movie reviews"))) {
                    MovieReviewDetailView movieReviewDetailView =
                            new MovieReviewDetailView(context, nextStoryName, offlineCombinedUrl, pagePosition);
                    movieReviewDetailView.setCurrentNavPath(gtmPath);
                    return movieReviewDetailView.attachClickListener(null, parent, items.get(pagePosition));
                } else {
                    NewsDetailFragment newsDetailFragment =
                            new NewsDetailFragment(context,
                                    nextStoryName,
                                    pagePosition, new DismissListener() {
                                @Override
                                public void onDismiss() {
                                    // Same dismiss handling as photo story pages: a cancelled
                                    // download prompt restarts the activity.
                                    ImageDownloadSettings.showDownloadPrompt(context, new ImageDownloadSettings.CancelListener() {
                                        @Override
                                        public void onCancel() {
                                            restartActivity();
                                        }
                                    });
                                }
                            }
                            );
                    newsDetailFragment.setCurrentNavPath(gtmPath);
                    return newsDetailFragment.attachClickListener(null, parent, items.get(pagePosition));

                }
            }
        });

        // With a targetId, the start page is the first item whose id matches it ignoring case;
        // example: a targetId of "123" held by the item at index 2 opens page 2. With no match,
        // position stays as it was.
        if (!TextUtils.isEmpty(targetId)) {
            for (int i = 0; i < items.size(); i++) {
                if (targetId.equalsIgnoreCase(items.get(i).getId())) {
                    position = i;
                    break;
                }
            }
            binding.viewPager.setCurrentItem(position);
        } else {
            binding.viewPager.setCurrentItem(position);
        }
    }

    /** Puts the combined feed into the feed cache, where pages look for their item before the network. */
    private void loadOfflineCombinedFeed() {
        // Fetches only when a url is set and the cache holds nothing for it yet; the callback does
        // nothing, so the only effect is the filled cache.
        if (!TextUtils.isEmpty(offlineCombinedUrl) && FeedManager.getInstance().getDataObjectFromLocalCache(offlineCombinedUrl) == null) {
            FeedManager.getInstance().executeRequest(new FeedParams.GetParamBuilder(offlineCombinedUrl, new FeedManager.OnDataProcessed() {
                @Override
                public void onDataProcessed(Response response) {
                }
            }).setModelClassForJson(CacheFeedItems.class).build());
        }
    }

    /**
     * Runs from onCreate and, with null, from onNewIntent, so every step must tolerate running
     * again on the same instance.
     */
    private void initialize(Bundle savedInstanceState) {

        // Saved values are read first and then replaced by the intent extras below;
        // onSaveInstanceState also writes Position into the intent, which is how the saved page
        // survives.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("Position");
            offlineCombinedUrl = savedInstanceState.getString("offlineFinalUrl");
        }
        // Must come before any use of binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news);
        context = this;
        position = getIntent().getIntExtra("Position", 0);
        actionBarName = getIntent().getStringExtra("ActionBarName");
        scheme = getIntent().getStringExtra("scheme");
        offlineCombinedUrl = getIntent().getStringExtra("OFFLINE_COMBINED_URL");
        // Started before the pages are built so the cache fetch is already under way when review
        // pages read from it.
        loadOfflineCombinedFeed();
        isLoggedIn = getIntent().getBooleanExtra("isLoggedIn", false);
        gtmPath = getIntent().getStringExtra("GTM_PATH");
        isFromDeeplink = getIntent().getBooleanExtra("IS_FROM_DEEPLINK", false);

        // In the "create" mode checkLogin only records a found user and never restarts.
        if (!isLoggedIn) {
            checkLogin("create");
        }
        // readIntentData returns false only when the first item is a MovieStoryDetailItem without
        // a director; the screen then shows a failure toast and goes back.
        if (!readIntentData()) {
            Toast.makeText(this, AppConfig.requestFailureMessage, Toast.LENGTH_SHORT).show();
            NewsDetailActivity.this.onBackPressed();
        } else {
            loadOrShowItems();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the slide-in transition applies to this activity's opening.
        overridePendingTransition(R.anim.slide_in_right, R.anim.close_scale);
        super.onCreate(savedInstanceState);
        initialize(savedInstanceState);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes initialize read the new extras; null is passed because there is no saved
        // state to restore.
        setIntent(intent);
        initialize(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The "resume" mode restarts the activity if a user has logged in since the screen was
        // built.
        checkLogin("resume");
        // Sends the same kind of screen view as onPageSelected for the page showing on return.
        ListItem listItem = (NewsItems.NewsItem) items.get(position);
        String section = AnalyticsManager.getInstance().getSectionLabel(listItem.getTemplate());
        String path = gtmPath + "/" + section;
        AnalyticsManager.getInstance().trackScreenView(1, path, listItem.getHeadLine());
        // Updates the user's rating on the current page when it shows a movie story.
        refreshUserRating();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writing Position into the intent as well matters because initialize reads the intent
        // extra after the saved bundle, so the page index survives recreation.
        getIntent().putExtra("Position", position);
        outState.putInt("Position", position);
        outState.putString("offlineFinalUrl", offlineCombinedUrl);
    }

    /**
     * Loads the detail feed from the given url and shows its items.
     *
     * @param url is the feed url
     */
    private void loadFeed(String url) {
        // The pager stays hidden and the progress bar visible until the feed callback runs.
        if (binding.viewPager != null) {
            binding.viewPager.setVisibility(View.GONE);
        }
        if (binding.progressBar != null) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        FeedParams.GetParamBuilder getParamBuilder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                if (binding.progressBar != null) {
                    binding.progressBar.setVisibility(View.GONE);
                }
                if (feedResponse.hasSucceeded()) {
                    BusinessObject businessObject = null;
                    try {
                        // A ClassCastException here leaves businessObject null, which leads to the
                        // "No data available" toast.
                        businessObject = feedResponse.getBusinessObj();
                    } catch (ClassCastException ignored) {
                    }
                    if (businessObject != null) {
                        try {
                            // listType picks the model class to cast to; if the cast fails, items
                            // keeps its earlier value.
                            if (listType.equalsIgnoreCase("movie reviews")) {
                                items = ((MovieReviews) businessObject).getArrlistItem();
                            } else {
                                items = ((NewsItems) businessObject).getArrlistItem();
                            }
                        } catch (ClassCastException ignored) {
                        }
                        // The pager is built only for a non-empty result; an empty list leaves the
                        // progress bar hidden and no pager shown.
                        if (items.size() > 0) {
                            setupViewPager();
                        }
                    } else {
                        Toast.makeText(context, "No data available for news", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, AppConfig.networkErrorToastMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // isToBeRefreshed(false) and the task id are passed to FeedManager along with NewsItems as
        // the JSON model.
        getParamBuilder.setActivityTaskId(taskId).setModelClassForJson(NewsItems.class).isToBeRefreshed(false);
        FeedManager.getInstance().executeRequest(getParamBuilder.build());
    }

    /*
    Reads the detail data passed in the intent and decides the list type
     */
    private Boolean readIntentData() {
        taskId = getTaskId();
        // The EXTRA_NEWS_DETAIL_OBJECT extra must be a SerializableSectionData; detailData is read
        // without a null check.
        detailData = (SectionData) getIntent().getSerializableExtra("EXTRA_NEWS_DETAIL_OBJECT");
        items = (ArrayList<? extends BusinessObject>) detailData.getItems();
        // The first item alone decides listType: a MovieReview or MovieStoryDetailItem gives
        // "movie reviews", anything else gives "news", and an empty-first or missing list also
        // gives "news".
        if (items != null && items.get(0) != null) {
            BusinessObject object = items.get(0);
            if (object instanceof MovieReviews.MovieReview) {
                listType = "movie reviews";
            } else if (object instanceof MovieStoryDetailItems.MovieStoryDetailItem) {
                listType = "movie reviews";
                // A movie story with no director makes the caller show the failure toast and go
                // back.
                if (((MovieStoryDetailItems.MovieStoryDetailItem) object).getDirector() == null) {
                    return false;
                }
            } else {
                listType = "news";
            }
        } else {
            listType = "news";
        }

        feedUrl = detailData.getLink();
        targetId = detailData.getTitle();

        // Set default header if the action bar name is not set.
        if (TextUtils.isEmpty(actionBarName)) {
            actionBarName = getString(R.string.app_name);
        }
        // A nonzero start position wins over targetId; example: with Position 3 in the intent,
        // targetId is cleared and the pager opens at page 3.
        if (position != 0) {
            targetId = null;
        }
        if (TextUtils.isEmpty(title)) {
            title = actionBarName;
        }
        return true;
    }

    /**
     * Shows the items passed in the intent, or loads them from the feed url when one is set.
     */
    private void loadOrShowItems() {
        // With no feed url, the intent's items are shown directly; with an empty list only the
        // progress bar is hidden.
        if (TextUtils.isEmpty(feedUrl)) {
            if (items != null && items.size() > 0) {
                setupViewPager();
            } else {
                binding.progressBar.setVisibility(View.GONE);
            }
        } else {
            loadFeed(feedUrl);
        }
    }

    /**
     * Finishes this instance and starts a new one carrying exactly five extras: detail data,
     * current position, offline url, action bar name and login flag.
     */
    private void restartActivity() {
        NewsDetailActivity.this.finish();
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("EXTRA_NEWS_DETAIL_OBJECT", detailData);
        intent.putExtra("Position", position);
        intent.putExtra("OFFLINE_COMBINED_URL", offlineCombinedUrl);
        intent.putExtra("ActionBarName", actionBarName);
        intent.putExtra("isLoggedIn", isLoggedIn);
        startActivity(intent);
    }

    /**
     * Flips the bookmark state of the item; the icon, text colour and analytics change only when
     * BookmarkManager reports success.
     */
    public void toggleBookmark(final BusinessObject businessObject, final ActionBarItemBinding actionBarItemBinding, final BookmarkManager.BookmarkType bookmarkType) {
        BookmarkManager bookmarkManager = BookmarkManager.getInstance(BTApplication.getInstance().getApplicationContext());
        boolean result;
        if (bookmarkManager.isBookmarked(businessObject)) {
            result = bookmarkManager.removeBookmark(businessObject);
            if (result) {
                actionBarItemBinding.ivBookmark.setImageResource(R.drawable.ic_bookmark_black);
                actionBarItemBinding.tvBookmark.setText(R.string.bookmark);
                actionBarItemBinding.tvBookmark.setTextColor(ContextCompat.getColor(this, R.color.toolbar_textcolor));
                // The analytics labels are read by casting the item to NewsItems.NewsItem.
                AnalyticsManager.getInstance().trackEvent(1, getString(R.string.event_name_remove_bookmark), getString(R.string.event_action_remove_bookmark), AnalyticsManager.getInstance().getSectionLabel(((NewsItems.NewsItem) businessObject).getTemplate()), ((NewsItems.NewsItem) businessObject).getHeadLine());
            }
        } else {
            result = bookmarkManager.addBookmark(businessObject, bookmarkType);
            if (result) {

                actionBarItemBinding.ivBookmark.setImageResource(R.drawable.ic_bookmark_red);
                actionBarItemBinding.tvBookmark.setText(R.string.bookmarked);
                actionBarItemBinding.tvBookmark.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));

                // The deeplink is built from AppConfig.newsItemId, the "<msid>" token,
                // the item id and the item's domain.
                String deeplinkURL = CommonUtils.buildDomainUrl(AppConfig.newsItemId, "<msid>", businessObject.getId(), ((NewsItems.NewsItem) businessObject).getDomain());
                // The bookmark event carries the item's section, web url, gtmPath and the deeplink
                // built above.
                CokeSettingsTracker cokeSettingsTracker = new CokeSettingsTracker();
                cokeSettingsTracker.trackEvent(context,
                        getString(R.string.coke_event_name_bookmark),
                        ((NewsItems.NewsItem) businessObject).getSection(), ((NewsItems.NewsItem) businessObject).getWebUrl(),
                        gtmPath,
                        deeplinkURL);

                AnalyticsManager.getInstance().trackEvent(1, getString(R.string.event_name_add_bookmark), getString(R.string.event_action_add_bookmark), AnalyticsManager.getInstance().getSectionLabel(((NewsItems.NewsItem) businessObject).getTemplate()), ((NewsItems.NewsItem) businessObject).getHeadLine());
            }
        }

    }

    /**
     * Asks for the current user and, on success, updates the rating views of the page on screen; a
     * failure changes nothing.
     */
    private void refreshUserRating() {
        SSOHelper.checkCurrentUser(context, new BaseSSOManager.OnSSORequestWithUser() {

            @Override
            public void onSuccess(User user) {
                if (user != null) {
                    String userId = user.getUserId();
                    if (binding.viewPager != null) {
                        // The current page's view is found by a tag equal to the page index plus a
                        // fixed offset; if it is not laid out yet, nothing is updated.
                        View pagerChild = binding.viewPager.findViewWithTag(binding.viewPager.getCurrentItem() + 2131821006);
                        if (pagerChild != null) {
                            BusinessObject businessObject = getFeedTag(pagerChild);
                            // Only movie story pages carry rating views, so other item types are
                            // left alone.
                            if (businessObject instanceof MovieStoryDetailItems.MovieStoryDetailItem) {
                                updateRatingViews(pagerChild, (MovieStoryDetailItems.MovieStoryDetailItem) businessObject, userId);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(SSOResponse ssoResponse) {

            }
        });
    }

    /**
     * Called at the start of setupViewPager, so both intent items and fetched feed items pass
     * through it.
     */
    private void filterSupportedItems() {

        // Filtering runs only when the first item is a NewsItems.NewsItem and there is more than
        // one item, so a single item is never dropped. Every item must then be a NewsItem. An item
        // without a template is kept as a news story; templates other than the five listed are
        // removed.
        if (items.get(0) instanceof NewsItems.NewsItem && items.size() > 1) {
            ArrayList<NewsItems.NewsItem> updatedList = new ArrayList<>();
            for (int index = 0; index < items.size(); index++) {
                NewsItems.NewsItem newsItem = (NewsItems.NewsItem) items.get(index);
                // The cases are matched case-sensitively: a template of "Photo" is dropped, and a
                // null template counts as "news" and is kept.
                switch (newsItem.getTemplate() == null ? "news" : newsItem.getTemplate()) {
                    case "news":
                    case "photo":
                    case "html":
                    case "photostory":
                    case "movie reviews":
                        updatedList.add(newsItem);
                        break;
                }
            }
            // The pager's page count and page lookups use this new list from here on.
            items = updatedList;
        }
    }

    /**
     * The stored value is looked up under the user id followed by the item id.
     */
    private void updateRatingViews(View pagerChild, MovieStoryDetailItems.MovieStoryDetailItem item, String userId) {
        TextView tvRating = (TextView) pagerChild.findViewById(R.id.tv_your_rating);
        ImageView ivStarIcon = (ImageView) pagerChild.findViewById(R.id.iv_your_rating);
        TextView tvRate = (TextView) pagerChild.findViewById(R.id.tv_rate_label);
        // An empty user id or a stored value of exactly 20.0 shows the "rate this" prompt with the
        // rating text hidden.
        if (TextUtils.isEmpty(userId) || BTApplication.getInstance().getCustomValue(userId + item.getId()).doubleValue() == 20.0) {
            tvRating.setVisibility(View.INVISIBLE);
            ivStarIcon.setImageResource(R.drawable.ic_rate);
            tvRate.setText(R.string.lbl_rate_this);
        } else {
            // The stored value is halved for display; example: a stored 7.0 is shown as "3.5".
            double rating = BTApplication.getInstance().getCustomValue(userId + item.getId()).doubleValue() / 2.0;
            tvRating.setText(String.valueOf(rating));
            tvRating.setVisibility(View.VISIBLE);
            ivStarIcon.setImageResource(R.drawable.ic_star_yellow);
            tvRate.setText(R.string.lbl_your_rating);
        }
    }

    /**
     * Restarts only in "resume" mode, and only when a user is found while isLoggedIn is still
     * false; "create" just sets the flag. Failures are ignored.
     */
    private void checkLogin(final String action) {
        SSOHelper.checkCurrentUser(context, new BaseSSOManager.OnSSORequestWithUser() {

            @Override
            public void onSuccess(User user) {
                if (action.equalsIgnoreCase("resume")) {
                    if (user != null && !isLoggedIn) {
                        isLoggedIn = true;
                        restartActivity();
                    }
                } else if (action.equalsIgnoreCase("create")) {
                    if (user != null) {
                        isLoggedIn = true;
                    }
                }
            }

            @Override
            public void onFailure(SSOResponse ssoResponse) {
            }
        });
    }

    /**
     * The item's headline becomes the toolbar title, whichever of the pager's item types it is.
     */
    public void setupToolbar(Toolbar toolbar, BusinessObject item) {
        // An item of none of the four types leaves the toolbar with a null title.
        toolbar.setTitle(item instanceof ListItem ? ((ListItem) item).getHeadLine()
                : item instanceof MovieReviews.MovieReview ? ((MovieReviews.MovieReview) item).getHeadLine()
                : item instanceof MovieStoryDetailItems.MovieStoryDetailItem ? ((MovieStoryDetailItems.MovieStoryDetailItem) item).getHeadLine()
                : item instanceof StoryFeedItems.StoryFeedItem ? ((StoryFeedItems.StoryFeedItem) item).getHeadLine() : null);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The inset is an integer resource read in dp and converted to pixels.
        toolbar.setContentInsetStartWithNavigation(CommonUtils.dpToPx(getResources().getInteger(R.integer.toolbar_content_inset)));


    }

    /**
     * Stamps msid and tag onto the current page's item, collects its headline and entry label,
     * then opens comments for it.
     */
    public void setReferAndAppKey(String msid, String tag) {

        String title = "";
        String entryPointLabel = "";
        BusinessObject businessObject = null;
        if (items != null && items.size() > 0) {
            // The item is taken from the list by the pager's current index, not from the view on
            // screen.
            businessObject = items.get(binding.viewPager.getCurrentItem());
            if (businessObject != null) {
                if (businessObject instanceof NewsItems.NewsItem) {
                    NewsItems.NewsItem newsData = (NewsItems.NewsItem) businessObject;
                    title = newsData.getHeadLine();
                    entryPointLabel = newsData.getTemplate();
                    newsData.setReferMsid(msid);
                    newsData.setAppKey(tag);
                } else if (businessObject instanceof StoryFeedItems.StoryFeedItem) {
                    StoryFeedItems.StoryFeedItem newsData = (StoryFeedItems.StoryFeedItem) businessObject;
                    title = newsData.getHeadLine();
                    entryPointLabel = newsData.getTemplate();
                    newsData.setReferMsid(msid);
                    newsData.setAppKey(tag);

                } else if (businessObject instanceof MovieReviews.MovieReview) {
                    MovieReviews.MovieReview newsData = (MovieReviews.MovieReview) businessObject;
                    title = newsData.getHeadLine();
                    entryPointLabel = newsData.getTemplate();
                    newsData.setReferMsid(msid);
                    newsData.setAppKey(tag);
                } else if (businessObject instanceof MovieStoryDetailItems.MovieStoryDetailItem) {
                    // Movie story and HeadItems entries get only the app key and a fixed entry
                    // label; no refer msid is set on them.
                    entryPointLabel = "movie reviews";
                    MovieStoryDetailItems.MovieStoryDetailItem newsData = (MovieStoryDetailItems.MovieStoryDetailItem) businessObject;
                    title = newsData.getHeadLine();
                    newsData.setAppKey(tag);
                } else if (businessObject instanceof ShowCaseItems.HeadItems) {
                    entryPointLabel = "photostory";
                    ShowCaseItems.HeadItems newsData = (ShowCaseItems.HeadItems) businessObject;
                    title = newsData.getHeadLine();
                    newsData.setAppKey(tag);
                }
            }
            // Comments open even when no branch matched, with an empty title and label.
            NewsNavigator.openComments(this, businessObject, title, entryPointLabel, gtmPath);
        }


    }

    /**
     * Returns the item stored on a page view under the R.string.tag_detail_feed_data key, or null
     * when the view is null.
     */
    public BusinessObject getFeedTag(View pagerChild) {
        BusinessObject item = null;
        if (pagerChild != null) {
            item = (BusinessObject) pagerChild.getTag(R.string.tag_detail_feed_data);
            if (pagerChild.getTag(R.string.tag_detail_feed_data) instanceof BusinessObject) {
                item = (BusinessObject) pagerChild.getTag(R.string.tag_detail_feed_data);
            }
        }
        return item;
    }

    /**
     * Moves to the page after the current one; the pager itself decides what happens past the last
     * page.
     */
    public void goToNextPage() {
        if (binding.viewPager != null) {
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1);
        }
    }

    /**
     * Uses the same icon, text and colour pairs as toggleBookmark, so the two stay in step.
     */
    public void updateBookmarkIcon(BusinessObject mBusinessObject, ActionBarItemBinding itemBinding) {
        if (BookmarkManager.getInstance(BTApplication.getInstance().getApplicationContext()).isBookmarked(mBusinessObject)) {
            itemBinding.ivBookmark.setImageResource(R.drawable.ic_bookmark_red);
            itemBinding.tvBookmark.setText(R.string.bookmarked);
            itemBinding.tvBookmark.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        } else {
            itemBinding.ivBookmark.setImageResource(R.drawable.ic_bookmark_black);
            itemBinding.tvBookmark.setText(R.string.bookmark);
            itemBinding.tvBookmark.setTextColor(ContextCompat.getColor(this, R.color.toolbar_textcolor));
        }
    }

    public void openShareDialog() {
        if (items != null && items.size() > 0
                && binding.viewPager != null) {
            // The list entry is the fallback; the item bound to the page view on screen is
            // preferred when that view is found.
            BusinessObject businessObject = items.get(binding.viewPager.getCurrentItem());
            View pagerChild = binding.viewPager.findViewWithTag(binding.viewPager.getCurrentItem() + 2131821006);
            if (pagerChild != null) {
                businessObject = getFeedTag(pagerChild);
            }
            AppUtils.shareItem(this, businessObject, null, gtmPath);
        } else {
            // Shown when items are not loaded or the pager is missing.
            Toast.makeText(context, AppConfig.waitForLoad, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onBackPressed() {
        // The closing transition is applied after super.onBackPressed so it takes effect for this
        // exit.
        super.onBackPressed();
        overridePendingTransition(R.anim.open_scale, R.anim.slide_out_right);
        // For the app-indexing scheme the activity only finishes; after a deeplink, MainActivity
        // is brought up with CLEAR_TOP before finishing, so back leads into the app.
        if (!TextUtils.isEmpty(scheme) && scheme.equalsIgnoreCase(AppConfig.appIndexingScheme)) {
            finish();
        } else if (isFromDeeplink) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

    }
}
