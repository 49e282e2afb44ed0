/*
 * Wraps an inflated OTP layout. mapBindings fills a 7-slot array from the id table, and slots 1 to
 * 6 go to the OtpVerifyBinding fields. The root LinearLayout at slot 0 is only used to clear its
 * tag. With no expressions, mDirtyFlags is the only state: invalidateAll sets it and
 * executeBindings clears it, both under this binding's lock.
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
 * Binds fragment_verify_otp.
 */
public class OtpVerifyBindingImpl extends OtpVerifyBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // R.id.input_otp lands in otpInput and R.id.button_verify in submitButton; the other four
        // ids match their field names.
        sViewsWithIds.put(R.id.input_otp, 1);
        sViewsWithIds.put(R.id.button_verify, 2);
        sViewsWithIds.put(R.id.tv_email, 3);
        sViewsWithIds.put(R.id.tv_number, 4);
        sViewsWithIds.put(R.id.tv_resend_otp, 5);
        sViewsWithIds.put(R.id.tv_resend_otp_timer, 6);
    }

    /**
     * Starts with all bits set, so the binding is pending until the constructor's invalidateAll
     * leaves just bit 0x1.
     */
    private long mDirtyFlags = -1;

    public OtpVerifyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the array size: the highest slot, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OtpVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in slot order 1 to 6 and must match the layout's view types, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
                , (TOIInputView) bindings[1]
                , (ProgressButton) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set and requests the first pass, which clears it.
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
