/*
 * Abstract base that holds the views of a sign-up form as public final fields: a progress button,
 * the root FrameLayout, a gender expand icon, five input views, a conditions text view of a custom
 * type, and a plain terms text view. The subclass supplies every view through the constructor. The
 * base adds no behavior beyond rejecting all variables.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.views.ProgressButton;
import com.sybezo.reader.activities.login.views.TOIInputView;
import com.sybezo.reader.activities.login.views.TOITextView;

public abstract class SignUpBindingBase extends ViewDataBinding {
    public final ProgressButton buttonSignup;
    public final FrameLayout flay;
    public final ImageView iconExpandGenderSignup;
    public final TOIInputView inputEmail;
    public final TOIInputView inputGender;
    public final TOIInputView inputName;
    public final TOIInputView inputPassword;
    public final TOIInputView inputPasswordConfirm;
    public final TOITextView tvConditions;
    public final TextView tvTerms;

    /**
     * The parameter order matches the field order: button, frame, icon, the inputs for email,
     * gender, name, password and confirmation, then conditions and terms. The five inputs share
     * one type, so a subclass that swaps two of them still compiles but binds the wrong views.
     */
    protected SignUpBindingBase(Object _bindingComponent, View _root,
            int _localFieldCount
            , ProgressButton buttonSignup
            , FrameLayout flay
            , ImageView iconExpandGenderSignup
            , TOIInputView inputEmail
            , TOIInputView inputGender
            , TOIInputView inputName
            , TOIInputView inputPassword
            , TOIInputView inputPasswordConfirm
            , TOITextView tvConditions
            , TextView tvTerms
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.buttonSignup = buttonSignup;
        // The root frame is stored here, so the subclass clears its tag through this field.
        this.flay = flay;
        this.iconExpandGenderSignup = iconExpandGenderSignup;
        this.inputEmail = inputEmail;
        this.inputGender = inputGender;
        this.inputName = inputName;
        this.inputPassword = inputPassword;
        this.inputPasswordConfirm = inputPasswordConfirm;
        this.tvConditions = tvConditions;
        this.tvTerms = tvTerms;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
