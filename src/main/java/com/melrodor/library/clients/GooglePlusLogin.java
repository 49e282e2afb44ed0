/*
 * Runs Google sign-in for an activity and turns the outcome into a GooglePlusUser for a listener.
 * login stores the listener and starts the sign-in activity under a fixed request code; the host
 * activity must pass its result to authorizeCallBack, which reads the account, builds the user
 * model and reports success or a failure message. Each sign-in or sign-out builds a new client
 * from options that carry the web client id held in SSOConstants.
 */
package com.melrodor.library.clients;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.a;
import com.google.android.gms.auth.api.signin.b_2;
import com.melrodor.library.configs.SSOConstants;
import com.melrodor.library.models.GooglePlusUser;

import f.d.b.d.g.i_2;

public class GooglePlusLogin {

    private static final String TAG = "GooglePlusLogin";
    /**
     * Appended to the account's picture address as a size suffix.
     */
    private static final int USER_IMAGE_SIZE = 400;


    /**
     * authorizeCallBack only handles results that carry this code; any other request code is
     * reported as a failure.
     */
    public static final int GOOGLE_SIGN_IN_REQUEST_CODE = 703;


    private static GooglePlusLogin mInstance;
    private OnGooglePlusLoginListener onGooglePlusLoginListner;

    private GooglePlusLogin() {
    }

    public static GooglePlusLogin getInstance() {

        if (mInstance == null)
            mInstance = new GooglePlusLogin();
        return mInstance;
    }

    /**
     * Builds a new client on every call using GOOGLE_SIGN_IN_WEB_CLIENT_ID, so
     * SSOConstants.setSSOConfig(Context) must have loaded that value first.
     */
    private b_2 getSignInClient(Context mContext) {

        GoogleSignInOptions.a builder = new GoogleSignInOptions.a(GoogleSignInOptions.p);
        builder.d(SSOConstants.GOOGLE_SIGN_IN_WEB_CLIENT_ID);
        builder.b();
        return a.b(mContext, builder.a());
    }

    /**
     * With code 703 and RESULT_OK the account is read and reported; RESULT_CANCELED gives
     * "Cancelled"; any other result code under 703 produces no callback at all.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case (GooglePlusLogin.GOOGLE_SIGN_IN_REQUEST_CODE):
                if (resultCode == Activity.RESULT_OK) {
                    i_2<GoogleSignInAccount> task = a.c(data);
                    try {
                        GoogleSignInAccount acct = task.k(com.google.android.gms.common.api.b_2.class);
                        GooglePlusUser googlePlusUser = new GooglePlusUser();
                        // For a picture address X this stores X=s400.
                        googlePlusUser.setImgUrl(acct.n().toString() + "=s" + USER_IMAGE_SIZE);
                        googlePlusUser.setEmailId(acct.g());
                        googlePlusUser.setIdToken(acct.m());
                        googlePlusUser.setName(acct.f());
                        googlePlusUser.setGPlusId(acct.l());
                        if (onGooglePlusLoginListner != null) {
                            onGooglePlusLoginListner.onLoginSuccess(googlePlusUser);
                        }
                    } catch (com.google.android.gms.common.api.b_2 e) {
                        // The ApiException status code indicates the detailed failure reason.

                        if (onGooglePlusLoginListner != null) {
                            // The listener receives the exception text prefixed with "Failed due
                            // to ".
                            onGooglePlusLoginListner.onLoginFailed("Failed due to " + e.getMessage());
                        }

                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    if (onGooglePlusLoginListner != null) {
                        onGooglePlusLoginListner.onLoginFailed("Cancelled");
                    }
                }
                break;
            default:
                if (onGooglePlusLoginListner != null) {
                    onGooglePlusLoginListner.onLoginFailed("Invalid Request Code");
                }
                break;
        }
    }

    /**
     * The listener is stored before the activity starts, so the result arriving later can reach
     * it.
     */
    public void login(Activity mContext, OnGooglePlusLoginListener onGooglePlusLoginListner) {
        this.onGooglePlusLoginListner = onGooglePlusLoginListner;
        Intent signInIntent = getSignInClient(mContext).p();
        mContext.startActivityForResult(signInIntent, GooglePlusLogin.GOOGLE_SIGN_IN_REQUEST_CODE);
    }

    /**
     * A null context is ignored rather than used to build a client.
     */
    public void logout(Context mContext) {
        if (mContext != null) {
            getSignInClient(mContext).r();
        }
    }

    /**
     * Clears the static instance too, so getInstance returns a new object afterwards.
     */
    public void releaseResources() {
        onGooglePlusLoginListner = null;//removed reference to listner in login googleplus class
        mInstance = null;
    }

    public interface OnGooglePlusLoginListener {
        void onLoginSuccess(GooglePlusUser mGPlusUser);

        void onLoginFailed(String msg);
    }
}
