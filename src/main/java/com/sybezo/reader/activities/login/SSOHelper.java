/*
 * Each request checks a static flag set by init. When the flag is set, the request goes to the
 * shared manager from SSOManagerFactory with the same arguments, so that manager makes the
 * callbacks. SSOInitializer calls init from its background job after SDK setup, and
 * FragmentActivity calls setSsoConfig on each resume.
 */
package com.sybezo.reader.activities.login;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.melrodor.library.configs.SSOConstants;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.manager.SSOManagerFactory;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.ixvevel.bombaytimes.BTApplication;

/**
 * Static front for the SSO manager. Until init runs, request methods report failure with an empty
 * SSOResponse. Getters return null or false, and logout and release do nothing.
 */
public class SSOHelper {

    /**
     * Set at the start of init, before the manager's own init runs, and never reset. If that init
     * throws, the flag stays true and later calls still reach the manager.
     */
    private static boolean initialized;

    public static void addUpdateMobile(Context context, String mobileNo, BaseSSOManager.OnSSORequestWithUser onSSORequest){
        if (!initialized) {
            // The failure callback runs at once on the caller's thread, with an empty response,
            // before this method returns.
            onSSORequest.onFailure(new SSOResponse());
            return;
        }

        SSOManagerFactory.getInstance().addUpdateMobile(context, mobileNo, onSSORequest);
    }

    public static void changePassword(Context context, String oldPassword, String newPassword, BaseSSOManager.OnSSORequest onSSORequest){
        if (!initialized) {
            onSSORequest.onFailure(new SSOResponse());
            return;
        }

        SSOManagerFactory.getInstance().changePassword(context, oldPassword, newPassword, onSSORequest);
    }

    public static void checkCurrentUser(Context context, BaseSSOManager.OnSSORequestWithUser onSSORequest){
        if (!initialized) {
            onSSORequest.onFailure(new SSOResponse());
            return;
        }

        SSOManagerFactory.getInstance().checkCurrentUser(context, onSSORequest);
    }

    /**
     * Null until init has run.
     */
    public static User getCurrentUser(){
        if (!initialized){
            return null;
        }

        // Reads the user saved in preferences through the application context, so no context
        // argument is needed.
        return SSOManagerFactory.getInstance().checkCurrentUserFromPref(BTApplication.getAppContext());
    }

    public static void getForgotPasswordOtp(Activity activity, String username, BaseSSOManager.OnSSORequest onSSORequest){
        if (!initialized) {
            onSSORequest.onFailure(new SSOResponse());
            return;
        }

        // Method names differ in case from the manager's; for example, getForgotPasswordOtp calls
        // getForgotPasswordOTP.
        SSOManagerFactory.getInstance().getForgotPasswordOTP(activity, username, onSSORequest);
    }

    public static void getGlobalSession(Context context, BaseSSOManager.OnSSORequestWithUser onSSORequest){
        if (!initialized) {
            onSSORequest.onFailure(new SSOResponse());
            return;
        }

        SSOManagerFactory.getInstance().getGlobalSession(context, onSSORequest);
    }

    public static void getLoginOtp(Context context, String mobileNo, BaseSSOManager.OnSSORequest onSSORequest){
        if (!initialized) {
            onSSORequest.onFailure(new SSOResponse());
            return;
        }

        SSOManagerFactory.getInstance().getLoginOtp(context, mobileNo, onSSORequest);
    }

    public static void init(){
        initialized = true;

        try {
            // Exceptions from the manager's init are printed and swallowed, so callers of init see
            // no failure.
            SSOManagerFactory.getInstance().init(BTApplication.getInstance());
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static boolean isLoggedInWithSocial(Context context){
        if (!initialized){
            // Returns false rather than making a failure callback, so callers cannot tell a
            // logged-out user from a helper that is not ready.
            return false;
        }

        return SSOManagerFactory.getInstance().isLoggedinWithSocial(context);
    }

    public static void loginWithGlobalUser(Context context, BaseSSOManager.OnSSORequestWithUser onSSORequest){
        if (!initialized) {
            onSSORequest.onFailure(new SSOResponse());
            return;
        }

        SSOManagerFactory.getInstance().loginWithGlobalUser(context, onSSORequest);
    }

    /**
     * FragmentActivity here is the androidx class, not com.sybezo.reader.activities.FragmentActivity.
     */
    public static void loginWithIndiaTimes(FragmentActivity activity, String username, String password, BaseSSOManager.OnSSORequestWithUser onSSORequest){
        if (!initialized) {
            onSSORequest.onFailure(new SSOResponse());
            return;
        }

        SSOManagerFactory.getInstance().loginWithIndiaTimes(activity, username, password, onSSORequest);
    }

    public static void loginWithSocial(Activity activity, SSOConstants.ClientType client, BaseSSOManager.OnSSORequestWithUser onSSORequest){
        if (!initialized) {
            onSSORequest.onFailure(new SSOResponse());
            return;
        }

        SSOManagerFactory.getInstance().loginWithSocial(activity, client, onSSORequest);
    }

    public static void logout(Context context, BaseSSOManager.OnLogutProcessed onLogutProcessed){
        if (!initialized){
            // No callback is made when the helper is not ready, so a caller waiting on
            // onLogutProcessed hears nothing.
            return;
        }

        SSOManagerFactory.getInstance().logout(context, onLogutProcessed);
    }

    public static void releaseResources(){
        if (!initialized) {
            // Returns silently when the helper is not ready.
            return;
        }

        SSOManagerFactory.getInstance().releaseResources();
    }

    public static void resendSignUpOtp(Activity activity, String mobile, String email, BaseSSOManager.OnSSORequest onSSORequest){
        if (!initialized) {
            onSSORequest.onFailure(new SSOResponse());
            return;
        }

        SSOManagerFactory.getInstance().resendSignUpOTP(activity, mobile, email, onSSORequest);
    }

    public static void setSsoConfig(Context context){
        // Unlike the other methods, this one does not check the flag. It fills SSOConstants from
        // the context only while SITE_ID is null, so repeated resumes set it only once.
        if (SSOConstants.SITE_ID == null) {
            SSOConstants.setSSOConfig(context);
        }
    }

    public static void signUpWithIndiaTimes(Activity activity, String name, String email, String mobile, String password, String otp, boolean subscribeToFb, BaseSSOManager.OnSSORequest onSSORequest){
        if (!initialized) {
            onSSORequest.onFailure(new SSOResponse());
            return;
        }

        SSOManagerFactory.getInstance().signUpWithIndiaTimes(activity, name, email, mobile, password, otp, subscribeToFb, onSSORequest);
    }

    public static void updateProfilePic(Activity activity, BaseSSOManager.OnSSORequestWithUser onSSORequest){
        if (!initialized) {
            onSSORequest.onFailure(new SSOResponse());
            return;
        }

        SSOManagerFactory.getInstance().updateProfilePic(activity, onSSORequest);
    }

    /**
     * Takes the androidx FragmentActivity, like loginWithIndiaTimes.
     */
    public static void updateUserDetail(FragmentActivity activity, String userName, String userEmail, String gender, String dob, BaseSSOManager.OnSSORequestWithUser onSSORequest){
        if (!initialized) {
            onSSORequest.onFailure(new SSOResponse());
            return;
        }

        SSOManagerFactory.getInstance().updateUserDetail(activity, userName, userEmail, gender, dob, onSSORequest);
    }

    public static void verifyAddedOrUpdatedMobile(Activity activity, String mobileNo, String otp, BaseSSOManager.OnSSORequestWithUser onSSORequest){
        if (!initialized) {
            onSSORequest.onFailure(new SSOResponse());
            return;
        }

        SSOManagerFactory.getInstance().verifyAddedOrUpdatedMobile(activity, mobileNo, otp, onSSORequest);
    }

    public static void verifyForgotPasswordOtp(Activity activity, String username, String email, String newPassword, BaseSSOManager.OnSSORequest onSSORequest){
        if (!initialized) {
            onSSORequest.onFailure(new SSOResponse());
            return;
        }

        SSOManagerFactory.getInstance().verifyForgotPasswordOTP(activity, username, email, newPassword, onSSORequest);
    }

    public static void verifySignUpWithOtp(Activity activity, String mOtp, String mPassword, String mEmailLogin, BaseSSOManager.OnSSORequestWithUser onSSORequestWithUser){
        if (!initialized) {
            onSSORequestWithUser.onFailure(new SSOResponse());
            return;
        }

        SSOManagerFactory.getInstance().verifySignUpWithOTP(activity, mOtp, mPassword, mEmailLogin, onSSORequestWithUser);
    }

}
