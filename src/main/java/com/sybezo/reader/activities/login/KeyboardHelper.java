/*
 * Hides the soft keyboard by passing the activity to AppUtils.hideKeyboard unchanged.
 */
package com.sybezo.reader.activities.login;

import android.app.Activity;

import com.ixvevel.bombaytimes.app.AppUtils;

public class KeyboardHelper {

    public static void hideKeyboard(Activity activity) {
        AppUtils.hideKeyboard(activity);
    }
}
