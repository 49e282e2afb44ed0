/*
 * Binds an image card whose root is a RelativeLayout and whose children are a frame layout, two
 * crossfade image views and a download image view, all found by id and passed to the
 * CrossFadeBinding superclass. No variables or observed fields are declared, so a binding pass
 * only clears the dirty flags. The public constructor maps a 5-slot array, and the private one
 * distributes it and schedules the first pass.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.library.controls.CrossFadeImageView;
import com.ixvevel.bombaytimes.R;

public class ImageCardBinding extends CrossFadeBinding {

    private final RelativeLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.fl_image,1);
        sViewsWithIds.put(R.id.iv_top_image,2);
        sViewsWithIds.put(R.id.blurred_image,3);
        // Slots 1 to 4 hold the frame, top image, blurred image and download icon; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.image_download,4);
    }

    public ImageCardBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }
    private ImageCardBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Arguments follow the order of the superclass constructor's parameters, not the slot
        // order: slot 3 (blurred image), then 1 (frame), 4 (download icon) and 2 (top image), so a
        // change to that signature must reorder these casts to match.
        super(_bindingComponent, _root, 0
                , (CrossFadeImageView) _bindings[3]
                , (FrameLayout) _bindings[1]
                , (ImageView) _bindings[4]
                , (CrossFadeImageView) _bindings[2]
        );
        this.rootLayout = (RelativeLayout) _bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(_root);
        // Sets the flags to 0x1 and requests the first pass, which executeBindings answers by
        // clearing them.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so no change notification can apply here.
        return false;
    }

}
