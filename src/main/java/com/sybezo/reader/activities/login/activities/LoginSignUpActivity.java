/*
 * Activity that starts the sign-in flow with LoginFragment and passes activity results on to the
 * Facebook and Google helpers.
 */
package com.sybezo.reader.activities.login.activities;

import android.content.Intent;
import android.os.Bundle;

import com.sybezo.reader.activities.FragmentActivity;
import com.sybezo.reader.activities.login.FacebookHelper;
import com.sybezo.reader.activities.login.GooglePlusHelper;
import com.sybezo.reader.activities.login.fragments.LoginFragment;

/**
 * Hosts sign-in, sign-up, forgot password and the OTP screens. A screen that signs the user in
 * finishes it with result 9001 and the starting intent (which may carry "KEY_COMMENT_ITEM").
 */
public class LoginSignUpActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarLayout();
        // On recreation the fragment manager restores the existing screen, so LoginFragment is
        // added only on a fresh start; adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            showFragment(new LoginFragment(), "FRAG_TAG_LOGIN", false, 0);
        }
    }

    /**
     * Facebook and Google sign-in come back here; each helper takes only its own request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both helpers are called for every result, Facebook first, and neither call keeps the
        // other from running.
        FacebookHelper.onActivityResult(requestCode, resultCode, data);
        GooglePlusHelper.handleGoogleResult(requestCode, resultCode, data);
    }
}
