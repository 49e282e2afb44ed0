/*
 * Declares the image view of the photo/video row and routes the generic setVariable call to the
 * typed setItem. The subclass implements setItem to register the model and schedule a rebind.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.ixvevel.bombaytimes.viewmodel.NewsItemViewModel;
import com.sybezo.imageloader.TOIImageView;

/**
 * Photo/video row (layout view_photo_video_item) bound to a NewsItemViewModel.
 */
public abstract class ThumbnailItemBinding extends ViewDataBinding {
    public final TOIImageView image;

    protected ThumbnailItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TOIImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    /**
     * Last value passed to setItem, which may be null.
     */
    protected NewsItemViewModel item;

    public abstract void setItem(NewsItemViewModel item);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is accepted; any other id returns false, so the caller knows it was
        // not consumed. A value of the wrong type throws in the cast.
        if (variableId != 1) return false;
        setItem((NewsItemViewModel) variable);
        return true;
    }
}
