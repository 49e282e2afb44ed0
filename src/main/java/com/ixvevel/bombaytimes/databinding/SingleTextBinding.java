/*
 * Holds a single TextView for a layout with no variables. A subclass passes the view in once
 * through the constructor, and setVariable rejects every id.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
