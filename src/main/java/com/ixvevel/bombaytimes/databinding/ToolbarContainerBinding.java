/*
 * Wraps a root linear layout that includes the toolbar layout, keeping the toolbar's binding as a
 * contained child. This binding has nothing of its own to bind, so its mask only flags the first
 * pass and each step forwards to the toolbar binding. executeBindings runs the child's pass,
 * hasPendingBindings also asks the child, and invalidateAll invalidates it.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;

public class ToolbarContainerBinding extends com.ixvevel.bombaytimes.databinding.BaseViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    /**
     * No views are found by id; both slots come from the root and the include.
     */
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // The toolbar is included directly under the root in slot 0, and its binding fills slot 1.
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {1}, new int[] {R.layout.toolbar});
    }

    private final LinearLayout rootLayout;
    private final ToolbarBinding toolbarBinding;

    private long mDirtyFlags = -1;
    public ToolbarContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The child's pass runs after this mask has been cleared.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this mask is 0.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 1;
        }
        // The child is invalidated before this binding requests a rebind.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ToolbarContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base gets zero tracked fields and no views; both the root and the toolbar binding
        // are kept in fields of this class.
        super(bindingComponent, root, 0);
        this.toolbarBinding = (ToolbarBinding) bindings[1];
        // Links the toolbar binding to this one, so its rebind requests are routed through here.
        setContainedBinding(toolbarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks both this binding and the toolbar for a first pass.
        invalidateAll();
    }

}
