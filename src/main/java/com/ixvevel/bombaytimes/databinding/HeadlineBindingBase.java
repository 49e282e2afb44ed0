/*
 * Abstract base that exposes the inner container and the TOIImageView of a headline layout and
 * holds the NewsItemViewModel that the subclass binds; setVariable routes variable id 1 to the
 * abstract setItem.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.viewmodel.NewsItemViewModel;
import com.sybezo.imageloader.TOIImageView;

public abstract class HeadlineBindingBase extends ViewDataBinding {
    public final LinearLayout container;
    public final TOIImageView image;

    /**
     * Set through setItem and read again on each binding pass.
     */
    protected NewsItemViewModel item;

    protected HeadlineBindingBase(Object _bindingComponent, View _root,
            int _localFieldCount
            , LinearLayout container
            , TOIImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.container = container;
        this.image = image;
    }
    public abstract void setItem(NewsItemViewModel item);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false; a non-null value of another type fails the cast with
        // ClassCastException, while null passes the cast and clears the item.
        if (variableId != 1) return false;
        setItem((NewsItemViewModel) variable);
        return true;
    }
}
