/*
 * Wraps an inflated search-history row. mapBindings fills a 2-slot array; the title at slot 1 goes
 * to the base class, and the LinearLayout root at slot 0 is kept in rootLayout. The id table is
 * filled by a static block declared after the methods, but it still runs at class initialization,
 * before any constructor. Dirty state follows the usual one-bit cycle under the instance lock.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;

public class SearchPastItemBindingImpl extends SearchPastItemBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so every bit is set until invalidateAll in the constructor narrows it to 1.
     */
    private long mDirtyFlags = -1;
    /**
     * Kept only so its tag can be cleared; nothing else in the class reads it.
     */
    private final LinearLayout rootLayout;

    public SearchPastItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root at 0 and the title at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so the pass only marks the binding clean.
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
            // Any non-zero value keeps hasPendingBindings true until the next pass.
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
        // R.id.title at slot 1 is the only mapped id, so an array count of 2 is enough.
        sViewsWithIds.put(R.id.title, 1);
    }

    private SearchPastItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] must be a TextView and bindings[0] a LinearLayout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's mapping tag is cleared, then setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
