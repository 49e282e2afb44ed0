/*
 * Holds a container, a no-data text view, a progress bar and the binding of an included error
 * layout, which the constructor registers as a child of this one; setVariable rejects every id.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListProgressBinding extends ViewDataBinding {
    /**
     * Binding of an included layout rather than a view; its own views are reached through it.
     */
    @NonNull
    public final ViewErrorBinding viewError;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final TextView noDataFound;

    @NonNull
    public final ProgressBar progressBar;

    protected ListProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewErrorBinding viewError, LinearLayout llContainer, TextView noDataFound, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewError = viewError;
        // As the child's container, this binding receives the child's rebind requests.
        setContainedBinding(this.viewError);
        this.llContainer = llContainer;
        this.noDataFound = noDataFound;
        this.progressBar = progressBar;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
