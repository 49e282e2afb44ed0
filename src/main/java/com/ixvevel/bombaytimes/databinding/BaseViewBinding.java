/*
 * Abstract base for a binding that accepts no layout variables: it hands construction to
 * ViewDataBinding, and setVariable declines every id.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseViewBinding extends ViewDataBinding {
    protected BaseViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
