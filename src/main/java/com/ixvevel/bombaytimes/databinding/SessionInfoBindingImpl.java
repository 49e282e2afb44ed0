/*
 * Maps a session details layout into one public TextView field. mapBindings fills a 2-slot array;
 * tv_info at slot 1 becomes infoText, and the ScrollView root at slot 0 only has its tag cleared.
 * The usual one-bit dirty cycle runs under this binding's lock, and setVariable refuses every id.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixvevel.bombaytimes.R;

/**
 * Binds activity_user_session_info: one text view for the session details.
 */
public class SessionInfoBindingImpl extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_info, 1);
    }
    public final TextView infoText;

    private long mDirtyFlags = -1;

    public SessionInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 covers the root at slot 0 and tv_info at slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SessionInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.infoText = (TextView) bindings[1];
        ((ScrollView) bindings[0]).setTag(null);
        // The root must be a ScrollView, since slot 0 is cast to one before the root tag is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings pass clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions: clearing the flags ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
