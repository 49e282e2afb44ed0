/*
 * Holds the overflow dialog's three text views, found by id, and binds no data to them. The public
 * constructor runs mapBindings over the root, and the private one casts the resulting slots into
 * the fields. Both end in invalidateAll, which schedules one binding pass, and that pass only
 * clears the dirty flags.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixvevel.bombaytimes.R;

/**
 * Binds overflow_dialog: the item headline with share and bookmark controls.
 */
public class ShareBookmarkBindingImpl extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
     * slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_headline, 1);
        sViewsWithIds.put(R.id.tv_share, 2);
        sViewsWithIds.put(R.id.tv_bookmark, 3);
    }
    public final TextView titleText;
    public final TextView shareButton;
    public final TextView bookmarkButton;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1;

    public ShareBookmarkBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 4 is the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ShareBookmarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.shareButton = (TextView) bindings[2];
        this.bookmarkButton = (TextView) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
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
