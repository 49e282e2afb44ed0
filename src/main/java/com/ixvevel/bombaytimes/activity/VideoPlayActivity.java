/*
 * Plays a video in one of two modes chosen from the intent. With a direct URL extra it loads that
 * URL in a WebView whose page-finished callback hides the progress bar. Otherwise it builds a
 * video-feed URL from the passed NewsItem, fetches VideoItems and shows the matching entry with
 * the rest of the list below it. getVideoUrl settles the URL for both modes, and an empty result
 * ends the screen with an error toast.
 */
package com.ixvevel.bombaytimes.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.ixvevel.bombaytimes.BTApplication;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.databinding.ProgressBarBindingImpl;
import com.ixvevel.bombaytimes.model.NewsItems;
import com.ixvevel.bombaytimes.model.VideoItems;
import com.ixvevel.bombaytimes.ui.CommonUtils;
import com.ixvevel.bombaytimes.ui.UrlUtils;

import java.util.List;

/**
 * Plays a video: the URL in "com.sybezo.reader.widget.newsVideoUrl" (a story's embedded video) in
 * a WebView, or the NewsItem in "business_object", read from the video feed (VideoItems) and shown
 * with its headline, duration and image above the feed's other videos. Opened from a deep link,
 * Back goes home.
 */
public class VideoPlayActivity extends BaseActivity {

    /**
     * Holds the progress bar, video container, thumbnail, headline, duration and other-videos list
     * used by both modes.
     */
    private ProgressBarBindingImpl binding;
    /**
     * Created only in direct-URL mode and null otherwise, which is why onDestroy checks it.
     */
    private WebView player;

    private String getVideoUrl() {
        // The direct URL wins. The feed URL is built only when it is empty and the extra is a
        // NewsItem, so any other extra type with no URL leaves url empty.
        String url = getIntent().getStringExtra("com.sybezo.reader.widget.newsVideoUrl");
        Object item = getIntent().getSerializableExtra("business_object");
        if (TextUtils.isEmpty(url) && item instanceof NewsItems.NewsItem) {
            NewsItems.NewsItem newsItem = (NewsItems.NewsItem) item;
            // The feed URL's "<msid>" placeholder takes the item's id, and the item's domain is
            // passed along with it.
            url = CommonUtils.buildDomainUrl(AppConfig.feedVideo, "<msid>", newsItem.getId(), newsItem.getDomain());
        }
        return url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_play);
        String url = getVideoUrl();
        // With no URL neither mode can run, so a toast is shown and the activity finishes before
        // any analytics or loading.
        if (TextUtils.isEmpty(url)) {
            showVideoError();
            return;
        }
        String analyticsText = getIntent().getStringExtra("analyticsText");
        // The screen name is analyticsText or "Video", then a slash and the headline extra; a
        // missing headline appends the text null.
        AnalyticsManager.getInstance().trackScreenView(1, (TextUtils.isEmpty(analyticsText) ? "Video" : analyticsText)
                + "/" + getIntent().getStringExtra("headline"), null);
        // The extra is read again rather than url, because url is set in both modes. An empty
        // extra here means url came from the NewsItem, so business_object is a NewsItem.
        if (TextUtils.isEmpty(getIntent().getStringExtra("com.sybezo.reader.widget.newsVideoUrl"))) {
            loadVideoFeed(((NewsItems.NewsItem) getIntent().getSerializableExtra("business_object")).getId(), url);
            return;
        }

        player = new WebView(this);
        // JavaScript and playback without a user gesture are enabled for the embedded player page.
        player.getSettings().setJavaScriptEnabled(true);
        player.getSettings().setMediaPlaybackRequiresUserGesture(false);
        player.setWebChromeClient(new WebChromeClient());
        player.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                // The spinner stays until a page finishes loading.
                binding.progressBar.setVisibility(View.GONE);
            }
        });
        binding.videoContainer.addView(player);
        player.loadUrl(UrlUtils.getLoadingUrl(url));
    }

    private void showVideoError() {
        Toast.makeText(this, BTApplication.getInstance().getStrings().getVideoError(), Toast.LENGTH_SHORT).show();
        finish();
    }

    private void loadVideoFeed(final String msid, String url) {
        FeedParams.GetParamBuilder params = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                // Drops a feed reply that arrives after the activity began finishing.
                if (isFinishing()) {
                    return;
                }
                FeedResponse feedResponse = (FeedResponse) response;
                // A failed request is treated like an empty list: both show the error toast and
                // close the screen.
                VideoItems videos = feedResponse.hasSucceeded() ? (VideoItems) feedResponse.getBusinessObj() : null;
                if (videos == null || videos.getArrlistItem() == null || videos.getArrlistItem().isEmpty()) {
                    showVideoError();
                    return;
                }
                // Falls back to the first video when no id matches. The loop does not stop at a
                // match, so with several equal ids the last one wins; for ids [5, 7, 9] and msid 7
                // the second video is shown.
                VideoItems.VideoItem chosen = videos.getArrlistItem().get(0);
                for (VideoItems.VideoItem video : videos.getArrlistItem()) {
                    if (video.getId() != null && video.getId().equals(msid)) {
                        chosen = video;
                    }
                }
                showVideo(videos.getArrlistItem(), chosen);
            }
        });
        params.setModelClassForJson(VideoItems.class).setActivityTaskId(hashCode());
        FeedManager.getInstance().executeRequest(params.build());
    }

    /** The player stays a stand-in: the chosen video shows its image, headline and duration. */
    private void showVideo(final List<VideoItems.VideoItem> videos, VideoItems.VideoItem chosen) {
        // Each call, first from the feed callback and later from a row click, rebuilds the whole
        // view for the chosen video; the progress bar is hidden every time.
        binding.progressBar.setVisibility(View.GONE);
        binding.thumbnail.setVisibility(View.VISIBLE);
        binding.thumbnail.loadUrl(CommonUtils.replaceIfNotEmpty(AppConfig.urlThumb, "<photoid>", chosen.getImageId()));
        binding.tvHeadline.setText(chosen.getHeadLine());
        binding.tvDuration.setText(chosen.getMediaDuration());
        // Old rows are cleared so switching videos does not append a second list.
        binding.llOtherVideos.removeAllViews();
        for (final VideoItems.VideoItem video : videos) {
            // Skips by identity, so only the chosen instance is left out; another entry with equal
            // fields still gets a row.
            if (video == chosen) {
                continue;
            }
            TextView row = new TextView(this);
            row.setText(video.getHeadLine() + "  " + video.getMediaDuration());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking a row makes its video the chosen one, and the previously chosen
                    // video reappears in the list.
                    showVideo(videos, video);
                }
            });
            binding.llOtherVideos.addView(row);
        }
    }

    @Override
    public void onBackPressed() {
        // Default handling closes the screen first; navigateToHome follows only for launches with
        // IS_FROM_DEEPLINK set to true.
        super.onBackPressed();
        if (getIntent().getBooleanExtra("IS_FROM_DEEPLINK", false)) {
            navigateToHome();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super so the page is released as the screen closes.
        if (player != null) {
            player.destroy();
        }
        super.onDestroy();
    }
}
