/*
 * Binds a sign-up form laid out in a FrameLayout. The form has input views for name, email,
 * gender, password and password confirmation, a gender expand icon, terms and conditions text
 * views, and a progress button, all found by id. The root itself goes to the SignUpBindingBase
 * superclass as flay, so this class keeps no root field of its own. There are no variables or
 * observed fields, so a binding pass only clears the dirty flags.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.views.ProgressButton;
import com.sybezo.reader.activities.login.views.TOIInputView;
import com.sybezo.reader.activities.login.views.TOITextView;

public class SignUpBinding extends SignUpBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts fully set and is narrowed to 0x1 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.input_name,1);
        sViewsWithIds.put(R.id.input_email,2);
        sViewsWithIds.put(R.id.input_Gender,3);
        sViewsWithIds.put(R.id.icon_expand_gender_signup,4);
        sViewsWithIds.put(R.id.input_password,5);
        sViewsWithIds.put(R.id.input_password_confirm,6);
        sViewsWithIds.put(R.id.tv_terms,7);
        sViewsWithIds.put(R.id.tv_conditions,8);
        // Slots 1 to 9 follow the order of the form, from name down to the sign-up button; slot 0
        // is the root.
        sViewsWithIds.put(R.id.button_signup,9);
    }

    public SignUpBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // 10 slots: the root plus the nine ids registered above.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 10, sIncludes, sViewsWithIds));
    }
    private SignUpBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Casts follow the superclass parameter order rather than the slot order: the button is
        // slot 9, the root frame is 0, the expand icon is 4, the email, gender and name inputs are
        // 2, 3 and 1, the passwords are 5 and 6, the conditions view is 8 and the terms view is 7.
        super(_bindingComponent, _root, 0
                , (ProgressButton) _bindings[9]
                , (FrameLayout) _bindings[0]
                , (ImageView) _bindings[4]
                , (TOIInputView) _bindings[2]
                , (TOIInputView) _bindings[3]
                , (TOIInputView) _bindings[1]
                , (TOIInputView) _bindings[5]
                , (TOIInputView) _bindings[6]
                , (TOITextView) _bindings[8]
                , (TextView) _bindings[7]
        );
        // The root's binding tag is cleared through the superclass field, because the root was
        // passed up instead of kept here.
        this.flay.setTag(null);

        setRootTag(_root);
        // Flags become 0x1 so that the first pass runs and then clears them.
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change notification applies.
        return false;
    }

}
