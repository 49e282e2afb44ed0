/*
 * Maps a layout with a coordinator root into six slots, one of which holds the binding of an
 * included error layout. Bit 0x1 of the dirty mask marks a change reported for the error binding,
 * and 0x2 marks a full invalidate. executeBindings clears the mask and passes the work to the
 * error binding. hasPendingBindings answers true if either this binding or the error binding has
 * work.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;

public class ErrorContainerBindingImpl extends ErrorContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;
    static {
        // The error layout is included inside slot 1 (the relative layout), and its binding fills
        // slot 2.
        sIncludes.setIncludes(1, new String[] {"view_error"}, new int[] {2}, new int[] {R.layout.view_error});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are found by id; slot 0 is the root.
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.no_data_found, 4);
        sViewsWithIds.put(R.id.ll_container, 5);
    }

    private long mDirtyFlags = -1;
    private final CoordinatorLayout rootLayout;
    private final RelativeLayout errorLayout;

    public ErrorContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Field id 0 sets bit 0x1 and returns true; any other id is ignored with false.
     */
    private boolean onErrorBindingChanged(ViewErrorBinding viewError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one, matching the count of 1 given to the base.
        switch (localFieldId) {
        case 0 :
            return onErrorBindingChanged((ViewErrorBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The child's pass runs after this binding's mask has been cleared.
        ViewDataBinding.executeBindingsOn(viewError);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is asked only once this mask has been found to be 0.
        if (viewError.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the mask rather than adding to it; for example, 0x1 becomes 0x2.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated before this binding requests its own rebind.
        viewError.invalidateAll();
        requestRebind();
    }

    private ErrorContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: the container is slot 5, the empty text slot 4
        // and the progress bar slot 3.
        super(bindingComponent, root, 1
            , (ViewErrorBinding) bindings[2]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[4]
            , (ProgressBar) bindings[3]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorLayout = (RelativeLayout) bindings[1];
        this.errorLayout.setTag(null);
        // The root is tagged with this binding after the tags of slots 0 and 1 are cleared.
        setRootTag(root);
        // Leaves the mask at 0x2, so the first pass is pending.
        invalidateAll();
    }

}
