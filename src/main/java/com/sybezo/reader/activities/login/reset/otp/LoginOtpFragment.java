/*
 * Sends a login OTP to mobileNumber and signs in by passing the typed otp as the password to
 * loginWithIndiaTimes; success closes the activity with result 9001. mobileNumber, otp,
 * errorMessage, rootView and timer are inherited from OtpBaseFragment, and both overrides report
 * results through a snackbar on rootView.
 */
package com.sybezo.reader.activities.login.reset.otp;

import android.view.View;
import android.widget.Toast;

import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.activities.login.SnackbarHelper;
import com.sybezo.reader.activities.login.SSOHelper;

/**
 * Logs in with an OTP sent to the mobile number. On success it finishes with result 9001.
 */
public class LoginOtpFragment extends OtpBaseFragment implements View.OnClickListener {

    @Override
    protected void sendOtp() {
        SSOHelper.getLoginOtp(getActivity(), mobileNumber, new BaseSSOManager.OnSSORequest() {

            @Override
            public void onFailure(SSOResponse error) {
                // errorMessage keeps the text of the last outcome; on success it holds the success
                // message too.
                errorMessage = error.getErrorMsg();
                SnackbarHelper.makeSnackbar(rootView,errorMessage);
                // A failed send is reported twice, once as a snackbar and once as a toast.
                Toast.makeText(getActivity(),
                        "FAILED TO SEND", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                errorMessage="OTP Sent Successfully";
                SnackbarHelper.makeSnackbar(rootView,"OTP Sent Successfully");
                // The countdown restarts only after the server confirms the resend.
                timer.startCountdown();
            }
        });
    }


    @Override
    protected void verifyOtp() {
        // The OTP goes in the password slot of the same call LoginFragment uses for password
        // sign-in.
        SSOHelper.loginWithIndiaTimes(getActivity(), mobileNumber, otp, new BaseSSOManager.OnSSORequestWithUser() {
            @Override
            public void onFailure(SSOResponse error) {
                // A failed check stops the countdown, which brings the resend link back right
                // away.
                timer.stopCountdown();
                errorMessage =error.getErrorMsg();
                SnackbarHelper.makeSnackbar(rootView,errorMessage);
            }

            @Override
            public void onSuccess(User user) {
                if (user != null) {
                    user.getClientType().ordinal();
                }

                // The countdown is stopped before the detached check, so it ends even when there
                // is no activity to finish.
                timer.stopCountdown();

                if (getActivity() == null) return;
                getActivity().setResult(9001, getActivity().getIntent());
                getActivity().finish();
            }
        });
    }
}
