/*
 * Maps a number-entry layout's root, input and button into the base fields and tracks only whether
 * a rebind is pending. The public constructor finds the views and the private one casts them by
 * slot and registers the binding on the root. invalidateAll then schedules a rebind whose
 * executeBindings just clears the flag.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;

/**
 * Binds a layout with a root container, an input view and a submit button. It holds no variables,
 * so binding only clears the dirty flags.
 */
public class ChangeNumberBindingImpl extends ChangeNumberBinding {
    /**
     * Null means the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Values are slot indices in the array returned by mapBindings. Slot 0 is kept for the
        // root, and 1 and 2 must stay below the count of 3 passed to it.
        sViewsWithIds.put(R.id.input_number_edit, 1);
        sViewsWithIds.put(R.id.button_submit_number, 2);
    }

    /**
     * Every bit starts set, so the binding counts as pending until invalidateAll narrows it.
     */
    private long mDirtyFlags= -1;

    public ChangeNumberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the result array: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ChangeNumberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,  Object[] bindings) {
        // Slot 0 is the root container, 1 the input and 2 the button, matching sViewsWithIds; the
        // local field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
                , (com.ixvevel.bombaytimes.views.ProgressButton) bindings[2]
                , (com.sybezo.reader.activities.login.views.TOIInputView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
        );
        // Clears the tag that let mapping find the root, before this binding is stored on it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Narrows the flags to one bit, which still reads as pending until executeBindings
            // clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock as the writers, so a caller sees either the set or the cleared
        // flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
