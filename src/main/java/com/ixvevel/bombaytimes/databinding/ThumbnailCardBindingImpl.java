/*
 * Finds the six views of the photo list item by id and hands them to CrossFadeBaseBinding, which
 * keeps them; no variables or expressions are bound. Construction maps the root into a seven-slot
 * array and casts slots 1 to 6 in the order the superclass constructor expects. It then
 * invalidates, so a first pass runs and clears the flags.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixvevel.bombaytimes.R;
import com.library.controls.CrossFadeImageView;

/**
 * Binds view_photo_list_item: a photo with its counter, headline, caption, "more" link and share icon.
 */
public class ThumbnailCardBindingImpl extends CrossFadeBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot order here fixes the argument order in the private constructor. Caption is slot 1,
     * so it must be the first view passed after the field count.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.caption, 1);
        sViewsWithIds.put(R.id.image_icon, 2);
        sViewsWithIds.put(R.id.item, 3);
        sViewsWithIds.put(R.id.person_name, 4);
        sViewsWithIds.put(R.id.cross_fade, 5);
        sViewsWithIds.put(R.id.txt_video, 6);
    }

    /**
     * All bits are set at first, so the binding counts as pending until executeBindings clears
     * them.
     */
    private long mDirtyFlags = -1;

    public ThumbnailCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ThumbnailCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing observable is registered, and onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (CrossFadeImageView) bindings[5]
                , (TextView) bindings[6]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions: clearing the flags ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
