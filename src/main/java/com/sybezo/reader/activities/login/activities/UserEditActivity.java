/*
 * Activity that opens the profile editor on first start and closes itself when going back would
 * empty its fragment stack.
 */
package com.sybezo.reader.activities.login.activities;

import android.os.Bundle;

import com.sybezo.reader.activities.FragmentActivity;
import com.sybezo.reader.activities.login.editprofile.EditProfileFragment;

/**
 * Hosts the profile screen and the screens it opens (change password, change or verify number).
 * The profile screen is the back-stack entry "FRAG_TAG_USER_INFO" that VerifyOtpFragment returns to.
 */
public class UserEditActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarLayout();
        // Skipped on recreation, because the restored back stack already holds the profile screen.
        if (savedInstanceState == null) {
            showFragment(new EditProfileFragment(), "FRAG_TAG_USER_INFO", true, 0);
        }
    }

    /**
     * Back from the profile screen itself closes the activity instead of leaving it empty.
     */
    @Override
    public void onBackPressed() {
        // The profile screen is itself a back-stack entry. With the profile plus change password
        // the count is 2 and back pops to the profile; at 1 or 0 the activity finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
