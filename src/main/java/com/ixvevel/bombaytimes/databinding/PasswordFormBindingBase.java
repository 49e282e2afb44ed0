/*
 * Holds final references to the password form's frame, three input views and submit button,
 * assigned once in the constructor. The layout has no variables, so setVariable refuses every id,
 * and no child bindings are registered.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PasswordFormBindingBase extends ViewDataBinding {
    @NonNull
    public final com.ixvevel.bombaytimes.views.ProgressButton submitButton;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final com.sybezo.reader.activities.login.views.TOIInputView newPassword;
    @NonNull
    public final com.sybezo.reader.activities.login.views.TOIInputView newPasswordConfirm;
    @NonNull
    public final com.sybezo.reader.activities.login.views.TOIInputView oldPassword;

    protected PasswordFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , com.ixvevel.bombaytimes.views.ProgressButton submitButton
            , FrameLayout frame
            , com.sybezo.reader.activities.login.views.TOIInputView newPassword
            , com.sybezo.reader.activities.login.views.TOIInputView newPasswordConfirm
            , com.sybezo.reader.activities.login.views.TOIInputView oldPassword
    ) {
        // ViewDataBinding is set up with the observer slot count before the views are stored; the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.frame = frame;
        this.newPassword = newPassword;
        this.newPasswordConfirm = newPasswordConfirm;
        this.oldPassword = oldPassword;
    }

    /**
     * Always false, because the layout has no variables to accept.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
