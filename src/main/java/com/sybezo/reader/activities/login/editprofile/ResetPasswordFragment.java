/*
 * Lets a user set a new password by entering the OTP sent to their mobile number and typing the
 * password twice. onCreate takes the number from the arguments, onCreateView inflates the layout
 * and picks the snackbar anchor, and initViews formats the number into the title and wires the
 * listeners, so initViews depends on the binding already existing. Focus and text listeners give
 * early per-field errors, while onClick repeats the full check in a fixed order and only then
 * calls resetPassword. The fields otp, password and confirmPassword are shared between the
 * listeners, onClick and resetPassword, which sends the values the click just read.
 */
package com.sybezo.reader.activities.login.editprofile;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.databinding.ResetPasswordBinding;
import com.sybezo.reader.activities.login.SnackbarHelper;
import com.sybezo.reader.activities.login.SSOHelper;
import com.sybezo.reader.activities.login.Validator;

public class ResetPasswordFragment extends BaseLoginFragment implements View.OnClickListener {

    private ResetPasswordBinding binding;

    /**
     * Anchor for every snackbar in this screen; it is set to the progress container, not to the
     * layout root.
     */
    private View rootView;

    private String mobileNumber;

    private String password;

    private String otp;

    /**
     * Holds the last message shown to the user; it is written at each error or result, and no
     * branch reads it to decide anything.
     */
    private String errorMessage;

    private String confirmPassword;

    @Override
    protected void initViews() {
        // The mobileInput field takes the OTP here, so it gets a numeric keyboard.
        binding.mobileInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // A digit-only number is split after its third digit for display, e.g. "1234567890"
        // becomes " 123-4567890"; any other value is set unchanged.
        if (!TextUtils.isEmpty(mobileNumber) && TextUtils.isDigitsOnly(mobileNumber))
        {
            binding.titleText.setText(" "+this.mobileNumber.substring(0, 3) + "-" + this.mobileNumber.substring(3, this.mobileNumber.length()));
        }
        else {

            binding.titleText.setText(mobileNumber);
        }
        setupListeners();
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        actionBar.setSubtitle(null);
        actionBar.setTitle("   Reset Password");
    }

    private void setupListeners() {
        binding.submitButton.setOnClickListener(this);
        binding.mobileInput.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Checks run only when the field loses focus, so the error appears as the user
                // moves on rather than on every keystroke.
                if (!hasFocus) {
                    otp = binding.mobileInput.getText();
                    if (TextUtils.isEmpty(otp)) {
                        errorMessage="Please enter OTP";
                        binding.mobileInput.showError(errorMessage);
                    } else if (!Validator.isDigitsOnly(otp)) {
                        errorMessage="Enter Valid OTP";
                        binding.mobileInput.showError(errorMessage);
                    }
                }
            }
        });

        binding.emailInput.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    password = binding.emailInput.getText();
                    if (TextUtils.isEmpty(password)) {
                        errorMessage="Enter Password";
                        binding.emailInput.showError(errorMessage);
                    } else if (!TextUtils.isEmpty(password)) {
                            // validatePassword returns "ok" (in any case) on success and otherwise
                            // the text to show, which is why that returned string goes to the
                            // field.
                            String validPassword = Validator.validatePassword(password);
                            if (!validPassword.equalsIgnoreCase("ok")) {
                                errorMessage="Invalid Password";
                                binding.emailInput.showError(validPassword); // This is the error message.
                            }
                    }
                }
            }
        });

        binding.nameInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields are read from the binding on each keystroke in the confirm field,
                // not from s, so the password side is always current.
                password=binding.emailInput.getText();
                confirmPassword=binding.nameInput.getText();
                // No error while the confirmation is shorter than the password or equal to it;
                // e.g. password "abc12" with "abc" stays silent, but "abc13" or "abc123" flags a
                // mismatch.
                if(password.length()>confirmPassword.length() || password.equals(confirmPassword)) {/*do nothing*/}else{
                    errorMessage="Confirm Password different from Password";
                    binding.nameInput.showError("Enter same password");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only a view with id button_verify is handled; the checks run top to bottom and stop
            // at the first failure, so one tap shows at most one error.
            case R.id.button_verify:

                otp = binding.mobileInput.getText();
                password = binding.emailInput.getText();
                confirmPassword = binding.nameInput.getText();

                if (TextUtils.isEmpty(otp)) {
                    errorMessage="Please enter OTP";
                    binding.mobileInput.showError("Please enter OTP");
                } else if (!Validator.isDigitsOnly(otp)) {
                    errorMessage="Enter Valid OTP";
                    binding.mobileInput.showError("Enter Valid OTP");
                } else if (!Validator.doesNotEndWith(password, AppConfig.passwordHintText)) {
                    binding.emailInput.showError("Enter Password");
                    errorMessage="Please enter password";
                    SnackbarHelper.makeSnackbar(rootView,"Please enter password");
                } else if (password.length()!=confirmPassword.length() || !password.equals(confirmPassword)) {
                    errorMessage="Confirm Password different from Password";
                    SnackbarHelper.makeSnackbar(rootView,"Confirm Password different from Password");
                    binding.nameInput.showError(
                            "Enter same password");
                } else {
                        // Strength is checked last, so its message only appears once the OTP and
                        // the confirmation are correct.
                        String validPassword = Validator.validatePassword(password);
                        if (!validPassword.equalsIgnoreCase("ok")) {
                            errorMessage="Enter Valid Password";
                            binding.emailInput.showError(Validator.validatePassword(password));
                            SnackbarHelper.makeSnackbar(rootView,errorMessage);
                        } else {
                            resetPassword();
                        }

                }

                break;
        }
    }

    private void resetPassword() {
        // Sends the stored mobile number, new password and OTP in one request; the callbacks only
        // report the result and, on success, close the screen.
        SSOHelper.verifyForgotPasswordOtp(getActivity(), mobileNumber, password, otp, new BaseSSOManager.OnSSORequest() {

            @Override
            public void onFailure(SSOResponse error) {
                errorMessage = error.getErrorMsg();
                SnackbarHelper.makeSnackbar(rootView,errorMessage);
            }

            @Override
            public void onSuccess() {
                errorMessage="Password Reset Successful";
                SnackbarHelper.makeSnackbar(rootView,errorMessage);
                // The delay lets the success snackbar be seen before the activity closes.
                finishAfterDelay();
            }
        });

    }

    private void finishAfterDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may be detached during the one-second wait, and then there is no
                // activity to finish.
                if (getActivity() == null) {
                    return;
                }
                // Returns result code 9001, with the activity's own intent, to whatever started
                // it.
                getActivity().setResult(9001, getActivity().getIntent());
                getActivity().finish();
            }
        }, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Only the mobile number comes from the arguments; with no arguments it stays null.
            mobileNumber = args.getString("KEY_USER_MOBILE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_verify_forgot_otp,container,false);

        rootView=binding.progressContainer;
        return binding.getRoot();
    }
}
