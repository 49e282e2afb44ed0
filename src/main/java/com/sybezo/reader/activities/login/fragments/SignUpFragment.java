/*
 * Validates the sign-up form in a fixed order, sends it through SSOHelper.signUpWithIndiaTimes,
 * and on success opens EmailOtpFragment with the email and the mobile number as separate
 * arguments. initViews hides the gender field, masks both password fields and wires the button to
 * signUp(). Only the first failing check shows an error, so the user fixes the fields one at a
 * time.
 */
package com.sybezo.reader.activities.login.fragments;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.databinding.SignUpBinding;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.sybezo.reader.activities.login.FragmentNavigator;
import com.sybezo.reader.activities.login.KeyboardUtils;
import com.sybezo.reader.activities.login.SSOHelper;
import com.sybezo.reader.activities.login.SnackbarHelper;
import com.sybezo.reader.activities.login.Validator;
import com.sybezo.reader.activities.login.editprofile.BaseLoginFragment;
import com.sybezo.reader.activities.login.reset.otp.EmailOtpFragment;

/**
 * Sign-up with name, email or mobile and password. The account is then verified with the OTP sent
 * to that email or mobile (EmailOtpFragment), which signs the user in.
 */
public class SignUpFragment extends BaseLoginFragment {

    /**
     * Inflated in onCreateView and used afterwards by initViews, signUp and the request callbacks.
     */
    private SignUpBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        // The sign-up request takes no gender.
        binding.inputGender.setVisibility(View.GONE);
        binding.iconExpandGenderSignup.setVisibility(View.GONE);
        // Both password fields are masked whatever inputType the layout declared.
        binding.inputPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.inputPasswordConfirm.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.buttonSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(getActivity());
                signUp();
            }
        });
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        actionBar.setTitle("Sign Up");
    }

    private void signUp() {
        // Name and identifier are trimmed. Passwords are compared and sent exactly as typed,
        // spaces included.
        String name = binding.inputName.getText().trim();
        final String id = binding.inputEmail.getText().trim();
        String password = binding.inputPassword.getText();
        // validatePassword returns "ok" (in any case) when the password is acceptable; otherwise
        // it returns the message that becomes the field's error.
        String validPassword = Validator.validatePassword(password);
        // The empty check keeps an empty entry out of the mobile branch, so it fails the email
        // branch's isEmpty test and shows the email error.
        boolean mobile = !TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id);
        // Checks run in this order: name, identifier, password rules, then confirmation. Only the
        // first failure is shown.
        if (TextUtils.isEmpty(name)) {
            binding.inputName.showError("Enter name");
        } else if (mobile ? !Validator.isValidPhone(id) : TextUtils.isEmpty(id) || !Validator.isValidEmail(id)) {
            binding.inputEmail.showError("Enter a valid email or mobile number");
        } else if (!validPassword.equalsIgnoreCase("ok")) {
            binding.inputPassword.showError(validPassword);
        } else if (!password.equals(binding.inputPasswordConfirm.getText())) {
            binding.inputPasswordConfirm.showError("Enter same password");
        } else {
            // Exactly one of email and mobileNumber is filled, and the other is sent as an empty
            // string. For example, "9876543210" gives email "" and mobileNumber "9876543210".
            final String email = mobile ? "" : id;
            final String mobileNumber = mobile ? id : "";
            binding.buttonSignup.showProgress();
            // Arguments in SSOManagerV2.signUpWithIndiaTimes order: mobile, email, password, name, dob.
            SSOHelper.signUpWithIndiaTimes(getActivity(), mobileNumber, email, password, name, "", true, new BaseSSOManager.OnSSORequest() {
                @Override
                public void onSuccess() {
                    // Progress stops on both outcomes, so the button is usable again after a
                    // failure.
                    binding.buttonSignup.hideProgress();
                    Bundle args = new Bundle();
                    // Both keys are always set, one of them empty. LoginFragment.open differs: it
                    // sets KEY_USER_EMAIL only for an email.
                    args.putString("KEY_USER_EMAIL", email);
                    args.putString("KEY_USER_MOBILE", mobileNumber);
                    EmailOtpFragment fragment = new EmailOtpFragment();
                    fragment.setArguments(args);
                    FragmentNavigator.showFragment(getActivity(), fragment, "FRAG_TAG_VERIFY_OTP", true, 0);
                }

                @Override
                public void onFailure(SSOResponse response) {
                    binding.buttonSignup.hideProgress();
                    SnackbarHelper.makeSnackbar(binding.getRoot(), response.getErrorMsg());
                }
            });
        }
    }
}
