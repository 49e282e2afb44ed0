/*
 * Binds a pager screen: a coordinator root with an app bar, and a relative layout that includes an
 * error layout as a nested binding. It also binds a tab layout, a view pager and a progress bar.
 * mapBindings fills seven slots and puts the error include at slot 3, under view 2. Dirty bit 0x1
 * marks a whole-object change reported for the error binding and 0x2 a full invalidate.
 * executeBindings clears both bits and flushes the error binding, because this layout binds no
 * values of its own.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.library.controls.CustomViewPager;
import com.ixvevel.bombaytimes.R;

public class PagerBinding extends PagerBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(7);
        // The error layout included inside view 2 lands at slot 3.
        includes.setIncludes(2, new String[] {"view_error"}, new int[] {3}, new int[] {R.layout.view_error});
        viewsWithIds = new SparseIntArray();
        // Slots 4–6 are found by id. The constructor casts slots 0–2 as the coordinator root, the
        // app bar and the relative layout.
        viewsWithIds.put(R.id.tab_layout, 4);
        viewsWithIds.put(R.id.view_pager, 5);
        viewsWithIds.put(R.id.progress_bar, 6);
    }

    // views
    @NonNull
    private final AppBarLayout appBar;
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * The value -1 keeps the binding pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public PagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private PagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, and onFieldChange maps local id 0 to the error binding.
        super(bindingComponent, root, 1
                , (ViewErrorBinding) bindings[3]
                , (ProgressBar) bindings[6]
                , (TabLayout) bindings[4]
                , (CustomViewPager) bindings[5]
        );
        // coordinatorLayout is declared at the end of the class and assigned here, so it is not
        // final.
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.appBar = (AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[2];
        this.rootLayout.setTag(null);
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
        // Pending work in the nested error binding also counts, so a caller that flushes this
        // binding also flushes the child.
        if (errorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 instead of OR-ing, which clears any pending 0x1.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so its views refresh in the same pass.
        errorView.invalidateAll();
        requestRebind();
    }

    private boolean onErrorViewChange(ViewErrorBinding ErrorView, int fieldId) {
        // Only field id 0, a whole-object change, sets the bit. Other ids return false and request
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onErrorViewChange((ViewErrorBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the error binding's pending bindings now, inside this pass.
        executeBindingsOn(errorView);
    }
    private CoordinatorLayout coordinatorLayout;
}
