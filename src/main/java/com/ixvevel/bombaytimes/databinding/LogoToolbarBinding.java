/*
 * Binds a toolbar layout that holds a logo image and no variables. The constructor maps two slots,
 * the root Toolbar through its binding tag and the logo by id, and passes both to ToolbarBinding.
 * It then clears the root's tag and marks the binding dirty. Binding passes only reset the flag,
 * since nothing is bound.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;

public class LogoToolbarBinding extends ToolbarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The logo has no binding tag, so it is found by id and placed in slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 1);
    }


    private long mDirtyFlags= -1;

    public LogoToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LogoToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,  Object[] bindings) {
        // Slot 1, the logo, and slot 0, the root toolbar, are passed in that order, and zero local
        // fields are observed.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[0]
        );
        // Only the root carried a binding tag, so it is the only view whose tag needs clearing.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial all-ones value with the single full-invalidation bit.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag is enough to make hasPendingBindings report
            // false.
            mDirtyFlags = 0;
        }
    }
}
