/*
 * Binds a layout that consists of one view. mapBindings fills a single slot with the root, and the
 * constructor passes it to the base class as contentView. There are no includes, ids, variables or
 * observed fields, and the dirty flag only records whether the first pass has run.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SeparatorBinding extends ViewBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * The value -1 keeps the binding pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public SeparatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 1: only the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private SeparatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                        , (View) bindings[0]
        );
        // contentView is slot 0, the root itself, so this clears the root's tag before setRootTag
        // stores the binding.
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Sets bit 0x1 and schedules a rebind that only clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
