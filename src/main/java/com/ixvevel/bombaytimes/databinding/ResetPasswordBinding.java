/*
 * Abstract holder for the views of a password reset form: three TOIInputView fields, the root
 * container, a submit button and a title. All are final and supplied once by a subclass. No
 * variables exist, so setVariable always returns false.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.ixvevel.bombaytimes.views.ProgressButton;
import com.sybezo.reader.activities.login.views.TOIInputView;

/**
 * OTP and new-password form (layout fragment_verify_forgot_otp).
 */
public abstract class ResetPasswordBinding extends ViewDataBinding {
    /**
     * Field names do not decide which view each field holds; the subclass's slot casts do.
     */
    public final TOIInputView emailInput;
    public final TOIInputView mobileInput;
    public final TOIInputView nameInput;
    public final LinearLayout progressContainer;
    public final ProgressButton submitButton;
    public final TextView titleText;

    /**
     * The parameter order is the contract with subclasses: the three inputs, then the container,
     * the button and the title. _localFieldCount passes straight to ViewDataBinding.
     */
    protected ResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TOIInputView emailInput
            , TOIInputView mobileInput
            , TOIInputView nameInput
            , LinearLayout progressContainer
            , ProgressButton submitButton
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailInput = emailInput;
        this.mobileInput = mobileInput;
        this.nameInput = nameInput;
        this.progressContainer = progressContainer;
        this.submitButton = submitButton;
        this.titleText = titleText;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
