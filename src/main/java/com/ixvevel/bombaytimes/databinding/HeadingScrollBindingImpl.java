/*
 * Concrete binding for the heading-scroll layout. The public constructor has
 * ViewDataBinding.mapBindings walk the root into a three-slot array using sViewsWithIds. The
 * private constructor hands slots 1 and 2 to the base class and keeps slot 0 as the root layout.
 * It then calls invalidateAll to mark the binding dirty. With no variables or observed fields,
 * executeBindings only clears the dirty flag.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmenix.library.adapters.CustomHScrollView;
import com.ixvevel.bombaytimes.R;

public class HeadingScrollBindingImpl extends HeadingScrollBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so that hasPendingBindings reports true until the first executeBindings resets
     * it to 0.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    public HeadingScrollBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots are needed: index 0 holds the root and indices 1 and 2 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view has anything to receive, so clearing the flag is the whole pass, and
            // afterwards hasPendingBindings returns false.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // view id -> index in the mapped bindings array
    static {
        sViewsWithIds.put(R.id.heading, 1);
        sViewsWithIds.put(R.id.horizontal_view, 2);
    }

    private HeadingScrollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the R.id.heading view and slot 2 the R.id.horizontal_view view; a layout view
        // of another type would fail these casts with ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[1], (CustomHScrollView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag attaches this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }
}
