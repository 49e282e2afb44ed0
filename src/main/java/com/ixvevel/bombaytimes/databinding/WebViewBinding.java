/*
 * Gives callers the progress bar and web view of the web page layout so they can load pages and
 * show progress in code. setVariable accepts no variable.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.databinding.ViewDataBinding;

/**
 * A web page with a progress bar (layout fragment_web_view).
 */
public abstract class WebViewBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final WebView webView;

    /**
     * Progress bar first, then web view: the subclass passes slot 2 before slot 1 to fit this
     * order.
     */
    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ProgressBar progressBar
            , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
