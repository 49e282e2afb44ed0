// Stand-in for the Facebook login manager (sign-in SDK stand-in; no network). Login starts an
// activity for result with REQUEST_CODE; when the host forwards that result to the CallbackManager,
// OK signs in as the fixed test identity (FacebookSdk.TEST_*), CANCELED reports onCancel, any other
// code onError.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class LoginManager {
    public static final int REQUEST_CODE = 0xFB0;
    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> callback) {
        manager.register(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                // On OK a token for the fixed test user is made locally, expiring in 60 days (60 ×
                // 86,400,000 ms), with no server exchange as in the Facebook SDK.
                AccessToken token = new AccessToken("local-token-" + FacebookSdk.TEST_USER_ID,
                        FacebookSdk.TEST_USER_ID, new Date(System.currentTimeMillis() + 60L * 86400000L));
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException("login failed, result " + resultCode));
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent("com.facebook.LOGIN")
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions)), REQUEST_CODE);
    }

    public void logOut() { AccessToken.setCurrentAccessToken(null); }
}
