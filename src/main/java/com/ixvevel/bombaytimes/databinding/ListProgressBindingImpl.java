/*
 * Fills ListProgressBinding from six view slots: the coordinator root at 0, the relative layout at
 * 1 that hosts the included view_error layout, whose binding fills slot 2, and id-mapped views at
 * 3 to 5. Dirty bits record a change from the error binding or a full invalidation. Every pass,
 * pending check and invalidation also reaches that child.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;

public class ListProgressBindingImpl extends ListProgressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    // Bit 0: the included error view changed; bit 1: everything needs rebinding
    private long mDirtyFlags = -1L;

    static {
        // The include is listed under parent slot 1 and fills slot 2, which makes six slots in
        // all.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"view_error"}, new int[]{2}, new int[]{R.layout.view_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.no_data_found, 4);
        sViewsWithIds.put(R.id.ll_container, 5);
    }

    public ListProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Only field id 0 sets bit 0 (value 1). Other ids return false and leave the flags as they
     * were.
     */
    private boolean onViewErrorChanged(ViewErrorBinding viewError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding is built with a local field count of 1, so slot 0, read as the error
        // binding, is the only slot handled.
        if (localFieldId == 0) {
            return onViewErrorChanged((ViewErrorBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Flags are cleared first, so any bit set after this point, even during the child's pass,
        // stays for the next pass.
        executeBindingsOn(this.viewError);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.viewError.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The child is invalidated too, so the requested pass rebinds both.
        this.viewError.invalidateAll();
        requestRebind();
    }

    private ListProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ViewErrorBinding) bindings[2], (LinearLayout) bindings[5], (TextView) bindings[4], (ProgressBar) bindings[3]);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Slots 0 and 1 were found by tag, not id, and each tag is cleared once the view is held.
        this.coordinatorLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
