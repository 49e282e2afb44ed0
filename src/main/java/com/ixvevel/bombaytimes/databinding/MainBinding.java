/*
 * Binds the main screen: a RelativeLayout root, an app bar that includes a toolbar layout, a
 * fragment container and a bottom bar. It owns the toolbar's child binding and forwards every
 * lifecycle step to it: invalidateAll also invalidates the toolbar, hasPendingBindings also asks
 * the toolbar, and executeBindings runs the toolbar's pending bindings. The screen binding itself
 * declares no variables, so its own pass only clears its flags.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.roughike.bottombar.BottomBar;
import com.ixvevel.bombaytimes.R;

public class MainBinding extends ScaffoldBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for all 5 slots so that mapBindings can look up included layouts by slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The view in slot 1 (the app bar) contains an include tagged "toolbar" whose child
        // binding, inflated from R.layout.toolbar, is placed in slot 2.
        sIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container,3);
        sViewsWithIds.put(R.id.bottomBar,4);
    }

    private final RelativeLayout rootLayout;
    // binding of the included toolbar layout
    private final ToolbarBinding toolbarBinding;
    private long mDirtyFlags = -1L;

    public MainBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // 5 slots: root 0, app bar 1, toolbar binding 2, fragment container 3, bottom bar 4.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }
    private MainBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
                , (AppBarLayout) _bindings[1]
                , (BottomBar) _bindings[4]
                , (FrameLayout) _bindings[3]
        );
        this.appBar.setTag(null);
        this.rootLayout = (RelativeLayout) _bindings[0];
        this.rootLayout.setTag(null);
        // Must be assigned before invalidateAll runs below, because invalidateAll dereferences it;
        // calling it earlier would throw NullPointerException.
        this.toolbarBinding = (ToolbarBinding) _bindings[2];
        // Registers the toolbar as a child of this binding so the two share a lifecycle.
        setContainedBinding(this.toolbarBinding);

        setRootTag(_root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Without this step a full invalidation of the screen would leave stale values in the
        // toolbar.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending work in this binding, even when its own
        // flags are zero.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings inside this binding's pass, so one
        // executePendingBindings on the screen updates both.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
