/*
 * Wraps an inflated reset form. mapBindings fills a 6-slot array, and slots 1 to 5 go to the base
 * fields. The root LinearLayout at slot 0 is passed in as progressContainer and also has its tag
 * cleared. mDirtyFlags carries the single pending bit, set by invalidateAll and cleared by
 * executeBindings under the instance lock.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.views.ProgressButton;
import com.sybezo.reader.activities.login.views.TOIInputView;

/**
 * Binds fragment_verify_forgot_otp: the root is progressContainer.
 */
public class ResetPasswordBindingImpl extends ResetPasswordBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Going by the casts below, new_password feeds emailInput, input_otp feeds mobileInput,
        // and new_password_confirm feeds nameInput.
        sViewsWithIds.put(R.id.new_password, 1);
        sViewsWithIds.put(R.id.input_otp, 2);
        sViewsWithIds.put(R.id.new_password_confirm, 3);
        sViewsWithIds.put(R.id.button_verify, 4);
        sViewsWithIds.put(R.id.tv_heading, 5);
    }

    private long mDirtyFlags = -1;

    public ResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the array size: the highest slot, 5, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 appears out of order because the base constructor takes the container after the
        // three inputs. A cast that does not match the layout's type throws ClassCastException.
        super(bindingComponent, root, 0
                , (TOIInputView) bindings[1]
                , (TOIInputView) bindings[2]
                , (TOIInputView) bindings[3]
                , (LinearLayout) bindings[0]
                , (ProgressButton) bindings[4]
                , (TextView) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests the first pass, which only clears it.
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
}
