/*
 * Fills an ActionBarItemBinding from a layout whose top level is several sibling views rather than
 * one root, so it takes an array of roots. mapBindings finds ten slots across all of them; slot 0
 * becomes the row handed to the base as rootLayout, and slot 1 a separator kept privately. No
 * observable fields are tracked, so the dirty mask only says whether the first pass is pending,
 * and executeBindings just clears it.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;

public class CommentActionBindingImpl extends ActionBarItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 2 to 9. Slot 0 (the row) and slot 1 (the separator) are found by tag.
        sViewsWithIds.put(R.id.ll_comment, 2);
        sViewsWithIds.put(R.id.iv_comment, 3);
        sViewsWithIds.put(R.id.tv_comment, 4);
        sViewsWithIds.put(R.id.ll_share, 5);
        sViewsWithIds.put(R.id.ll_bookmark, 6);
        sViewsWithIds.put(R.id.iv_bookmark, 7);
        sViewsWithIds.put(R.id.tv_bookmark, 8);
        sViewsWithIds.put(R.id.title, 9);
    }

    /**
     * Stays -1 until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;
    private final View separator;

    /**
     * Each entry of root is one top-level view of the layout, and the mapping searches all of
     * them.
     */
    public CommentActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root) {
        // Ten slots in all.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Nothing is bound from data here; the pass only marks the binding clean.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change is ever handled.
        return false;
    }

    private CommentActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root,
            Object[] bindings) {
        // The first root view becomes this binding's root, with 0 tracked fields. The arguments
        // follow field order, not slot order: slot 7 (bookmark icon) comes first.
        super(bindingComponent, root[0], 0
                , (ImageView) bindings[7]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[9]
                );
        // rootLayout was set by the base constructor from slot 0, so its tag can only be cleared
        // after super returns.
        this.rootLayout.setTag(null);
        this.separator = (View) bindings[1];
        this.separator.setTag(null);
        // Tags every root view in the array with this binding, not just the first.
        setRootTag(root);
        // Leaves the mask at 1, so one pass is pending.
        invalidateAll();
    }
}
