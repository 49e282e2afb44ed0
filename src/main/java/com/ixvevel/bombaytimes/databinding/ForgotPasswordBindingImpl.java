/*
 * Maps the reset form into four slots. Slot 0 is the root frame, which doubles as the container
 * field, and slots 1 to 3 are found by id. With no observable fields, the mask only flags the
 * first pass, which the constructor requests.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.views.ProgressButton;
import com.sybezo.reader.activities.login.views.TOIInputView;
import com.sybezo.reader.activities.login.views.TOITextView;

public class ForgotPasswordBindingImpl extends ForgotPasswordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Reset text in slot 1, email input in slot 2, submit button in slot 3.
        sViewsWithIds.put(R.id.tv_reset, 1);
        sViewsWithIds.put(R.id.input_email, 2);
        sViewsWithIds.put(R.id.tv_submit, 3);
    }

    private long mDirtyFlags = -1;

    public ForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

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
        return false;
    }

    private ForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 is passed as container, so the container field and the root view
        // are the same view.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (TOIInputView) bindings[2]

                , (TOITextView) bindings[1]
                , (ProgressButton) bindings[3]
                );
        // The tag is cleared through the container field, which now holds the slot 0 root set by
        // the base.
        this.container.setTag(null);
        setRootTag(root);
        // Sets the mask to 1 and requests the first pass.
        invalidateAll();
    }

}
