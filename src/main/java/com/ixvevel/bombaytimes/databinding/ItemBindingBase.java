/*
 * Declares the view references and the item variable shared by news item bindings, and leaves
 * setItem to the subclass. setVariable is the generic entry point used by the data binding
 * runtime: variable id 1 is routed to setItem and every other id is refused.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.viewmodel.NewsItemViewModel;

public abstract class ItemBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final com.sybezo.imageloader.TOIImageView image;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final RelativeLayout clickableContainer;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final ImageView icon;
    /**
     * Assigned only through setItem; the subclass reads it at the start of each binding pass.
     */
    protected NewsItemViewModel item;

    protected ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleView
            , com.sybezo.imageloader.TOIImageView image
            , TextView subtitle
            , RelativeLayout clickableContainer
            , TextView captionView
            , ImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.image = image;
        this.subtitle = subtitle;
        this.clickableContainer = clickableContainer;
        this.captionView = captionView;
        this.icon = icon;
    }

    public abstract void setItem(@Nullable NewsItemViewModel item);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 1 returns false, telling the caller the variable does not belong to
        // this layout.
        if (variableId != 1) return false;
        // The cast accepts null but throws ClassCastException for a value of any other type.
        setItem((NewsItemViewModel) variable);
        return true;
    }
}
