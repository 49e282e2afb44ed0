/*
 * Exposes a headline row's image and an inner linear layout. It declares one variable, a
 * NewsItemViewModel, which the subclass stores in item through setItem.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.viewmodel.NewsItemViewModel;
import com.sybezo.imageloader.TOIImageView;

public abstract class HeadlineItemBinding extends ViewDataBinding {

    /**
     * root is the inner layout handed in by the subclass, not necessarily the binding's root view.
     */
    public final LinearLayout root;
    public final TOIImageView image;
    protected NewsItemViewModel item;

    protected HeadlineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout root, TOIImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.image = image;
    }
    public abstract void setItem(NewsItemViewModel item);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is accepted; any other id returns false and item is left unchanged.
        // With id 1, a value of another type fails at the cast.
        if (variableId != 1) return false;
        setItem((NewsItemViewModel) variable);
        return true;
    }
}
