/*
 * Passes a fragment swap to the host activity when that activity is this app's FragmentActivity.
 * For any other context the call has no effect.
 */
package com.sybezo.reader.activities.login;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.sybezo.reader.activities.FragmentActivity;

public class FragmentNavigator {
    public static void showFragment(Context context, Fragment fragment, String tag, boolean addToBackstack, int transition){
        if (context instanceof FragmentActivity){
            ((FragmentActivity) context).showFragment(fragment, tag, addToBackstack, transition);
        }
    }

}
