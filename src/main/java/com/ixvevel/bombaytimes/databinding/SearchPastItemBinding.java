/*
 * Abstract holder for one final title view that a subclass supplies. setVariable always returns
 * false because no variables exist.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a single title view and has no bound variables.
 */
public abstract class SearchPastItemBinding extends ViewDataBinding {
    public final TextView titleText;

    protected SearchPastItemBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
