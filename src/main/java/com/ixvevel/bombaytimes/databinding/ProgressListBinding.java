/*
 * Exposes a list screen's content container, a progress layout with its bar, and an error panel
 * from an included layout, all handed in by a subclass. No variables are declared.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressListBinding extends ViewDataBinding {

    public final ViewErrorBinding viewError;
    public final LinearLayout llContainer;
    public final LinearLayout llProgress;
    public final ProgressBar progressBar;

    protected ProgressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewErrorBinding viewError, LinearLayout llContainer,
            LinearLayout llProgress, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewError = viewError;
        // Links the error binding as contained, so its rebind requests go through this one.
        setContainedBinding(viewError);
        this.llContainer = llContainer;
        this.llProgress = llProgress;
        this.progressBar = progressBar;
    }

    /**
     * Every variable id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
