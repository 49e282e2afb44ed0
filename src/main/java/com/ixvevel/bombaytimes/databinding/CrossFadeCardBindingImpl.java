/*
 * Maps a single-root layout into seven slots. Slot 0 is the root, kept private, and slots 1 to 6
 * are found by id and passed to CrossFadeCardBinding. No observable fields exist, so the dirty
 * mask only marks the pending first pass, which the constructor sets through invalidateAll and
 * executeBindings clears.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.library.controls.CrossFadeImageView;
import com.ixvevel.bombaytimes.R;

public class CrossFadeCardBindingImpl extends CrossFadeCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids paired with slots 1 to 6; the root fills slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fl_image, 1);
        sViewsWithIds.put(R.id.blurred_image, 2);
        sViewsWithIds.put(R.id.iv_top_image, 3);
        sViewsWithIds.put(R.id.iv_video, 4);
        sViewsWithIds.put(R.id.tv_heading, 5);
        sViewsWithIds.put(R.id.tv_info, 6);
    }

    /**
     * Starts at -1 with all bits set, so hasPendingBindings is true until the first pass runs.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;

    public CrossFadeCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pass as pending, and requestRebind schedules it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is ever registered, so nothing is handled.
        return false;
    }

    private CrossFadeCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field order, not slot order: the blurred image is slot 2 and the frame
        // is slot 1.
        super(bindingComponent, root, 0
                , (CrossFadeImageView) bindings[2]
                , (FrameLayout) bindings[1]
                , (CrossFadeImageView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag after mapping.
        this.rootLayout.setTag(null);
        // Stores this binding as the root view's tag.
        setRootTag(root);
        invalidateAll();
    }


}
