/*
 * Shows a gallery's headline with share and bookmark buttons. When a feed url is given, it also
 * shows a scrolling list of the gallery's photos and captions. onCreate wires the buttons, tracks
 * the screen and starts loadPage. loadPage requests one page, appends its photos through
 * addPhotos, and then requests the next page until the feed's total page count is reached. Pages
 * load one after another, so photos appear in page order.
 */
package com.ixvevel.bombaytimes.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.controls.CrossFadeImageView;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.bookmark.BookmarkManager;
import com.ixvevel.bombaytimes.databinding.ShareBookmarkBindingImpl;
import com.ixvevel.bombaytimes.model.ListItem;
import com.ixvevel.bombaytimes.model.Pagination;
import com.ixvevel.bombaytimes.model.ShowCaseItems;
import com.ixvevel.bombaytimes.ui.CommonUtils;

/**
 * The overflow of a photo gallery ("KEY_ITEM"): its headline, share and bookmark, and the list of
 * its photos with captions from "EXTRA_FEED_URL", every page of it.
 */
public class PhotoStoryOverflowActivity extends BaseActivity {

    private ShareBookmarkBindingImpl binding;
    private BusinessObject item;
    /**
     * Created only when a feed url is given; addPhotos runs only from feed responses, which need
     * this list.
     */
    private LinearLayout list;

    private void showBookmarkState() {
        // Reads the bookmark store on every call, so the label stays correct after each toggle.
        binding.bookmarkButton.setText(BookmarkManager.getInstance(this).isBookmarked(item)
                ? R.string.bookmarked : R.string.bookmark);
    }

    private void addPhotos(ShowCaseItems feed) {
        if (feed.getHeadItems() == null || feed.getHeadItems().getArrListShowCaseItems() == null) {
            return;
        }
        // The feed's headline, when it has one, replaces the title set from the item.
        if (!TextUtils.isEmpty(feed.getHeadItems().getHeadLine())) {
            binding.titleText.setText(feed.getHeadItems().getHeadLine());
        }
        for (ShowCaseItems.ShowCaseItem photo : feed.getHeadItems().getArrListShowCaseItems()) {
            CrossFadeImageView image = new CrossFadeImageView(this, null);
            image.setAdjustViewBounds(true);
            // Each photo's image url is the configured photo url with the photo's id put in for
            // <photoid>.
            image.bindImage(CommonUtils.replaceIfNotEmpty(AppConfig.urlPhoto, "<photoid>", photo.getId()));
            list.addView(image);
            TextView caption = new TextView(this);
            // When the caption is empty, the photo's headline is shown instead.
            caption.setText(TextUtils.isEmpty(photo.getCaption()) ? photo.getHeadLine() : photo.getCaption());
            list.addView(caption);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.overflow_dialog);
        item = (BusinessObject) getIntent().getSerializableExtra("KEY_ITEM");
        if (item instanceof ListItem) {
            binding.titleText.setText(((ListItem) item).getHeadLine());
        }
        showBookmarkState();
        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.shareItem(PhotoStoryOverflowActivity.this, item, null, getIntent().getStringExtra("EXTRA_SECTION"));
            }
        });
        binding.bookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookmarkManager bookmarks = BookmarkManager.getInstance(PhotoStoryOverflowActivity.this);
                // Toggles the bookmark: a bookmarked item is removed, and any other item is added
                // as a photo bookmark; the label is then refreshed.
                if (bookmarks.isBookmarked(item)) {
                    bookmarks.removeBookmark(item);
                } else {
                    bookmarks.addBookmark(item, BookmarkManager.BookmarkType.PHOTOS);
                }
                showBookmarkState();
            }
        });
        AnalyticsManager.getInstance().trackScreenView(1, getIntent().getStringExtra("GTM_PATH"), null);

        String feedUrl = getIntent().getStringExtra("EXTRA_FEED_URL");
        // Without a feed url, only the header and the buttons are shown.
        if (TextUtils.isEmpty(feedUrl)) {
            return;
        }
        // The list is added below the header in code, which needs the layout's root to be a
        // LinearLayout.
        ScrollView scroller = new ScrollView(this);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scroller.addView(list);
        ((LinearLayout) binding.getRoot()).addView(scroller);
        loadPage(feedUrl, 1);
    }

    /**
     * Lists the photos of one page of the feed, then fetches the next page up to the total.
     */
    private void loadPage(final String feedUrl, final int page) {
        // Page 1 uses the url as given; later pages have the page parameter added.
        String url = page == 1 ? feedUrl : CommonUtils.appendPageParam(feedUrl, page, null);
        FeedParams.GetParamBuilder params = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                // A finishing activity, a failed request or another model type ends the chain, and
                // no later page is requested.
                if (!isFinishing() && feedResponse.hasSucceeded() && feedResponse.getBusinessObj() instanceof ShowCaseItems) {
                    ShowCaseItems feed = (ShowCaseItems) feedResponse.getBusinessObj();
                    addPhotos(feed);
                    // Example: with 3 total pages, pages 1, 2 and 3 are requested one after
                    // another, and the chain stops after page 3.
                    if (page < Pagination.getTotalPages(feed.getPagination())) {
                        loadPage(feedUrl, page + 1);
                    }
                }
            }
        });
        params.setModelClassForJson(ShowCaseItems.class).setActivityTaskId(hashCode());
        FeedManager.getInstance().executeRequest(params.build());
    }
}
