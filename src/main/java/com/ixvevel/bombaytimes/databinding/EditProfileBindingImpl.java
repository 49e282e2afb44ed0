/*
 * Wraps an inflated profile-editing layout with no expressions. The id table gives 19 view ids
 * slots 1 to 19, mapBindings fills a 20-slot array with the root at slot 0, and the private
 * constructor hands every slot to the superclass as a typed view. After that the only state is
 * mDirtyFlags: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero. Every access to the flags synchronizes on the
 * binding itself.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.views.ProgressButton;
import com.sybezo.imageloader.TOIImageView;
import com.sybezo.reader.activities.login.views.TOIInputView;

/**
 * Binds fragment_user_info: the root is rootLayout.
 */
public class EditProfileBindingImpl extends EditProfileBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must be unique and below the count given to mapBindings. R.id.button_update at
     * slot 19 is why that count is 20.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tiv_profile_pic, 1);
        sViewsWithIds.put(R.id.change_picture, 2);
        sViewsWithIds.put(R.id.ll_mobile, 3);
        sViewsWithIds.put(R.id.tv_phone_number, 4);
        sViewsWithIds.put(R.id.verify_change_number, 5);
        sViewsWithIds.put(R.id.iv_mobile_verified, 6);
        sViewsWithIds.put(R.id.ll_add_mobile, 7);
        sViewsWithIds.put(R.id.add_number, 8);
        sViewsWithIds.put(R.id.ll_mail, 9);
        sViewsWithIds.put(R.id.tv_email_label, 10);
        sViewsWithIds.put(R.id.tv_email, 11);
        sViewsWithIds.put(R.id.iv_email_verified, 12);
        sViewsWithIds.put(R.id.input_name, 13);
        sViewsWithIds.put(R.id.input_Gender, 14);
        sViewsWithIds.put(R.id.input_dob, 15);
        sViewsWithIds.put(R.id.input_city, 16);
        sViewsWithIds.put(R.id.ll_change_password, 17);
        sViewsWithIds.put(R.id.change_password, 18);
        sViewsWithIds.put(R.id.button_update, 19);
    }

    /**
     * With every bit set, the binding counts as pending from the moment it exists, before the
     * constructor has run invalidateAll.
     */
    private long mDirtyFlags = -1;

    public EditProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 20 is the array size: the highest slot, 19, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private EditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in plain order, 0 through 19, with the root ScrollView first.
        // Each cast must match the layout's view type, or construction throws ClassCastException.
        // A local field count of 0 means no observables are tracked.
        super(bindingComponent, root, 0
                , (ScrollView) bindings[0]
                , (TOIImageView) bindings[1]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (ImageView) bindings[12]
                , (TOIInputView) bindings[13]
                , (TOIInputView) bindings[14]
                , (TOIInputView) bindings[15]
                , (TOIInputView) bindings[16]
                , (LinearLayout) bindings[17]
                , (TextView) bindings[18]
                , (ProgressButton) bindings[19]);
        ((ScrollView) bindings[0]).setTag(null);
        // Runs after the root's mapping tag is cleared, so the root's tag now points at this
        // binding.
        setRootTag(root);
        // Narrows the flags to the single bit and schedules the first pass, which only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind is requested after the lock is released. The pass it schedules ends in
        // executeBindings, which sets the flags back to zero.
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
        // No observables are registered, so no field change can ever mark this binding dirty.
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
