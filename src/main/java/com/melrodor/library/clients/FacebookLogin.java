/*
 * Wraps the Facebook SDK login flow in one shared instance. login stores a listener and starts a
 * read-permission login, and the host activity must pass its results through onActivityResult into
 * the CallbackManager. The registered callback then records the token and its expiry, fetches the
 * user's own profile with an asynchronous Graph request, and reports an FBUser, a cancel or a
 * failure to the listener. The listener, permission list, token and last user belong to the
 * instance, while the login flag and the instance itself are static, and releaseResources drops
 * the instance so the next getInstance builds a new one.
 */
package com.melrodor.library.clients;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.melrodor.library.models.FBUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates single instance for FB Login mechanism
 */
public class FacebookLogin {

    /**
     * Set to true as soon as the SDK reports success, before the profile request runs, so it stays
     * true even if that request then fails.
     */
    public static Boolean isLoginedWithFB = false;
    /**
     * Cleared by releaseResources, after which getInstance creates a fresh object with a newly
     * registered callback.
     */
    public static FacebookLogin instance;
    private CallbackManager callbackManager;
    private OnFBLoginListner onFBLoginListner;
    private FBUser mFBUser;
    /**
     * Starts with email and public_profile; setExtraFacebookPermissions appends to it, and the
     * whole list is sent on every later login from this instance.
     */
    private List<String> listPermission;
    private Date mExpirationDate;
    private String mAccessToken = "";

    /**
     * Registers the login callback at construction, so the instance is ready to receive results as
     * soon as getInstance returns it.
     */
    private FacebookLogin() {

        listPermission = new ArrayList<>();
        listPermission.add("email");
        listPermission.add("public_profile");
        initializeFacebookLogin();


    }

    /**
     * Synchronized so two threads racing on the first call cannot build and register two
     * instances.
     */
    public static synchronized FacebookLogin getInstance() {

        if (instance == null)
            instance = new FacebookLogin();
        return instance;
    }

    public static void initializeSDK(Context appContext) {

        FacebookSdk.sdkInitialize(appContext);
    }

    /**
     * This method initilaize the FB callback methods
     */
    private void initializeFacebookLogin() {

        // The SDK only delivers login results to this manager when onActivityResult below forwards
        // them; without that forwarding none of the callbacks fire.
        callbackManager = CallbackManager.Factory.create();
        // Callback registration
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        isLoginedWithFB = true;
                        mAccessToken = loginResult.getAccessToken().getToken();
                        mExpirationDate = loginResult.getAccessToken().getExpires();

                        // The listener hears of success only after this profile request completes,
                        // so onLoginSuccess always runs later than the SDK's own success callback.
                        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),

                                new GraphRequest.GraphJSONObjectCallback() {

                                    @Override
                                    public void onCompleted(JSONObject user, GraphResponse response) {

                                        // A null profile is turned into a FacebookException and
                                        // sent through this callback's onError, so the listener
                                        // sees onLoginFailed rather than a success without user
                                        // data.
                                        if (user != null) {

                                            setFBUserData(user);
                                            if (onFBLoginListner != null) {
                                                onFBLoginListner.onLoginSuccess(mFBUser);
                                            }

                                        } else {
                                            FacebookException exception = new FacebookException("user null");
                                            onError(exception);
                                        }
                                    }
                                });
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        if (onFBLoginListner != null) {
                            onFBLoginListner.onCancel();
                        }

                    }

                    @Override
                    public void onError(FacebookException exception) {
                        if (onFBLoginListner != null) {
                            onFBLoginListner.onLoginFailed(exception);
                        }

                    }
                });

    }

    /**
     * This methos return the access token
     *
     * @return
     */
    private String getAccessToken() {
        return mAccessToken;
    }

    /**
     * Return the expiration time fot the token
     *
     * @return
     */
    public Date getExpirationDate() {
        return mExpirationDate;
    }

    /**
     * Set FB UserData to FBUser model class and send it back with login success
     *
     * @param user
     */
    private void setFBUserData(JSONObject user) {
        // If reading id or name throws, filling stops at that field, the fields already set stay
        // on mFBUser, and the caller still reports success.
        try {
            mFBUser = new FBUser();
            mFBUser.setAuthToken(getAccessToken());
            mFBUser.setExpirationDate(getExpirationDate());
            mFBUser.setUserId(user.getString("id"));
            mFBUser.setName(user.getString("name"));
            // The picture address is derived from the id, so an id of 123 gives a path ending in
            // /123/picture?type=large.
            mFBUser.setImgUrl("http://graph.facebook.com/" + user.getString("id") + "/picture?type=large");
            // Email, gender and birthday are set only when the response contains them; absent keys
            // leave those model fields at their defaults.
            if (user.has("email")) {
                mFBUser.setEmailId(user.getString("email"));
            }
            if (user.has("gender")) {
                mFBUser.setGender(user.getString("gender"));
            }
            if (user.has("birthday")) {
                mFBUser.setBitrhday(user.getString("birthday"));
            }

        } catch (JSONException exception) {

        }

    }

    /**
     * Call this method for FB login using context and listner object
     *
     * @param
     */
    public void login(Activity mContext, OnFBLoginListner onFBLoginListner) {

        // Initializes the SDK on demand from the application context, so a caller that skipped
        // initializeSDK can still log in.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(mContext.getApplicationContext());
        }
        // Only one listener is kept; a second login call replaces the first caller's listener.
        this.onFBLoginListner = onFBLoginListner;
        LoginManager.getInstance().logInWithReadPermissions(mContext, listPermission);
    }

    /**
     * This method add user provided extra permission to listPermission
     *
     * @param listExtraPermission
     */
    public void setExtraFacebookPermissions(ArrayList<String> listExtraPermission) {

        // The list is created in the constructor, so this check always passes here; duplicates are
        // not filtered.
        if (listPermission != null) {
            listPermission.addAll(listExtraPermission);
        }
    }

    /**
     * Logout method for FB login
     */
    public void logout() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Listener for FB callback
     */
    public interface OnFBLoginListner {
        /**
         * The returned string is ignored by the success callback.
         */
        String onLoginSuccess(FBUser mFBUser);

        void onLoginFailed(FacebookException exception);

        void onCancel();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * After this the old reference has no CallbackManager, so callers must fetch a new instance
     * through getInstance instead of reusing it.
     */
    public void releaseResources() {
        callbackManager = null;
        onFBLoginListner = null;//removed reference to listner in login fb class
        instance = null;
    }
}
