/*
 * Concrete binding for the sign-in layout. mapBindings fills an eight-slot array with the root at
 * 0 and the seven ids of sViewsWithIds at 1 to 7. The private constructor hands these views to the
 * base class and then calls invalidateAll to mark the binding dirty. No variables or observed
 * fields exist, so mDirtyFlags is only set, tested and cleared.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;
import com.sybezo.reader.activities.login.views.TOITextView;

public class SignInBindingImpl extends SignInBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Stays -1 until the first executeBindings; any non-zero value makes hasPendingBindings return
     * true.
     */
    private long mDirtyFlags = -1;

    public SignInBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots cover index 0 for the root and indices 1 to 7 used in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(R.id.tv_terms, 3);
        sViewsWithIds.put(R.id.tv_conditions, 4);
        sViewsWithIds.put(R.id.sign_in_cross_app, 5);
        sViewsWithIds.put(R.id.sign_in_other, 6);
        sViewsWithIds.put(R.id.one_network, 7);
    }

    private SignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the close container, 0 the root layout, 2 the logo, 7 the one-network text, 5
        // the cross-app button, 6 the other sign-in text, 4 the conditions view and 3 the terms
        // text.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[0], (ImageView) bindings[2], (TextView) bindings[7], (Button) bindings[5], (TextView) bindings[6], (TOITextView) bindings[4], (TextView) bindings[3]);
        // rootLayout is the inherited field, already set by super, so no local cast is needed
        // before clearing its tag; setRootTag then attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
