/*
 * Abstract holder for the six views of an OTP entry form. A subclass maps the views and passes
 * them in once, and the final fields keep them fixed for the binding's lifetime. No layout
 * variables exist, so setVariable refuses every id.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.ixvevel.bombaytimes.views.ProgressButton;
import com.sybezo.reader.activities.login.views.TOIInputView;

/**
 * OTP entry form (layout fragment_verify_otp).
 */
public abstract class OtpVerifyBinding extends ViewDataBinding {
    public final TOIInputView otpInput;
    public final ProgressButton submitButton;
    public final TextView tvEmail;
    public final TextView tvNumber;
    public final TextView tvResendOtp;
    public final TextView tvResendOtpTimer;

    /**
     * Views arrive in the order the fields are declared. _localFieldCount goes unchanged to
     * ViewDataBinding as the number of observable fields it tracks.
     */
    protected OtpVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TOIInputView otpInput
            , ProgressButton submitButton
            , TextView tvEmail
            , TextView tvNumber
            , TextView tvResendOtp
            , TextView tvResendOtpTimer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.otpInput = otpInput;
        this.submitButton = submitButton;
        this.tvEmail = tvEmail;
        this.tvNumber = tvNumber;
        this.tvResendOtp = tvResendOtp;
        this.tvResendOtpTimer = tvResendOtpTimer;
    }

    /**
     * Returns false for every variable id, telling the caller nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
