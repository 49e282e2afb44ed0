/*
 * Shows an article page as a web page inside the article pager. attachClickListener inflates and
 * binds the layout once. bindObject then tags the root view, sets up the toolbar and loads the
 * item's web URL. NewsItem and MovieReview are supported; any other object makes the activity go
 * back. loadWebPage starts a load timing, which the WebViewClient stops when the page finishes or
 * discards on an error. It also records a read event and loads the URL with an app marker
 * parameter added.
 */
package com.ixvevel.bombaytimes.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.library.basemodels.BusinessObject;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.NewsDetailActivity;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.analytics.CokeSettingsTracker;
import com.ixvevel.bombaytimes.databinding.WebViewToolbarBindingBase;
import com.ixvevel.bombaytimes.model.ListItem;
import com.ixvevel.bombaytimes.model.MovieReviews;
import com.ixvevel.bombaytimes.model.NewsItems;

public class WebViewFragment extends BaseAdapterView {
    /**
     * Toolbar title, set only when non-empty.
     */
    private final String title;
    private final int position;
    private View rootView;
    private WebViewToolbarBindingBase binding;

    public WebViewFragment(Context context, String title, int position) {
        super(context);
        this.position = position;
        this.title = title;
    }

    private void bindObject(BusinessObject object) {
        rootView.setTag(R.string.tag_detail_feed_data, object);
        // Tags the root view the same way NewsDetailFragment does: the object under a keyed tag,
        // and the position plus a fixed offset as the plain tag.
        rootView.setTag(position + 2131821006);
        setupToolbar();
        if (object instanceof NewsItems.NewsItem) {
            ListItem newsItem = (NewsItems.NewsItem) object;
            loadWebPage(newsItem.getWebUrl(), newsItem.getTemplate(), newsItem.getHeadLine());
        } else if (object instanceof MovieReviews.MovieReview) {
            MovieReviews.MovieReview movieReview = (MovieReviews.MovieReview) object;
            loadWebPage(movieReview.getWebURL(), movieReview.getTemplate(), movieReview.getHeadLine());
        } else {
            ((NewsDetailActivity) context).onBackPressed();
        }
        // The screen view is logged for every object, including one that sent the activity back.
        AnalyticsManager.getInstance().trackScreenView(256, context.getString(R.string.apsalar_event_name_article_read), null);
    }

    private void trackWebRead(String url) {
        CokeSettingsTracker cokeSettingsTracker = new CokeSettingsTracker();
        // The read event carries no section value and uses the page URL for both URL arguments; it
        // gets the URL before the app parameter is added.
        cokeSettingsTracker.trackEvent(context, context.getString(R.string.coke_event_name_read), null, url, navPath, url);
    }

    private void setupToolbar() {
        // An exception while setting the title is ignored, and the activity's toolbar setup still
        // runs.
        try {
            if (!TextUtils.isEmpty(title)) {
                binding.toolbar.setTitle(title);
            }
        } catch (Exception ignore) {
        }
        ((NewsDetailActivity) context).setupToolbar(binding.toolbar, businessObject);
    }

    /**
     * Appends the app marker as the first or an added query parameter: "/a" becomes
     * "/a?frmapp=yes" and "/a?id=5" becomes "/a?id=5&frmapp=yes". A null or empty URL is returned
     * unchanged.
     */
    private String appendAppParam(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                url += "&frmapp=yes";
            } else {
                url += "?frmapp=yes";
            }
        }
        return url;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebPage(String url, final String template, final String headline) {
        // The timing is keyed by the template's section label and the headline; the page-finished
        // callback stops it under the same key.
        AnalyticsManager.getInstance().startTiming(1, AnalyticsManager.getInstance().getSectionLabel(template), headline);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (null != binding.progressBar) {
                    binding.progressBar.setVisibility(View.GONE);
                }
                AnalyticsManager.getInstance().stopTiming(1, AnalyticsManager.getInstance().getSectionLabel(template), headline);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A load error discards the timing.
                AnalyticsManager.getInstance().clearTimings(1);
            }
        });
        trackWebRead(url);
        binding.webView.loadUrl(appendAppParam(url));
    }

    @Override
    public View attachClickListener(View convertView, ViewGroup parent, BusinessObject obj) {
        // Inflation and binding happen only while rootView is null. convertView is not used, and
        // later calls reuse the same view and binding.
        if (null == rootView) {
            rootView = super.inflate(R.layout.fragment_web_view_toolbar, parent);
            binding = DataBindingUtil.bind(rootView);
        }
        businessObject = obj;
        bindObject(obj);
        return binding.getRoot();
    }
}
