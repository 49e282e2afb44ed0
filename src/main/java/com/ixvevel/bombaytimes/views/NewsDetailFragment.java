/*
 * Builds one page of the article pager from a list item: it binds the article layout, wires the
 * collapsing toolbar and action buttons, and then either fetches the full story or shows a story
 * that is already loaded. attachClickListener is the entry point. For a NewsItem it calls
 * setviewFunctionality, which requests the feed with a FeedResponseCallback; that callback later
 * calls hideLoading and showStory, and its retry path calls showLoading and requests again.
 * showStory stores currentStory, which bindStoryContent, the read tracker and the comment button
 * read afterwards. The story's media fill a header pager whose image fades in as the app bar
 * collapses.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.library.basemodels.BusinessObject;
import com.library.controls.BitmapUtils;
import com.library.controls.CrossFadeImageView;
import com.library.controls.CustomViewPager;
import com.library.controls.IndicatingViewPager;
import com.library.helpers.FeedParams;
import com.library.managers.FeedManager;
import com.library.util.ImageDownloaderCrossFade;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.BaseActivity;
import com.ixvevel.bombaytimes.activity.NewsDetailActivity;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.analytics.CokeSettingsTracker;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.appbar.AppBarStateListener;
import com.ixvevel.bombaytimes.appbar.DismissListener;
import com.ixvevel.bombaytimes.bookmark.BookmarkManager;
import com.ixvevel.bombaytimes.databinding.ArticleScreenBinding;
import com.ixvevel.bombaytimes.databinding.CrossFadeBinding;
import com.ixvevel.bombaytimes.deeplink.NewsNavigator;
import com.ixvevel.bombaytimes.deeplink.StoryHtmlViews;
import com.ixvevel.bombaytimes.model.NewsItems;
import com.ixvevel.bombaytimes.model.StoryFeedItems;
import com.ixvevel.bombaytimes.recommended.NewsDetailRecommendations;
import com.ixvevel.bombaytimes.settings.SettingsManager;
import com.ixvevel.bombaytimes.ui.CommonUtils;
import com.ixvevel.bombaytimes.ui.ImageDownloadSettings;

import java.util.ArrayList;

public class NewsDetailFragment extends BaseAdapterView {
    /**
     * Label of the next-article button; when empty the button is hidden.
     */
    private final String buttonLabel;
    /**
     * Index of this page in the pager, used for the root view's plain tag.
     */
    private final int position;
    /**
     * Told once, on the first tap on the download overlay while automatic image download is off
     * and the device is online.
     */
    private final DismissListener downloadListener;
    ArticleScreenBinding binding;
    private View rootView;
    /**
     * Set only by showStory and null before it runs; the comment click and the scroll-end handler
     * read it, so they expect a story to be loaded.
     */
    private StoryFeedItems.StoryFeedItem currentStory;
    /**
     * headline comes from the list item in setupToolbar and falls back to the story's headline in
     * showStory. webUrl is the feed URL built for this item and goes to the read tracker.
     */
    private String headline, webUrl;
    /**
     * Image view of the pager page created most recently; its alpha follows the app bar collapse,
     * and the blurred header bitmaps are set on it.
     */
    private CrossFadeImageView headerImage;
    /**
     * Makes the scroll-end action run once per page even though the bottom can be reached many
     * times.
     */
    private boolean endReached = false;
    /**
     * Collapse fraction, from 0 when fully expanded to 1 when fully collapsed.
     */
    private float collapseRatio;
    /**
     * Built once; setupImagePager does nothing once it exists.
     */
    private CustomViewPager imagePager;

    public NewsDetailFragment(Context context, String buttonLabel, int position, DismissListener downloadListener) {
        super(context);
        this.position = position;
        this.buttonLabel = buttonLabel;
        this.downloadListener = downloadListener;
    }

    /**
     * Reports an article read with the story's section value and URL plus this page's feed URL; it
     * reads currentStory, so showStory calls it last.
     */
    private void trackReadEvent() {
        CokeSettingsTracker cokeSettingsTracker = new CokeSettingsTracker();
        cokeSettingsTracker.trackEvent(context, context.getString(R.string.coke_event_name_read), currentStory.getSecValue(), currentStory.getWebUrl(), navPath, webUrl);
    }

    /**
     * Reads the headline before adding two offset listeners. One shows the headline as the toolbar
     * title only while the bar is collapsed. The other fades the header image in as the bar
     * collapses.
     */
    private void setupToolbar() {
        headline = ((NewsItems.NewsItem) businessObject).getHeadLine();
        binding.appBar.appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                TextView textView = binding.appBar.toolbar.findViewById(R.id.tb_title_text);
                // Any state other than COLLAPSED, or an empty headline, clears the title.
                textView.setText(state == State.COLLAPSED && !TextUtils.isEmpty(headline) ? headline : "");
            }
        });
        binding.appBar.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Skips the update before layout, when a zero scroll range would divide by zero, and
                // on a page with no header image.
                if (binding.appBar.collapsingToolbar.getHeight() == 0 || appBarLayout.getTotalScrollRange() == 0 || headerImage == null) {
                    return;
                }
                // The offset is 0 when the bar is expanded and grows more negative as it
                // collapses, so its absolute value measures the collapse: an offset of -150 with a
                // scroll range of 300 gives 0.5, a half-opaque header image.
                int seekPos = Math.abs(i);
                collapseRatio = seekPos / (float) appBarLayout.getTotalScrollRange();
                headerImage.setAlpha(collapseRatio);
            }
        });

        ((NewsDetailActivity) context).setupToolbar(binding.appBar.toolbar, businessObject);
    }

    /**
     * Puts the item's id into the configured news-item URL at "<msid>", together with the item's
     * domain, and keeps the result as webUrl. It then starts the load timing that
     * FeedResponseCallback stops or discards, and queues the request. Both listitem and
     * businessObject must be NewsItems, because of the casts. StoryRetryCallback calls this again
     * with the same item.
     */
    final void setviewFunctionality(BusinessObject listitem) {
        String url;
        String domainurl = "";
        url = CommonUtils.buildDomainUrl(AppConfig.newsItemId, "<msid>", listitem.getId(), ((NewsItems.NewsItem) listitem).getDomain());
        domainurl = url;
        webUrl = url;
        AnalyticsManager.getInstance().startTiming(1, AnalyticsManager.getInstance().getSectionLabel(((NewsItems.NewsItem) businessObject).getTemplate()), ((NewsItems.NewsItem) businessObject).getHeadLine());
        // The request carries this view's hash code as its activity task id and is parsed into
        // StoryFeedItems, the type the callback checks for.
        FeedParams.GetParamBuilder getParamBuilder = new FeedParams.GetParamBuilder(domainurl, new FeedResponseCallback(this, listitem)).setActivityTaskId(hashCode()).setModelClassForJson(StoryFeedItems.class);
        FeedManager.getInstance().executeRequest(getParamBuilder.build());
    }

    /**
     * Receives a loaded story, either from FeedResponseCallback or directly from
     * attachClickListener. It shows the bottom bars, loads the comment count and stores the story.
     * It then binds the content, builds the header from the story's media, and finally logs the
     * screen view and the read event.
     */
    final void showStory(StoryFeedItems.StoryFeedItem item) {
        binding.bottomLayout.setVisibility(View.VISIBLE);
        this.currentStory = item;
        ((BaseActivity) context).loadCommentCount(item.getReferMsid(), item.getAppKey(), null, binding.actionBarItem);
        // The list item's headline wins; the story's headline is used only when the list gave
        // none.
        if (TextUtils.isEmpty(headline)) {
            headline = item.getHeadLine();
        }
        // A story without a template is given the template "news".
        if (TextUtils.isEmpty(item.getTemplate())) {
            item.setTemplate("news");
        }
        // Stores the story on the root view under a keyed tag, and the page position plus a fixed
        // offset as its plain tag.
        rootView.setTag(R.string.tag_detail_feed_data, item);
        rootView.setTag(position + 2131821006);
        binding.bottomBar.setVisibility(View.VISIBLE);
        bindStoryContent();
        // Videos are added before images, and each is relabelled with the template "video" or
        // "image". For example, one video and two images give page 0 for the video and pages 1 and
        // 2 for the images.
        ArrayList<StoryFeedItems.StoryFeedImageItems> imageItems = new ArrayList<>();

        if (item.getVideosArray() != null && item.getVideosArray().size() > 0) {
            for (int i = 0; i < item.getVideosArray().size(); i++) {
                item.getVideosArray().get(i).setTemplate("video");
                imageItems.add(item.getVideosArray().get(i));
            }
        }


        if (item.getImagesArray() != null && item.getImagesArray().size() > 0) {
            for (int i = 0; i < item.getImagesArray().size(); i++) {
                item.getImagesArray().get(i).setTemplate("image");
                imageItems.add(item.getImagesArray().get(i));
            }
        }

        // With no media the header pager is hidden and the scroll view is padded down by the
        // theme's action bar height, so its content starts below the toolbar.
        if (imageItems.size() > 0) {
            setupImagePager(imageItems);
            binding.appBar.imagePagerContainer.setVisibility(View.VISIBLE);
        } else {
            binding.appBar.imagePagerContainer.setVisibility(View.GONE);
            TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
            // The padding is 0 if the theme does not define the attribute.
            int mActionBarSize = (int) styledAttributes.getDimension(0, 0);
            binding.scrollView.setPadding(0, mActionBarSize, 0, 0);
        }
        AnalyticsManager.getInstance().trackScreenView(256, context.getString(R.string.apsalar_event_name_article_read), null);
        trackReadEvent();
    }

    /**
     * Fills the article body from currentStory, skipping or hiding each block whose field is
     * empty.
     */
    private void bindStoryContent() {
        if (!TextUtils.isEmpty(currentStory.getHeadLine())) {
            binding.footerText.setText(currentStory.getHeadLine());
        }
        // The info line needs a date line. It reads "byline | time", using the agency when there
        // is no byline, or just the time when neither is set. Without a date line no info text is
        // set at all, even if there is a byline.
        if (!TextUtils.isEmpty(currentStory.getDateLine())) {
            String byLine = "";
            if (!TextUtils.isEmpty(currentStory.getByLine())) {
                byLine = currentStory.getByLine();
            } else {
                byLine = currentStory.getAgency();
            }
            binding.infoText.setText(TextUtils.isEmpty(byLine) ? CommonUtils.formatTimestamp(currentStory.getDateLine()) : byLine + " | " + CommonUtils.formatTimestamp(currentStory.getDateLine()));
        }
        if (!TextUtils.isEmpty(currentStory.getStory())) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            // Raw newlines become <br /> tags before the story HTML is split into views, so line
            // breaks survive HTML rendering; the resulting views are appended to contentLayout.
            ArrayList<View> views = StoryHtmlViews.buildViews(context, "news", currentStory.getHeadLine(), currentStory.getStory().replaceAll("\n", "<br />"), currentStory.getAd());
            if (views != null) {
                for (int i = 0; i < views.size(); i++) {
                    binding.contentLayout.addView(views.get(i));
                }
            }
        }

        // An attached slideshow item is shown as a tappable card; otherwise its container is
        // hidden.
        if (currentStory.getSlideshowItem() != null) {
            binding.llContainer.setVisibility(View.VISIBLE);
            bindSlideshow(currentStory.getSlideshowItem(), navPath);
        } else {
            binding.llContainer.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(buttonLabel)) {
            binding.titleText.setText(buttonLabel);
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((NewsDetailActivity) context).goToNextPage();
                }
            });
        } else {
            binding.titleText.setVisibility(View.GONE);
        }
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom counts as reached only when the last child's bottom exactly equals
                // the height plus the scroll offset. For example, a bottom of 2000, a height of
                // 800 and scrollY 1200 give 0, so the bottom is reached.
                boolean isBottom = (binding.scrollView.getChildAt(binding.scrollView.getChildCount() - 1).getBottom() - (binding.scrollView.getHeight() + binding.scrollView.getScrollY())) == 0;
                // endReached is set even when recommendations are disabled, so reaching the bottom
                // never triggers the load later in this page's life.
                if (isBottom && !endReached) {
                    if (AppConfig.columbiaRecommendationEnabled) {
                        // A story without an ad passes a null ad id to the recommendations.
                        String adId = currentStory.getAd() != null ? currentStory.getAd().getId() : null;
                        new NewsDetailRecommendations(context, adId, currentStory.getWebUrl(), binding.nextStoryAd, buttonLabel).loadRecommended();
                    }
                    endReached = true;
                }
            }
        });
    }

    /**
     * Creates the pager only once, with its page count taken from this list. Pages are built on
     * demand by createImageView, and the pager goes into the header container wrapped in an
     * IndicatingViewPager.
     */
    private void setupImagePager(final ArrayList<StoryFeedItems.StoryFeedImageItems> images) {
        if (imagePager == null) {
            imagePager = new CustomViewPager(context);
            imagePager.setAdapterParams(images.size(), new CustomViewPager.OnGetViewCalledListner() {
                @Override
                public View onGetViewCalled(int i, ViewGroup viewGroup) {
                    return createImageView(i, images);
                }
            });
            imagePager.setFullScreenWidthAspectRatio(1.34f);
            IndicatingViewPager indicatingViewPager = new IndicatingViewPager(context);
            indicatingViewPager.setViewPager(imagePager);
            binding.appBar.imagePagerContainer.addView(indicatingViewPager);
        }
    }

    /**
     * Inflates one pager page. The photo URL is built from the configured photo URL, with the item
     * id at "<photoid>", plus an image size. The photo is loaded into the background image, and a
     * blurred copy goes to headerImage. The loading path depends on the download setting, the
     * network, the cache and the first-download flag.
     */
    private View createImageView(final int index, ArrayList<StoryFeedItems.StoryFeedImageItems> images) {
        final CrossFadeBinding crossFadeBinding = DataBindingUtil.inflate(inflater, R.layout.news_detail_imageview, null, false);
        // Each new page replaces headerImage, so the fade and the blurred bitmaps apply to
        // whichever page was inflated last.
        headerImage = crossFadeBinding.mainImage;
        String url = CommonUtils.appendImageSize(CommonUtils.replaceIfNotEmpty(AppConfig.urlPhoto, "<photoid>", images.get(index).getId()));
        crossFadeBinding.overlayIcon.setVisibility(View.INVISIBLE);
        // The deferred paths apply only when automatic download is off and the network is up. A
        // cached photo is loaded through the settings helper. An uncached photo shows a
        // tap-to-load overlay the first time, or is otherwise loaded through the helper. If
        // downloads are allowed or there is no network, the photo is bound directly.
        if (!ImageDownloadSettings.isImageDownloadAllowed(context) && AppUtils.isNetworkAvailable(context)) {
            Bitmap cacheBitmap = ImageDownloaderCrossFade.getInstance().getBitmapFromCache(url);
            if (cacheBitmap == null) {
                // "FIRST_DOWNLOAD_IMAGE" defaults to true until the first tap on an overlay sets
                // it to false.
                boolean firstTime = SettingsManager.getInstance().getBoolean("FIRST_DOWNLOAD_IMAGE", true);
                if (firstTime) {
                    crossFadeBinding.overlayIcon.setVisibility(View.VISIBLE);
                    crossFadeBinding.overlayIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is read again at tap time because another page's overlay
                            // may have cleared it since this page was built; only the first tap
                            // overall notifies downloadListener.
                            boolean isFForstTime = SettingsManager.getInstance().getBoolean("FIRST_DOWNLOAD_IMAGE", true);
                            if (isFForstTime) {
                                downloadListener.onDismiss();
                                SettingsManager.getInstance().putBoolean("FIRST_DOWNLOAD_IMAGE", false);
                            }

                            crossFadeBinding.backgroundImage.bindImage(url, new CrossFadeImageView.ImageLoadingCompeletedListener() {
                                @Override
                                public void onImageLoadingCompeleted(Bitmap bitmap) {
                                    // The blur runs in an AsyncTask's background method, and the
                                    // result is set on headerImage in onPostExecute on the UI
                                    // thread.
                                    new AsyncTask<Void, Void, Bitmap>() {
                                        @Override
                                        protected Bitmap doInBackground(Void... voids) {
                                            return BitmapUtils.createBlurredBitmap(bitmap);
                                        }

                                        @Override
                                        protected void onPostExecute(Bitmap bitmap) {
                                            headerImage.setImageBitmap(bitmap);
                                        }
                                    }.execute();
                                }
                            });
                            crossFadeBinding.overlayIcon.setVisibility(View.INVISIBLE);

                        }
                    });

                } else {
                    crossFadeBinding.overlayIcon.setVisibility(View.INVISIBLE);
                    // The final argument is isImageDownloadAllowed, which is false on this path.
                    ImageDownloadSettings.loadImageWithListener(crossFadeBinding.backgroundImage, url, ImageView.ScaleType.FIT_XY, new CrossFadeImageView.ImageLoadingCompeletedListener() {
                        @Override
                        public void onImageLoadingCompeleted(final Bitmap bitmap) {
                            // Here the blur runs inside a Runnable posted to the background image
                            // view rather than in an AsyncTask.
                            crossFadeBinding.backgroundImage.post(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap croppedBitmap = BitmapUtils.createBlurredBitmap(bitmap);
                                    headerImage.setImageBitmap(croppedBitmap);
                                }
                            });
                        }
                    }, ImageDownloadSettings.isImageDownloadAllowed(context));
                }
            } else {
                crossFadeBinding.overlayIcon.setVisibility(View.INVISIBLE);
                ImageDownloadSettings.loadImageWithListener(crossFadeBinding.backgroundImage, url, ImageView.ScaleType.FIT_XY, new CrossFadeImageView.ImageLoadingCompeletedListener() {
                    @Override
                    public void onImageLoadingCompeleted(final Bitmap bitmap) {
                        new AsyncTask<Void, Void, Bitmap>() {
                            @Override
                            protected Bitmap doInBackground(Void... params) {
                                return BitmapUtils.createBlurredBitmap(bitmap);
                            }

                            @Override
                            protected void onPostExecute(final Bitmap bitmap) {
                                headerImage.setImageBitmap(bitmap);
                            }
                        }.execute();
                    }
                }, ImageDownloadSettings.isImageDownloadAllowed(context));
            }
        } else {
            crossFadeBinding.overlayIcon.setVisibility(View.INVISIBLE);
            crossFadeBinding.backgroundImage.bindImage(url, new CrossFadeImageView.ImageLoadingCompeletedListener() {
                @Override
                public void onImageLoadingCompeleted(final Bitmap bitmap) {
                    new AsyncTask<Void, Void, Bitmap>() {
                        @Override
                        protected Bitmap doInBackground(Void... params) {
                            return BitmapUtils.createBlurredBitmap(bitmap);
                        }

                        @Override
                        protected void onPostExecute(final Bitmap bitmap) {
                            headerImage.setImageBitmap(bitmap);
                        }
                    }.execute();
                }
            });

        }
        return crossFadeBinding.getRoot();
    }


    /**
     * Hides both the spinner and the error layout; FeedResponseCallback calls it first and then
     * shows the error view again on failure.
     */
    final void hideLoading() {
        binding.progressBar.setVisibility(View.GONE);
        binding.errorView.errorLayout.setVisibility(View.GONE);
    }

    /**
     * The navPath parameter is passed on when the slideshow item is opened.
     */
    private void bindSlideshow(final NewsItems.NewsItem item, final String navPath) {
        if (!TextUtils.isEmpty(item.getHeadLine())) {
            binding.captionText.setText(item.getHeadLine());
            binding.captionText.setVisibility(View.VISIBLE);
        } else {
            binding.captionText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getImageId())) {
            String url = CommonUtils.replaceIfNotEmpty(AppConfig.urlPhoto, "<photoid>", item.getImageId());
            // Requests the image at the screen width and three quarters of it as height: a width
            // of 1080 gives 1080 by 810, using integer division.
            url = CommonUtils.buildImageUrl(url, screenWidth, screenWidth * 3 / 4);
            binding.image.loadUrl(url);
        }
        binding.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is the "news" section label, the slideshow label and the caption text
                // currently shown, joined by "/".
                String label = AnalyticsManager.getInstance().getSectionLabel("news") + "/" + context.getString(R.string.event_label_slideshow) + "/" + binding.captionText.getText().toString();
                AnalyticsManager.getInstance().trackEvent(1, context.getString(R.string.event_name_slideshow), context.getString(R.string.event_action_slideshow), context.getString(R.string.event_category_inline_media), label);
                NewsNavigator.openBusinessObject(context, item, null, null, navPath, null);
            }
        });
    }

    private void setClickListeners() {
        binding.actionBarItem.llBookmark.setOnClickListener(this);
        binding.actionBarItem.llShare.setOnClickListener(this);
        binding.actionBarItem.llComment.setOnClickListener(this);
    }

    /**
     * Shows the spinner and hides the error layout; StoryRetryCallback calls it before requesting
     * again.
     */
    final void showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.errorView.errorLayout.setVisibility(View.GONE);
    }

    /**
     * Reuses convertView when given and otherwise inflates the page layout, then rebinds the
     * layout and updates the bookmark icon. businessObject must be set before setupToolbar, which
     * reads the headline from it. A NewsItem is fetched over the network. Any other object is cast
     * to an already loaded StoryFeedItem and shown directly.
     */
    @Override
    public View attachClickListener(View convertView, ViewGroup parent, BusinessObject obj) {
        rootView = convertView;
        if (null == rootView) {
            rootView = super.inflate(R.layout.news_detail_frag, parent);
        }
        binding = DataBindingUtil.bind(rootView);
        ((NewsDetailActivity) context).updateBookmarkIcon(obj, binding.actionBarItem);
        businessObject = obj;
        setupToolbar();
        setClickListeners();
        if (businessObject instanceof NewsItems.NewsItem) {
            setviewFunctionality(businessObject);
        } else {
            // If building the URL throws, the error is logged, webUrl is left as it was, and the
            // story is still shown.
            try {
                String url = CommonUtils.buildDomainUrl(AppConfig.newsItemId, "<msid>", businessObject.getId(), ((StoryFeedItems.StoryFeedItem) businessObject).getDomain());
                webUrl = url;
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log(" " + e.getLocalizedMessage());
            }
            hideLoading();
            showStory((StoryFeedItems.StoryFeedItem) businessObject);
        }
        return rootView;
    }

    /**
     * The parent handler runs first. The comment button only passes the story's refer msid and app
     * key to the activity, so it needs currentStory.
     */
    @Override
    public void onClick(final View clickedView) {
        super.onClick(clickedView);
        switch (clickedView.getId()) {
            case R.id.ll_share:
                ((NewsDetailActivity) context).openShareDialog();
                break;
            case R.id.ll_bookmark:
                ((NewsDetailActivity) context).toggleBookmark(businessObject, binding.actionBarItem, BookmarkManager.BookmarkType.NEWS);
                break;
            case R.id.ll_comment:
                ((NewsDetailActivity) context).setReferAndAppKey(currentStory.getReferMsid(), currentStory.getAppKey());
                break;
        }
    }
}
