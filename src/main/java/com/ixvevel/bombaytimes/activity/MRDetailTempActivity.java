/*
 * Shows one part of a movie review taken from the intent extras. onCreate binds the layout and
 * sets the title. It then turns either a story block's html or every trivia and goofs entry into
 * views through StoryHtmlViews and appends them to the container in order. Comment and bookmark
 * are hidden in the bottom bar, share sends the same item, and a screen view is tracked.
 */
package com.ixvevel.bombaytimes.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.library.basemodels.BusinessObject;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.databinding.DetailBottomBarBinding;
import com.ixvevel.bombaytimes.deeplink.StoryHtmlViews;
import com.ixvevel.bombaytimes.model.AdItem;
import com.ixvevel.bombaytimes.model.MovieStoryDetailItems;
import com.ixvevel.bombaytimes.model.StoryFeedItems;

import java.util.ArrayList;

/**
 * One block of a movie review on its own page ("ActionBarName"): the plot spoiler, twitter
 * reactions or box office ("business_object" a StoryFeedItem), or the trivia and goofs (the whole
 * MovieStoryDetailItem), with a share button.
 */
public class MRDetailTempActivity extends BaseActivity {

    private DetailBottomBarBinding binding;

    /**
     * StoryHtmlViews may return null; in that case nothing is added for this html.
     */
    private void addHtml(String html, String headline, AdItem adItem) {
        ArrayList<View> views = StoryHtmlViews.buildViews(this, getIntent().getStringExtra("ActionBarName"), headline, html, adItem);
        if (views != null) {
            for (View view : views) {
                binding.fragmentContainer.addView(view);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_movie_reviews_detail_temp);
        final String title = getIntent().getStringExtra("ActionBarName");
        String headline = getIntent().getStringExtra("headline");
        AdItem adItem = (AdItem) getIntent().getSerializableExtra("adItem");
        final BusinessObject item = (BusinessObject) getIntent().getSerializableExtra("business_object");
        setToolbarTitle(title);

        // Hidden unless the block has spoiler alert text to show.
        binding.titleView.setVisibility(View.GONE);
        if (item instanceof StoryFeedItems.StoryFeedItem) {
            StoryFeedItems.StoryFeedItem block = (StoryFeedItems.StoryFeedItem) item;
            if (!TextUtils.isEmpty(block.getScAlert())) {
                binding.titleView.setText(block.getScAlert());
                binding.titleView.setVisibility(View.VISIBLE);
            }
            // The story text is used when present, otherwise the synopsis. Only this kind of block
            // is given the ad item.
            addHtml(TextUtils.isEmpty(block.getStory()) ? block.getSynops() : block.getStory(), headline, adItem);
        } else if (item instanceof MovieStoryDetailItems.MovieStoryDetailItem
                && ((MovieStoryDetailItems.MovieStoryDetailItem) item).getTrivia() != null) {
            // A trivia or goofs group may have no items. Every entry becomes its own html block,
            // without ads.
            for (MovieStoryDetailItems.MovieStoryDetailItem.TgItems group : ((MovieStoryDetailItems.MovieStoryDetailItem) item).getTrivia()) {
                if (group.getItemsVal() != null) {
                    for (MovieStoryDetailItems.MovieStoryDetailItem.TgItems.ItemModel entry : group.getItemsVal()) {
                        addHtml(entry.getVal(), headline, null);
                    }
                }
            }
        }

        binding.appBarBinding.llComment.setVisibility(View.GONE);
        binding.appBarBinding.llBookmark.setVisibility(View.GONE);
        binding.appBarBinding.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.shareItem(MRDetailTempActivity.this, item, null, title);
            }
        });
        // The tracked path is GTM_PATH and the title joined by a slash; for example,
        // "movies/review" and "Trivia" give "movies/review/Trivia".
        AnalyticsManager.getInstance().trackScreenView(1, getIntent().getStringExtra("GTM_PATH") + "/" + title, null);
    }
}
