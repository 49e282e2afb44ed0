/*
 * First step of password recovery. It checks the typed email or mobile, asks the SSO service for
 * an OTP and, on success, opens ResetPasswordFragment with the same identifier. An identifier
 * passed in under KEY_USER_MOBILE prefills the field. The submit button shows progress until
 * either callback returns.
 */
package com.sybezo.reader.activities.login.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.databinding.ForgotPasswordBinding;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.sybezo.reader.activities.login.FragmentNavigator;
import com.sybezo.reader.activities.login.KeyboardUtils;
import com.sybezo.reader.activities.login.SSOHelper;
import com.sybezo.reader.activities.login.SnackbarHelper;
import com.sybezo.reader.activities.login.Validator;
import com.sybezo.reader.activities.login.editprofile.BaseLoginFragment;
import com.sybezo.reader.activities.login.editprofile.ResetPasswordFragment;

/**
 * Forgot password, first step: sends an OTP to the email or mobile, then ResetPasswordFragment
 * takes the OTP and the new password.
 */
public class ForgotPasswordFragment extends BaseLoginFragment {

    private ForgotPasswordBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reset_password, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            // With arguments but no such key, setText gets null and the field stays empty.
            binding.emailInput.getEditText().setText(getArguments().getString("KEY_USER_MOBILE"));
        }
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(getActivity());
                sendOtp();
            }
        });
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        actionBar.setTitle("Forgot Password");
    }

    private void sendOtp() {
        final String id = binding.emailInput.getText().trim();
        if (TextUtils.isEmpty(id) || (TextUtils.isDigitsOnly(id) ? !Validator.isValidPhone(id) : !Validator.isValidEmail(id))) {
            binding.emailInput.showError("Enter a valid email or mobile number");
            return;
        }
        binding.submitButton.showProgress();
        // Both callbacks hide the button's progress first, so neither outcome leaves it spinning.
        SSOHelper.getForgotPasswordOtp(getActivity(), id, new BaseSSOManager.OnSSORequest() {
            @Override
            public void onSuccess() {
                binding.submitButton.hideProgress();
                Bundle args = new Bundle();
                // The trimmed identifier is forwarded under KEY_USER_MOBILE whether it is a number
                // or an email.
                args.putString("KEY_USER_MOBILE", id);
                ResetPasswordFragment fragment = new ResetPasswordFragment();
                fragment.setArguments(args);
                FragmentNavigator.showFragment(getActivity(), fragment, "FRAG_TAG_RESET_PASSWORD", true, 0);
            }

            @Override
            public void onFailure(SSOResponse response) {
                binding.submitButton.hideProgress();
                SnackbarHelper.makeSnackbar(binding.getRoot(), response.getErrorMsg());
            }
        });
    }
}
