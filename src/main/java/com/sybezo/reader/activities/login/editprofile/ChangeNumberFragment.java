/*
 * Form for one mobile number that asks the SSO service to add or update it and, on success, moves
 * on to OTP verification. The ADD_MOBILE flag is read once in onCreate. It picks the toolbar title
 * and is passed to VerifyOtpFragment together with the number. The submit button shows progress
 * from the request until either callback returns.
 */
package com.sybezo.reader.activities.login.editprofile;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.databinding.ChangeNumberBindingImpl;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.activities.login.FragmentNavigator;
import com.sybezo.reader.activities.login.KeyboardUtils;
import com.sybezo.reader.activities.login.SSOHelper;
import com.sybezo.reader.activities.login.SnackbarHelper;
import com.sybezo.reader.activities.login.Validator;
import com.sybezo.reader.activities.login.reset.otp.VerifyOtpFragment;

/**
 * Takes a mobile number to add ("ADD_MOBILE" true) or to replace the verified one, sends it an
 * OTP and opens VerifyOtpFragment for it.
 */
public class ChangeNumberFragment extends BaseLoginFragment {

    private ChangeNumberBindingImpl binding;

    private boolean addMobile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults to false, meaning change, when there are no arguments or the flag is
            // absent.
            addMobile = getArguments().getBoolean("ADD_MOBILE", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_number, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        // The phone input type brings up the phone keypad.
        binding.numberInput.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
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
        // actionBar is non-null here, because the base class calls this only after finding one.
        actionBar.setTitle(addMobile ? "Add Mobile Number" : "Change Mobile Number");
    }

    private void sendOtp() {
        // Trimmed once, so the validated value, the value sent and the value forwarded are the
        // same string.
        final String mobile = binding.numberInput.getText().trim();
        // An invalid number stops here with a field error, and no request is sent.
        if (!Validator.isValidPhone(mobile)) {
            binding.numberInput.showError("Enter a valid mobile number");
            return;
        }
        binding.submitButton.showProgress();
        // mobile is final so that the anonymous callback can capture it.
        SSOHelper.addUpdateMobile(getActivity(), mobile, new BaseSSOManager.OnSSORequestWithUser() {
            @Override
            public void onSuccess(User user) {
                binding.submitButton.hideProgress();
                Bundle args = new Bundle();
                // The number and the add flag go to VerifyOtpFragment under KEY_USER_MOBILE and
                // ADD_MOBILE.
                args.putString("KEY_USER_MOBILE", mobile);
                args.putBoolean("ADD_MOBILE", addMobile);
                VerifyOtpFragment fragment = new VerifyOtpFragment();
                fragment.setArguments(args);
                FragmentNavigator.showFragment(getActivity(), fragment, "FRAG_TAG_VERIFY_OTP", true, 0);
            }

            @Override
            public void onFailure(SSOResponse response) {
                binding.submitButton.hideProgress();
                // The server's message is shown as given, and the field keeps its text.
                SnackbarHelper.makeSnackbar(binding.getRoot(), response.getErrorMsg());
            }
        });
    }
}
