/*
 * Shows or hides the soft keyboard for an activity.
 */
package com.sybezo.reader.activities.login;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ixvevel.bombaytimes.app.AppUtils;

public class KeyboardUtils {

    public static void showKeyboard(Activity activity, EditText editText) {
        // A null activity or field ends the call quietly, and so does a missing input method
        // service.
        if (activity == null || editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a non-forced request, and the system may decline it.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Passes straight to AppUtils, without the null checks that showKeyboard makes.
     */
    public static void hideKeyboard(Activity activity) {
        AppUtils.hideKeyboard(activity);
    }
}
