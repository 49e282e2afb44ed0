/*
 * Holds the views of a login form as public final fields: three progress buttons, two input views,
 * six text views, a container frame and a LinearLayout. A subclass resolves the views and passes
 * them in once, in parameter order. Nothing here reads data, and setVariable rejects every id.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.views.ProgressButton;
import com.sybezo.reader.activities.login.views.TOIInputView;
import com.sybezo.reader.activities.login.views.TOITextView;

public abstract class LoginFormBinding extends ViewDataBinding {
    /**
     * Each field is final and set only in the constructor, so the views cannot be replaced later.
     * The NonNull mark is an annotation, not a runtime check.
     */
    @NonNull
    public final ProgressButton btnLogin;

    @NonNull
    public final ProgressButton btnLoginFb;

    @NonNull
    public final ProgressButton btnLoginGplus;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TOIInputView inputEmail;

    @NonNull
    public final TOIInputView inputPassword;

    @NonNull
    public final LinearLayout llSignupForgot;

    @NonNull
    public final TOITextView tvConditions;

    @NonNull
    public final TOITextView tvForgotPassword;

    @NonNull
    public final TOITextView tvGenerateOtp;

    @NonNull
    public final TOITextView tvSignup;

    /**
     * A plain TextView, unlike the other text fields, which are TOITextView.
     */
    @NonNull
    public final TextView tvTerms;

    @NonNull
    public final TOITextView tvUserName;

    /**
     * Many arguments share a type, so swapping two of them still compiles but binds the wrong
     * views; the order must match the subclass's call.
     */
    protected LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressButton btnLogin, ProgressButton btnLoginFb, ProgressButton btnLoginGplus, FrameLayout container, TOIInputView inputEmail, TOIInputView inputPassword, LinearLayout llSignupForgot, TOITextView tvConditions, TOITextView tvForgotPassword, TOITextView tvGenerateOtp, TOITextView tvSignup, TextView tvTerms, TOITextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.btnLoginFb = btnLoginFb;
        this.btnLoginGplus = btnLoginGplus;
        this.container = container;
        this.inputEmail = inputEmail;
        this.inputPassword = inputPassword;
        this.llSignupForgot = llSignupForgot;
        this.tvConditions = tvConditions;
        this.tvForgotPassword = tvForgotPassword;
        this.tvGenerateOtp = tvGenerateOtp;
        this.tvSignup = tvSignup;
        this.tvTerms = tvTerms;
        this.tvUserName = tvUserName;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
