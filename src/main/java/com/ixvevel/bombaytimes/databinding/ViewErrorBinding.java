/*
 * Holds the four views of an error panel: an image, a title, a message and their enclosing layout.
 * They are passed in by the subclass that maps the layout. No variables are declared, so
 * setVariable refuses every id with false.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewErrorBinding extends ViewDataBinding {

    public final ImageView errorImage;
    public final RelativeLayout errorLayout;
    public final TextView errorTitle;
    public final TextView errorMessage;

    protected ViewErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView errorImage, RelativeLayout errorLayout, TextView errorTitle,
            TextView errorMessage) {
        // Base setup runs first, and the view fields are assigned after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.errorImage = errorImage;
        this.errorLayout = errorLayout;
        this.errorTitle = errorTitle;
        this.errorMessage = errorMessage;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
