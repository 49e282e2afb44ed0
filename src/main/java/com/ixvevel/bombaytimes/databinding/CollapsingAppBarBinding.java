/*
 * Holds the four views of a collapsing header layout: the app bar, its collapsing layout, the
 * container for header content and the toolbar. A subclass supplies them in constructor order.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Collapsing header (layout parallax_smooth_applayout): app bar, collapsing layout, header container and toolbar.
 */
public abstract class CollapsingAppBarBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final FrameLayout imagePagerContainer;
    public final Toolbar toolbar;

    /**
     * _localFieldCount goes to the superclass unchanged; the views are then kept in final fields
     * for the binding's life.
     */
    protected CollapsingAppBarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBarLayout
            , CollapsingToolbarLayout collapsingToolbar
            , FrameLayout imagePagerContainer
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.imagePagerContainer = imagePagerContainer;
        this.toolbar = toolbar;
    }

    /**
     * Accepts no variables: returns false for any id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
