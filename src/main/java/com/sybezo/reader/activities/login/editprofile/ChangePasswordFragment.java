/*
 * Form that checks three password fields locally and sends the change to the SSO service only when
 * all of them pass. changePassword validates in a fixed order and marks only the first failing
 * field. The submit button shows progress until a callback returns. After success, a delayed
 * Runnable pops this fragment off the back stack.
 */
package com.sybezo.reader.activities.login.editprofile;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.databinding.PasswordFormBinding;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.sybezo.reader.activities.login.KeyboardUtils;
import com.sybezo.reader.activities.login.SSOHelper;
import com.sybezo.reader.activities.login.SnackbarHelper;
import com.sybezo.reader.activities.login.Validator;

/**
 * Changes the password of the signed-in user: old password, new password and its confirmation.
 * On success it returns to the profile screen after one second.
 */
public class ChangePasswordFragment extends BaseLoginFragment {

    private PasswordFormBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        // All three fields are masked as passwords.
        for (EditText editText : new EditText[]{binding.oldPassword.getEditText(), binding.newPassword.getEditText(), binding.newPasswordConfirm.getEditText()}) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(getActivity());
                changePassword();
            }
        });
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        actionBar.setTitle("Change Password");
    }

    private void changePassword() {
        String oldPassword = binding.oldPassword.getText();
        String newPassword = binding.newPassword.getText();
        // Validator returns "ok" (in any case) for an acceptable password and otherwise the
        // message to show; it runs even when the old-password check then fails first.
        String validPassword = Validator.validatePassword(newPassword);
        // Order matters: with the old field empty and new "abc", only the old field shows an
        // error, and the rule for the new password is reported only once the old one is filled.
        if (TextUtils.isEmpty(oldPassword)) {
            binding.oldPassword.showError("Enter Password");
        } else if (!validPassword.equalsIgnoreCase("ok")) {
            binding.newPassword.showError(validPassword);
        } else if (!newPassword.equals(binding.newPasswordConfirm.getText())) {
            binding.newPasswordConfirm.showError("Enter same password");
        } else {
            binding.submitButton.showProgress();
            SSOHelper.changePassword(getActivity(), oldPassword, newPassword, new BaseSSOManager.OnSSORequest() {
                @Override
                public void onSuccess() {
                    binding.submitButton.hideProgress();
                    SnackbarHelper.makeSnackbar(binding.getRoot(), "Password changed");
                    // The one-second delay leaves the success snackbar on screen before the form
                    // closes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment may be removed during that second, and
                            // getParentFragmentManager throws when it is not attached, so the pop
                            // is skipped instead.
                            if (isAdded()) {
                                getParentFragmentManager().popBackStack();
                            }
                        }
                    }, 1000);
                }

                @Override
                public void onFailure(SSOResponse response) {
                    binding.submitButton.hideProgress();
                    SnackbarHelper.makeSnackbar(binding.getRoot(), response.getErrorMsg());
                }
            });
        }
    }
}
