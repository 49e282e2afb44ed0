/*
 * Builds an AddCommentBinding from an inflated layout by mapping twelve view slots, two of which
 * hold the bindings of the included toolbar and error layouts. A bit mask records what needs
 * rebinding: 0x1 for a toolbar change, 0x2 for an error change and 0x4 set by invalidateAll.
 * executeBindings clears the mask and forwards the pass to both children. hasPendingBindings
 * reports work pending in this binding or in either child.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;

public class AddCommentBindingImpl extends AddCommentBinding {

    /**
     * Twelve slots in all. The includes sit under slot 0 (the root) and slot 1 (the container).
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    private static final SparseIntArray sViewsWithIds;
    static {
        // The toolbar layout is included directly under the root view in slot 0, and its binding
        // fills slot 3.
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {3}, new int[] {R.layout.toolbar});
        // The error layout is included inside slot 1, the inner container, and its binding fills
        // slot 4.
        sIncludes.setIncludes(1, new String[] {"view_error"}, new int[] {4}, new int[] {R.layout.view_error});
        // These views are found by id. Together with slots 0, 1, 3 and 4 they fill all twelve
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_shadow, 2);
        sViewsWithIds.put(R.id.ll_add_comment, 5);
        sViewsWithIds.put(R.id.et_add_comment, 6);
        sViewsWithIds.put(R.id.iv_submit_comment, 7);
        sViewsWithIds.put(R.id.v_separator, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
        sViewsWithIds.put(R.id.no_data_found, 10);
        sViewsWithIds.put(R.id.ll_container, 11);
    }

    /**
     * Starts at -1, so every bit is set and hasPendingBindings is true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    private final RelativeLayout containerLayout;

    public AddCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns an array indexed by slot, which the
        // private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Only field id 0 sets bit 0x2 and returns true. Any other id is ignored with false.
     */
    private boolean onErrorBindingChanged(ViewErrorBinding viewError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onToolbarBindingChanged(ToolbarBinding toolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0 is the toolbar and 1 is the error binding, matching the count of 2 given to
     * the base constructor. Any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onToolbarBindingChanged((ToolbarBinding) object, fieldId);
        case 1 :
            return onErrorBindingChanged((ViewErrorBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The mask is cleared before the children run, so a change flagged during their pass
            // stays pending for the next one.
            mDirtyFlags = 0;
        }
        // Children run in order: the toolbar first, then the error view.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
        ViewDataBinding.executeBindingsOn(viewError);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are asked only after this binding's own mask has been found to be 0.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (viewError.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This replaces the mask rather than OR-ing into it. For example, 0x3 becomes 0x4.
                mDirtyFlags = 0x4L;
        }
        toolbarBinding.invalidateAll();
        viewError.invalidateAll();
        // Both children are invalidated before this binding asks for its own rebind.
        requestRebind();
    }

    private AddCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives 2 as the count of tracked fields. Each argument is pulled from its
        // slot; for example, slot 6 is the comment field and slot 3 the toolbar binding.
        super(bindingComponent, root, 2
            , (ViewErrorBinding) bindings[4]
            , (EditText) bindings[6]
            , (ImageView) bindings[7]
            , (RelativeLayout) bindings[5]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[10]
            , (ProgressBar) bindings[9]
            , (ToolbarBinding) bindings[3]
            , (View) bindings[2]
            , (View) bindings[8]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The mapped view's tag is cleared once it has been found.
        this.rootLayout.setTag(null);
        this.containerLayout = (RelativeLayout) bindings[1];
        this.containerLayout.setTag(null);
        // Stores this binding as the root view's tag, so the binding can be found from the view.
        setRootTag(root);
        // Ends with a full invalidate, so the mask becomes 0x4, both children are marked, and the
        // first pass covers everything.
        invalidateAll();
    }

}
