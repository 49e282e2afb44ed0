/*
 * Binds a password change form made of a root FrameLayout, three TOIInputView fields and a
 * ProgressButton, with no variables. The four children are found by id in slots 1 to 4 and passed
 * with the root to PasswordFormBindingBase. The root's binding tag is then cleared and the binding
 * marks itself dirty. Its binding pass only resets the dirty flag.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PasswordFormBinding extends PasswordFormBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow the form order: old password 1, new password 2, confirmation 3, button 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.old_password, 1);
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.new_password, 2);
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.new_password_confirm, 3);
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.button_change_password, 4);
    }

    private long mDirtyFlags= -1;

    public PasswordFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PasswordFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,  Object[] bindings) {
        // Arguments follow the base constructor, not slot order: button from slot 4, root frame
        // from slot 0, then new password from slot 2, confirmation from slot 3 and old password
        // from slot 1.
        super(bindingComponent, root, 0
                , (com.ixvevel.bombaytimes.views.ProgressButton) bindings[4]
                , (android.widget.FrameLayout) bindings[0]
                , (com.sybezo.reader.activities.login.views.TOIInputView) bindings[2]
                , (com.sybezo.reader.activities.login.views.TOIInputView) bindings[3]
                , (com.sybezo.reader.activities.login.views.TOIInputView) bindings[1]
        );
        // The frame is the tagged root and the only view whose tag needs clearing; setRootTag then
        // stores this binding on root.
        this.frame.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change callback is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
