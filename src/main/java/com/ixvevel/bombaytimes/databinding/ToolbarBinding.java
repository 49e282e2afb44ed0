/*
 * Keeps the toolbar root and its logo image for callers, who set them up in code. setVariable
 * returns false for every id because nothing is bound by variable.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * The app toolbar (layout toolbar): the Toolbar root and its logo.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ImageView logo;

    /**
     * The logo comes before the toolbar in the argument list, which is the reverse of the field
     * order.
     */
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView logo
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.toolbar = toolbar;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
