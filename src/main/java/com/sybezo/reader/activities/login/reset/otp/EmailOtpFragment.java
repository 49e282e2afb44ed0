/*
 * Supplies the sign-up OTP requests for OtpBaseFragment, using both the email and the mobile
 * number that the base class read from the arguments. A resend restarts the base countdown on
 * success. A verify stops the countdown either way and, on success, ends the activity with result
 * 9001 unless that activity is a UserEditActivity.
 */
package com.sybezo.reader.activities.login.reset.otp;

import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.activities.login.SnackbarHelper;
import com.sybezo.reader.activities.login.SSOHelper;
import com.sybezo.reader.activities.login.activities.UserEditActivity;

public class EmailOtpFragment extends OtpBaseFragment {
    @Override
    protected void sendOtp() {
        SSOHelper.resendSignUpOtp(getActivity(), email, mobileNumber, new BaseSSOManager.OnSSORequest() {
            @Override
            public void onFailure(SSOResponse error) {
                errorMessage =error.getErrorMsg();
                SnackbarHelper.makeSnackbar(rootView,errorMessage);
            }

            @Override
            public void onSuccess() {
                timer.startCountdown();
                errorMessage="OTP Sent Successfully";
                SnackbarHelper.makeSnackbar(rootView,"OTP Sent Successfully");
            }
        });
    }

    @Override
    protected void verifyOtp() {
        // Null values become empty strings before the request, so a sign-up with only an email or
        // only a mobile number still sends both parameters.
        if (email == null) email = "";
        if (mobileNumber == null) mobileNumber ="";
        SSOHelper.verifySignUpWithOtp(getActivity(), mobileNumber, email, otp,
                new BaseSSOManager.OnSSORequestWithUser() {
                    @Override
                    public void onFailure(SSOResponse error) {
                        timer.stopCountdown();
                        errorMessage =error.getErrorMsg();
                        SnackbarHelper.makeSnackbar(rootView,errorMessage);
                    }

                    @Override
                    public void onSuccess(User user) {
                        timer.stopCountdown();
                        // On success, nothing more happens inside UserEditActivity or once the
                        // fragment is detached.
                        if(getActivity() == null || getActivity() instanceof UserEditActivity)return;
                        getActivity().setResult(9001, getActivity().getIntent());
                        getActivity().finish();
                    }
                });
    }
}
