/*
 * Resolves the root and the seven id-mapped views of the photo story item into an eight-slot
 * array. It casts each slot to its view type and passes them to TopImageStoryBinding in slot
 * order. invalidateAll marks bit 0x1 and schedules a pass. executeBindings only clears the flags,
 * so hasPendingBindings turns false once that pass has run.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixvevel.bombaytimes.R;
import com.library.controls.CrossFadeImageView;

/**
 * Binds view_photo_story_item.
 */
public class TopImageStoryBindingImpl extends TopImageStoryBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's slot number is its position among the superclass constructor arguments. Adding a
     * view means a new slot, a larger count in mapBindings and a new argument.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fl_image, 1);
        sViewsWithIds.put(R.id.iv_top_image, 2);
        sViewsWithIds.put(R.id.iv_video, 3);
        sViewsWithIds.put(R.id.image_download, 4);
        sViewsWithIds.put(R.id.ll_in_headline, 5);
        sViewsWithIds.put(R.id.tv_headline, 6);
        sViewsWithIds.put(R.id.tv_caption, 7);
    }

    private long mDirtyFlags = -1;

    public TopImageStoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight is the root plus the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TopImageStoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (CrossFadeImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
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
