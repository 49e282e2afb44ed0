/*
 * Binds a screen layout that includes two other layouts as nested bindings, plus a bottom bar, a
 * shadow view, a spoiler-alert text and a container. The static tables tell mapBindings where the
 * includes and id-bearing views land in a seven-slot array, and the private constructor hands
 * those slots to the base class. Bits 0x1 and 0x2 of the dirty flags mark changes in the two
 * watched child bindings, and 0x4 marks a full invalidate. executeBindings clears all the bits and
 * then runs the pending bindings of both children.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;

public class DetailBottomBarBinding extends MainLayoutBindingBase {

    /**
     * There are seven slots. The toolbar include found under view 0 lands at slot 3, and the
     * bottom-toolbar include found under view 1 lands at slot 4.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray viewsWithIds = new SparseIntArray();


    static {
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{3}, new int[]{R.layout.toolbar});
        includes.setIncludes(1, new String[]{"view_detail_bottom_toolbar"}, new int[]{4}, new int[]{R.layout.view_detail_bottom_toolbar});
        // Views found by id fill slots 2, 5 and 6. The constructor treats slot 0 as the root
        // layout and slot 1 as the bottom bar.
        viewsWithIds.put(R.id.toolbar_shadow, 2);
        viewsWithIds.put(R.id.tv_spoiler_alert, 5);
        viewsWithIds.put(R.id.ll_container, 6);
    }

    /**
     * The value -1 sets every bit, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public DetailBottomBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private DetailBottomBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two cases in onFieldChange. Slot 4 is passed as
        // the action-bar-item binding and slot 3 as the toolbar binding.
        super(bindingComponent, root, 2
                , (com.ixvevel.bombaytimes.databinding.ActionBarItemBinding) bindings[4]
                , (com.melmenix.library.bottombar.CustomBottomBar) bindings[1]
                , (LinearLayout) bindings[6]
                , (com.ixvevel.bombaytimes.databinding.ToolbarBinding) bindings[3]
                , (View) bindings[2]
                , (TextView) bindings[5]
        );
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.bottomBar.setTag(null);
        // rootLayout is assigned here, after the super call, so the field is not final.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, where the data binding utilities look it up later.
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits are read under the lock; the two child checks run outside
        // it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (appBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4 instead of OR-ing it in, which drops any pending child-change bits.
            // executeBindings clears every bit either way.
            mDirtyFlags = 4;
        }
        // The children are invalidated too, so a full rebind also refreshes the included layouts.
        toolbarBinding.invalidateAll();
        appBarBinding.invalidateAll();
        requestRebind();
    }

    private boolean onToolbarChange(com.ixvevel.bombaytimes.databinding.ActionBarItemBinding Toolbar_1, int fieldId) {
        // Field id 0 means the whole observed object changed. Any other id returns false, so no
        // rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onBottomBarChange(com.ixvevel.bombaytimes.databinding.ToolbarBinding BottomBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 goes to the action-bar-item handler (bit 0x1) and local id 1 to the toolbar
        // handler (bit 0x2). Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onToolbarChange((com.ixvevel.bombaytimes.databinding.ActionBarItemBinding) object, fieldId);
            case 1:
                return onBottomBarChange((com.ixvevel.bombaytimes.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are reset before the child work, so a change that arrives while the children
            // bind sets a fresh bit and schedules another pass.
            mDirtyFlags = 0;
        }
        // This binding sets no view values of its own; it only flushes the pending bindings of the
        // two children.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(appBarBinding);

    }

    private RelativeLayout rootLayout;

}
