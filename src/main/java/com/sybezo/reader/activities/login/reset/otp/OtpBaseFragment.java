/*
 * Shared OTP screen in which subclasses choose the request that sends the code and the one that
 * verifies it, while this class owns input checks, the keyboard and the resend countdown. onCreate
 * reads the mobile number and email from the arguments, onCreateView inflates the layout and
 * starts a 30-second countdown at once, and initViews focuses the field and shows whichever
 * contact details are present. A verify tap validates the code and stores it in otp before calling
 * verifyOtp, so subclasses receive non-empty digits; a resend tap calls sendOtp. onDestroyView
 * cancels the timer.
 */
package com.sybezo.reader.activities.login.reset.otp;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.databinding.OtpVerifyBinding;
import com.sybezo.reader.activities.login.KeyboardUtils;
import com.sybezo.reader.activities.login.Validator;
import com.sybezo.reader.activities.login.editprofile.BaseLoginFragment;

public abstract class OtpBaseFragment extends BaseLoginFragment implements View.OnClickListener {

    private OtpVerifyBinding binding;

    /**
     * Created in onCreateView; subclasses restart it after a resend and stop it after a verify
     * attempt.
     */
    protected OtpTimer timer;

    /**
     * Tick interval and total length are read when the timer is built in onCreateView, so a
     * subclass must change them before then.
     */
    protected long tickMillis = 1000;

    protected long totalMillis = 30000;

    protected String mobileNumber;

    protected String email;

    protected String otp;

    /**
     * Root of the inflated layout, used by subclasses as the snackbar anchor.
     */
    protected View rootView;

    protected String errorMessage;

    @Override
    protected void initViews() {

        // Focus and the soft keyboard are set up together so the user can type the code without
        // tapping the field.
        binding.otpInput.getEditText().requestFocus();
        binding.otpInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        KeyboardUtils.showKeyboard(getActivity(), binding.otpInput.getEditText());
        // A digit-only number is shown split after three digits, e.g. "1234567890" as "
        // 123-4567890"; otherwise the number view keeps its layout visibility.
        if (!TextUtils.isEmpty(mobileNumber) && TextUtils.isDigitsOnly(mobileNumber))
        {
            binding.tvNumber.setText(" "+mobileNumber.substring(0, 3) + "-" + mobileNumber.substring(3, mobileNumber.length()));
            binding.tvNumber.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(email)) {
            binding.tvEmail.setText(" "+email);
            binding.tvEmail.setVisibility(View.VISIBLE);
        }
        setupListeners();
    }

    private void setupListeners() {
        binding.submitButton.setOnClickListener(this);
        binding.otpInput.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    otp = binding.otpInput.getText();
                    if (TextUtils.isEmpty(otp)) {
                        errorMessage="Please enter OTP";
                        binding.otpInput.showError(errorMessage);
                    } else if (!Validator.isDigitsOnly(otp)) {
                        errorMessage="Enter Valid OTP";
                        binding.otpInput.showError(errorMessage);
                    }
                }
            }
        });

        // The resend link shares onClick with the submit button, and the switch tells them apart
        // by view id.
        binding.tvResendOtp.setOnClickListener(this);
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        actionBar.setSubtitle(null);
        actionBar.setTitle("Verification");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_verify:
                otp = binding.otpInput.getText();
                // Same checks as the focus listener, repeated because a tap can arrive without the
                // field ever losing focus.
                if (TextUtils.isEmpty(otp)) {
                    errorMessage="Please enter OTP";
                    binding.otpInput.showError("Please enter OTP");
                } else if (!Validator.isDigitsOnly(otp)) {
                    errorMessage="Enter Valid OTP";
                    binding.otpInput.showError("Enter Valid OTP");
                } else {
                    KeyboardUtils.hideKeyboard(getActivity());
                    verifyOtp();
                }
                break;
            case R.id.tv_resend_otp:
                sendOtp();
                break;
        }
    }

    protected abstract void sendOtp();

    protected abstract void verifyOtp();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mobileNumber = args.getString("KEY_USER_MOBILE");
            email = args.getString("KEY_USER_EMAIL");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify_otp,container,false);
        // The countdown starts with the view, so the resend link stays hidden for the first 30
        // seconds.
        timer = new OtpTimer(totalMillis, tickMillis);
        timer.startCountdown();
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here keeps onTick and onFinish from running against views that are gone.
        timer.stopCountdown();
    }

    /**
     * Inner class so that its callbacks can switch the resend link and countdown text in the
     * enclosing fragment's binding.
     */
    public class OtpTimer extends CountDownTimer {

        public OtpTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void startCountdown() {
            // The resend link stays hidden for the whole countdown, which allows one resend
            // request per period.
            binding.tvResendOtp.setVisibility(View.GONE);
            binding.tvResendOtpTimer.setVisibility(View.VISIBLE);
            start();
        }

        public void stopCountdown() {
            binding.tvResendOtp.setVisibility(View.VISIBLE);
            binding.tvResendOtpTimer.setVisibility(View.GONE);
            // After cancel() the timer does not call onFinish, so the views are switched back here
            // instead.
            cancel();

        }

        @Override
        public void onFinish() {
            // When time runs out, the link returns and the countdown text is hidden.
            binding.tvResendOtp.setVisibility(View.VISIBLE);
            binding.tvResendOtpTimer.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left with the minutes fixed at 00; e.g. 29500 ms left gives
            // 29500 / 1000 = 29 and the text "Resend OTP in 00:29 sec".
            binding.tvResendOtpTimer.setText("Resend OTP in " +
                    "00:" +
                    String.format("%02d", millisUntilFinished / 1000) +
                    " sec");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts focus back on the OTP field whenever the screen returns to the front.
        if(binding.otpInput!=null)binding.otpInput.getEditText().requestFocus();
    }
}
