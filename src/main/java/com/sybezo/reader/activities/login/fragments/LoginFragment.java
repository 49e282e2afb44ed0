/*
 * Collects an email or mobile number and a password, hands them to SSOHelper, and closes the
 * activity with result 9001 once any sign-in succeeds. initViews routes every button and link to
 * onClick, which validates through identifier() before any network call. The password login and
 * both social logins share loginCallback, so success and failure are handled in one place. The OTP
 * link first asks the server for a login OTP and opens LoginOtpFragment only when the send
 * succeeds. Forgot-password and sign-up simply open their screens through open(), which packs the
 * identifier into the arguments bundle.
 */
package com.sybezo.reader.activities.login.fragments;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.databinding.LoginFormBinding;
import com.melrodor.library.configs.SSOConstants;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.activities.login.FragmentNavigator;
import com.sybezo.reader.activities.login.KeyboardUtils;
import com.sybezo.reader.activities.login.SSOHelper;
import com.sybezo.reader.activities.login.SnackbarHelper;
import com.sybezo.reader.activities.login.Validator;
import com.sybezo.reader.activities.login.editprofile.BaseLoginFragment;
import com.sybezo.reader.activities.login.reset.otp.LoginOtpFragment;

/**
 * Sign-in screen: email or mobile with a password or an OTP, Facebook, Google, and the ways to
 * sign-up and forgot password. A sign-in finishes the activity with result 9001.
 */
public class LoginFragment extends BaseLoginFragment implements View.OnClickListener {

    /**
     * Set in onCreateView; initViews, onClick and the callbacks all read it, so they assume the
     * view already exists.
     */
    private LoginFormBinding binding;

    /**
     * Shared by the password login and both social logins. On success it stops the button's
     * progress first, then skips setting the result when the fragment is detached, because
     * getActivity() is null then.
     */
    private final BaseSSOManager.OnSSORequestWithUser loginCallback = new BaseSSOManager.OnSSORequestWithUser() {
        @Override
        public void onSuccess(User user) {
            binding.btnLogin.hideProgress();
            if (getActivity() == null) return;
            getActivity().setResult(9001, getActivity().getIntent());
            getActivity().finish();
        }

        @Override
        public void onFailure(SSOResponse response) {
            // A failure leaves the activity open and shows the server's message; progress is
            // already stopped, so the user can try again.
            binding.btnLogin.hideProgress();
            SnackbarHelper.makeSnackbar(binding.getRoot(), response.getErrorMsg());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        // Masks the password whatever inputType the layout declared.
        binding.inputPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.btnLogin.setOnClickListener(this);
        binding.btnLoginFb.setOnClickListener(this);
        binding.btnLoginGplus.setOnClickListener(this);
        binding.tvForgotPassword.setOnClickListener(this);
        binding.tvGenerateOtp.setOnClickListener(this);
        binding.tvSignup.setOnClickListener(this);
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        actionBar.setTitle("Sign In");
    }

    /**
     * The typed email or 10-digit mobile, or null after showing why it is refused.
     */
    private String identifier() {
        // Trimmed so surrounding spaces neither fail validation nor reach the server.
        String id = binding.inputEmail.getText().trim();
        if (TextUtils.isEmpty(id)) {
            binding.inputEmail.showError("Enter email or mobile number");
            return null;
        }
        if (TextUtils.isDigitsOnly(id) ? !Validator.isValidPhone(id) : !Validator.isValidEmail(id)) {
            binding.inputEmail.showError("Enter a valid email or mobile number");
            return null;
        }
        return id;
    }

    @Override
    public void onClick(View v) {
        // Runs for every click, including the links that only navigate.
        KeyboardUtils.hideKeyboard(getActivity());
        switch (v.getId()) {
            case R.id.btn_login: {
                String id = identifier();
                String password = binding.inputPassword.getText();
                // identifier() has already shown its own error when it returns null, so a missing
                // password is reported only for a valid identifier. The password is not trimmed
                // and is sent exactly as typed.
                if (id != null && TextUtils.isEmpty(password)) {
                    binding.inputPassword.showError("Enter Password");
                } else if (id != null) {
                    // Only loginCallback stops this progress, so it keeps spinning until the
                    // request answers.
                    binding.btnLogin.showProgress();
                    SSOHelper.loginWithIndiaTimes(getActivity(), id, password, loginCallback);
                }
                break;
            }
            case R.id.btn_login_fb:
                // Social logins skip field validation and show no progress, but finish through the
                // same callback.
                SSOHelper.loginWithSocial(getActivity(), SSOConstants.ClientType.FB, loginCallback);
                break;
            case R.id.btn_login_gplus:
                SSOHelper.loginWithSocial(getActivity(), SSOConstants.ClientType.GOOGLE_PLUS, loginCallback);
                break;
            case R.id.tv_generate_otp: {
                // final because the anonymous callback captures it and passes it on to the OTP
                // screen.
                final String id = identifier();
                if (id != null) {
                    SSOHelper.getLoginOtp(getActivity(), id, new BaseSSOManager.OnSSORequest() {
                        @Override
                        public void onSuccess() {
                            // The OTP screen opens only after the server accepts the send, and it
                            // carries the identifier the OTP went to.
                            open(new LoginOtpFragment(), id, "FRAG_TAG_VERIFY_OTP");
                        }

                        @Override
                        public void onFailure(SSOResponse response) {
                            SnackbarHelper.makeSnackbar(binding.getRoot(), response.getErrorMsg());
                        }
                    });
                }
                break;
            }
            case R.id.tv_forgot_password:
                // Passes whatever is typed, trimmed but not validated and possibly empty, to
                // prefill the forgot-password screen.
                open(new ForgotPasswordFragment(), binding.inputEmail.getText().trim(), "FRAG_TAG_FORGOT_PASSWORD");
                break;
            case R.id.tv_signup:
                // With a null id, open() stores KEY_USER_MOBILE as null and leaves KEY_USER_EMAIL
                // unset.
                open(new SignUpFragment(), null, "FRAG_TAG_SIGN_UP");
                break;
        }
    }

    /**
     * The OTP screen sends to and signs in with "KEY_USER_MOBILE", which may hold an email; an
     * email is also shown through "KEY_USER_EMAIL".
     */
    private void open(Fragment fragment, String id, String tag) {
        Bundle args = new Bundle();
        args.putString("KEY_USER_MOBILE", id);
        if (id != null && !TextUtils.isDigitsOnly(id)) {
            args.putString("KEY_USER_EMAIL", id);
        }
        fragment.setArguments(args);
        FragmentNavigator.showFragment(getActivity(), fragment, tag, true, 0);
    }
}
