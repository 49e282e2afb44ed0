/*
 * Abstract base holding the container and two text views of a caption item layout as public final
 * fields, which a subclass supplies through the constructor; it exposes no binding variables.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CaptionItemBindingBase extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView captionView;
    public final TextView titleView;

    protected CaptionItemBindingBase(Object _bindingComponent, View _root,
            int _localFieldCount
            , LinearLayout container
            , TextView titleView
            , TextView captionView
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.container = container;
        this.titleView = titleView;
        this.captionView = captionView;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
