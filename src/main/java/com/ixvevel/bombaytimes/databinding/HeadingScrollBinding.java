/*
 * Abstract data binding that exposes the heading TextView and the CustomHScrollView of a layout as
 * public final fields; a subclass locates those views and passes them to the protected
 * constructor.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melmenix.library.adapters.CustomHScrollView;

public abstract class HeadingScrollBinding extends ViewDataBinding {
    public final TextView headingText;
    public final CustomHScrollView horizontalScrollView;

    protected HeadingScrollBinding(Object bindingComponent, View root, int localFieldCount, TextView headingText, CustomHScrollView horizontalScrollView) {
        super(bindingComponent, root, localFieldCount);
        this.headingText = headingText;
        this.horizontalScrollView = horizontalScrollView;
    }

    /**
     * Always returns false, because this layout declares no variables that could be set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
