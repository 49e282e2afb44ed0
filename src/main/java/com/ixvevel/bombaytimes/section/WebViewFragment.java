/*
 * Shows a titled web page in a WebView. newInstance stores the title and URL as arguments, and
 * initViews sets the toolbar title and loads the URL after passing it through
 * UrlUtils.getLoadingUrl. Links followed inside the page stay in the same WebView, and the
 * progress bar is hidden when a page finishes. onDestroyView tears the WebView down.
 */
package com.ixvevel.bombaytimes.section;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.BaseActivity;
import com.ixvevel.bombaytimes.databinding.WebViewBinding;
import com.ixvevel.bombaytimes.ui.UrlUtils;

public class WebViewFragment extends BaseFragment {


    private WebViewBinding binding;

    /**
     * The "title" and "URL" keys must match the ones initViews reads.
     */
    public static WebViewFragment newInstance(String title, String url) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("URL", url);
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(args);
        return webViewFragment;
    }

    private void loadUrl(String url) {

        // The settings and clients are applied before the first loadUrl, so they already hold for
        // the first page.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // onPageFinished also fires for each later navigation, and the bar stays hidden
                // after the first page.
                if (binding.progressBar != null) {
                    binding.progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);

                return true;
            }
        });
        String loadingUrl =UrlUtils.getLoadingUrl(url) ;
        binding.webView.loadUrl(loadingUrl);
    }

    @Override
    protected void initViews() {
        // The arguments are expected to be set, which newInstance always does.
        String title = getArguments().getString("title");
        String url = getArguments().getString("URL");
        ((BaseActivity)context).setToolbarTitle(title);
        loadUrl(url);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_view, container, false);
        View view = binding.getRoot();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // destroy() releases the WebView, and it must not be used after this point.
        if(binding.webView != null){
            binding.webView.removeAllViews();
            binding.webView.destroy();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        if (menu != null) {
            // The search action is hidden while a web page is shown.
            MenuItem searchItem = menu.findItem(R.id.action_search);
            searchItem.setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }
}
