/*
 * Confirms a new or changed mobile number on OtpBaseFragment's screen. A resend asks the server
 * again to add or update the number and restarts the countdown. A verify sends the number and
 * code; on success, inside UserEditActivity it returns to the profile screen after a second, and
 * any other activity simply finishes.
 */
package com.sybezo.reader.activities.login.reset.otp;

import android.os.Bundle;
import android.os.Handler;

import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.activities.login.FragmentNavigator;
import com.sybezo.reader.activities.login.SnackbarHelper;
import com.sybezo.reader.activities.login.SSOHelper;
import com.sybezo.reader.activities.login.activities.UserEditActivity;
import com.sybezo.reader.activities.login.editprofile.EditProfileFragment;

public class VerifyOtpFragment extends OtpBaseFragment {

    /**
     * Set from the ADD_MOBILE argument and false when that argument is missing.
     */
    private boolean addMobile;

    @Override
    protected void sendOtp() {
        SSOHelper.addUpdateMobile(getActivity(), mobileNumber, new BaseSSOManager.OnSSORequestWithUser() {
            @Override
            public void onFailure(SSOResponse error) {
                errorMessage =error.getErrorMsg();
                SnackbarHelper.makeSnackbar(rootView,errorMessage);
            }

            @Override
            public void onSuccess(User user) {
                timer.startCountdown();
                errorMessage="OTP Sent Successfully";
                SnackbarHelper.makeSnackbar(rootView,"OTP Sent Successfully");
            }
        });
    }


    @Override
    protected void verifyOtp() {
        SSOHelper.verifyAddedOrUpdatedMobile(getActivity(), mobileNumber, otp, new BaseSSOManager.OnSSORequestWithUser() {
            @Override
            public void onFailure(SSOResponse error) {
                // Stopping the countdown on failure shows the resend link again at once.
                timer.stopCountdown();
                errorMessage =error.getErrorMsg();
                SnackbarHelper.makeSnackbar(rootView,errorMessage);
            }

            @Override
            public void onSuccess(User user) {
                // Inside UserEditActivity the screen stays for a second so the confirmation can be
                // read, and then it navigates.
                if(getActivity() instanceof UserEditActivity) {
                    errorMessage="Number updated successfully";
                    SnackbarHelper.makeSnackbar(rootView,errorMessage);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean popped = false;
                            try {
                                // With flag 0 this pops every entry above FRAG_TAG_USER_INFO and
                                // keeps that entry; it returns true only if something was popped.
                                popped = getActivity().getSupportFragmentManager().popBackStackImmediate("FRAG_TAG_USER_INFO", 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } //  remove other fragments
                            // When nothing was popped, a new EditProfileFragment is shown under
                            // the same tag.
                            if(!popped) {
                                EditProfileFragment infoFragment = new EditProfileFragment();
                                FragmentNavigator.showFragment(getActivity(), infoFragment, "FRAG_TAG_USER_INFO", true, 0);
                            }
                        }
                    }, 1000);
                }else if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            addMobile = args.getBoolean("ADD_MOBILE",false);
        }
    }
}
