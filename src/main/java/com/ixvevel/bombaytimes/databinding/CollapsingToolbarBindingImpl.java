/*
 * Fills the collapsing header binding from a layout whose four views, the root among them, are all
 * found by tag rather than by id. Beyond that it follows the same pending-flag cycle: set on
 * construction, cleared by executeBindings, with no variables or observed fields.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binds parallax_smooth_applayout: the AppBarLayout root and three views found by tag.
 */
public class CollapsingToolbarBindingImpl extends CollapsingAppBarBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: no view is located by id, so mapBindings must reach every slot through tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set so the binding reads as pending even before invalidateAll.
     */
    private long mDirtyFlags = -1;

    public CollapsingToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: root app bar, collapsing layout, header container and toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CollapsingToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[0]
                , (CollapsingToolbarLayout) bindings[1]
                , (FrameLayout) bindings[2]
                , (Toolbar) bindings[3]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        // The mapping tags were cleared on all four views first; only then is the binding stored
        // on the root.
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
            // True from construction until the first executeBindings, and again after any
            // invalidateAll.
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
