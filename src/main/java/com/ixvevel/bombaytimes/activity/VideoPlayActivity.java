package com.ixvevel.bombaytimes.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.ixvevel.bombaytimes.BTApplication;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.databinding.ProgressBarBindingImpl;
import com.ixvevel.bombaytimes.model.NewsItems;
import com.ixvevel.bombaytimes.ui.CommonUtils;
import com.ixvevel.bombaytimes.ui.UrlUtils;

/**
 * Plays a video: the URL in "com.sybezo.reader.widget.newsVideoUrl" (a story's embedded video), or
 * the video feed page of the NewsItem in "business_object". Opened from a deep link, Back goes
 * home.
 */
public class VideoPlayActivity extends BaseActivity {

    private ProgressBarBindingImpl binding;
    private WebView player;

    private String getVideoUrl() {
        String url = getIntent().getStringExtra("com.sybezo.reader.widget.newsVideoUrl");
        Object item = getIntent().getSerializableExtra("business_object");
        if (TextUtils.isEmpty(url) && item instanceof NewsItems.NewsItem) {
            NewsItems.NewsItem newsItem = (NewsItems.NewsItem) item;
            url = CommonUtils.buildDomainUrl(AppConfig.feedVideo, "<msid>", newsItem.getId(), newsItem.getDomain());
        }
        return url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_play);
        String url = getVideoUrl();
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, BTApplication.getInstance().getStrings().getVideoError(), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        String analyticsText = getIntent().getStringExtra("analyticsText");
        AnalyticsManager.getInstance().trackScreenView(1, (TextUtils.isEmpty(analyticsText) ? "Video" : analyticsText)
                + "/" + getIntent().getStringExtra("headline"), null);

        player = new WebView(this);
        player.getSettings().setJavaScriptEnabled(true);
        player.getSettings().setMediaPlaybackRequiresUserGesture(false);
        player.setWebChromeClient(new WebChromeClient());
        player.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                binding.progressBar.setVisibility(View.GONE);
            }
        });
        binding.videoContainer.addView(player);
        player.loadUrl(UrlUtils.getLoadingUrl(url));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (getIntent().getBooleanExtra("IS_FROM_DEEPLINK", false)) {
            navigateToHome();
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.destroy();
        }
        super.onDestroy();
    }
}
