/*
 * Maps a two-text heading layout onto TwoTextBaseBinding. mapBindings fills a 3-slot array; slots
 * 1 and 2 go to the base constructor, and the LinearLayout root at slot 0 only has its tag
 * cleared. HeadingShowAllBindingImpl reuses this class through its public constructor, so these
 * ids must exist in both layouts.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixvevel.bombaytimes.R;

/**
 * Binds view_heading_more: a section name and a "more" label.
 */
public class SectionHeadingBindingImpl extends TwoTextBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tv_up is passed first and tv_count second; the base constructor's parameter order
        // decides which field each one fills.
        sViewsWithIds.put(R.id.tv_up, 1);
        sViewsWithIds.put(R.id.tv_count, 2);
    }

    private long mDirtyFlags = -1;

    public SectionHeadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the array size: the highest slot, 2, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SectionHeadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the one dirty bit and schedules a pass that only clears it.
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
