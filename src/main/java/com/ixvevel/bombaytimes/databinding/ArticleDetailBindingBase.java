/*
 * Holds typed references to the article detail layout's views and its two included bindings,
 * filled once by the constructor from the subclass's slot array. errorView and bottomToolbar are
 * registered through setContainedBinding so they act as children of this binding, while the plain
 * views are only stored. The layout has no variables, so setVariable rejects every id.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melmenix.library.bottombar.CustomBottomBar;

public abstract class ArticleDetailBindingBase extends ViewDataBinding {
    @NonNull
    public final ActionBarItemBinding errorView;
    @NonNull
    public final CustomBottomBar bottomBar;
    @NonNull
    public final ViewErrorBinding bottomToolbar;
    @NonNull
    public final ImageView navBack;
    @NonNull
    public final LinearLayout adContainer;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ProgressBar progressBar;

    protected ArticleDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ActionBarItemBinding errorView
            , CustomBottomBar bottomBar
            , ViewErrorBinding bottomToolbar
            , ImageView navBack
            , LinearLayout adContainer
            , LinearLayout container
            , ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorView = errorView;
        // Registering the included binding links it to this binding as its parent. bottomBar and
        // the other plain views are not bindings and need no such step.
        setContainedBinding(this.errorView);
        this.bottomBar = bottomBar;
        this.bottomToolbar = bottomToolbar;
        setContainedBinding(this.bottomToolbar);
        this.navBack = navBack;
        this.adContainer = adContainer;
        this.container = container;
        this.progressBar = progressBar;
    }

    /**
     * Returns false for every id because the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
