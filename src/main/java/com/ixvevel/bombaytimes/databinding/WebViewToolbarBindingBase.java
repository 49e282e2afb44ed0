/*
 * Holds final references to a progress bar, a toolbar and a WebView, set once from the subclass's
 * mapped slots. setVariable refuses every id because the layout has no variables.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewToolbarBindingBase extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final WebView webView;

    protected WebViewToolbarBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ProgressBar progressBar
            , androidx.appcompat.widget.Toolbar toolbar
            , WebView webView
    ) {
        // The views are stored only after ViewDataBinding is set up with the observer slot count.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
