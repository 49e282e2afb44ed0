/*
 * Exposes an error panel from an included layout, a content container, an empty-state text and a
 * progress bar, all handed in by a subclass that maps the layout.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ErrorContainerBinding extends ViewDataBinding {

    public final ViewErrorBinding viewError;
    public final LinearLayout llContainer;
    public final TextView noDataFound;
    public final ProgressBar progressBar;

    protected ErrorContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewErrorBinding viewError, LinearLayout llContainer,
            TextView noDataFound, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewError = viewError;
        // Links the included error binding as contained in this one, so its rebind requests go
        // through this parent.
        setContainedBinding(viewError);
        this.llContainer = llContainer;
        this.noDataFound = noDataFound;
        this.progressBar = progressBar;
    }

    /**
     * No variables are declared, so every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
