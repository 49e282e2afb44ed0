/*
 * Passes an activity result to the Google Plus login client only when the request code is 703. All
 * other results are ignored.
 */
package com.sybezo.reader.activities.login;

import android.content.Intent;

import com.melrodor.library.clients.GooglePlusLogin;

public class GooglePlusHelper {

    public static void handleGoogleResult(int requestCode, int resultCode, Intent data){
        if (requestCode == 703){
            GooglePlusLogin.getInstance().authorizeCallBack(requestCode, resultCode, data);
        }
    }

}
