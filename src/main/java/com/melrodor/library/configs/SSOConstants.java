/*
 * Holds the endpoint addresses, request parameter names and runtime settings shared by the SSO
 * library. The NSSO endpoints are final strings built at class load by appending paths to one of
 * two private base addresses, while the older SSO endpoints are plain static strings that other
 * code can reassign. setSSOConfig(Context) fills the settings fields from the host app's
 * resources, and GooglePlusLogin reads GOOGLE_SIGN_IN_WEB_CLIENT_ID from here when it builds its
 * sign-in options, so that call has to come before a Google login. The enums name request kinds,
 * user kinds and login clients.
 */
package com.melrodor.library.configs;

import android.content.Context;
import android.content.res.Resources;

import com.library.basemodels.BusinessObject;

public class SSOConstants {


    /**
     * Base for the social login endpoints; the Facebook and Google NSSO addresses below append
     * their paths to it.
     */
    private static final String NSSO_SOCIAL_INTEGRATION_BASE_URL = "https://test-social.example";
    /**
     * Base for the identity endpoints; every remaining NSSO address below is this base plus a path
     * under the same native identity route.
     */
    private static final String NSSO_INDIATIMES_BASE_URL = "https://stage-login.example";
    /**
     * Being final and built from final strings, these addresses are fixed when the class loads and
     * cannot be switched at runtime.
     */
    public static final String NSSO_INDIATIMES_LOGIN = NSSO_INDIATIMES_BASE_URL + "/sso/crossapp/identity/native/verifyLoginOtpPassword";
    public static final String NSSO_INDIATIMES_SIGNUP = NSSO_INDIATIMES_BASE_URL + "/sso/crossapp/identity/native/registerUser";
    /**
     * The trailing question mark means callers add their own query parameters directly after this
     * string.
     */
    public static final String NSSO_FACEBOOK_SIGNUP_LOGIN = NSSO_SOCIAL_INTEGRATION_BASE_URL + "/msocialsite/facebookresponse?";
    public static final String NSSO_GOOGLEPLUS_SIGNUP_LOGIN = NSSO_SOCIAL_INTEGRATION_BASE_URL + "/msocialsite/googleplusresponse?";
    public static final String NSSO_GET_LOGIN_OTP = NSSO_INDIATIMES_BASE_URL + "/sso/crossapp/identity/native/getLoginOtp";
    public static final String NSSO_GET_FORGOT_PASSWORD_OTP = NSSO_INDIATIMES_BASE_URL + "/sso/crossapp/identity/native/getForgotPasswordOtp";
    public static final String NSSO_VERIFY_FORGOT_PASSWORD_OTP = NSSO_INDIATIMES_BASE_URL + "/sso/crossapp/identity/native/verifyForgotPassword";
    public static final String NSSO_VERIFY_ADD_UPDATE_MOBILE = NSSO_INDIATIMES_BASE_URL + "/sso/crossapp/identity/native/verifyMobile";
    public static final String NSSO_ADD_UPDATE_MOBILE = NSSO_INDIATIMES_BASE_URL + "/sso/crossapp/identity/native/updateMobile";
    public static final String NSSO_RESEND_SIGNUP_OTP = NSSO_INDIATIMES_BASE_URL + "/sso/crossapp/identity/native/resendSignUpOtp";
    public static final String NSSO_VERIFY_SIGNUP_OTP = NSSO_INDIATIMES_BASE_URL + "/sso/crossapp/identity/native/verifySignUpOTP";
    public static final String NSSO_GET_USER_DATA = NSSO_INDIATIMES_BASE_URL + "/sso/crossapp/identity/native/getUserDetails";
    public static final String NSSO_UPDATE_USER_DETAIL = NSSO_INDIATIMES_BASE_URL + "/sso/crossapp/identity/native/updateUserDetails";
    public static final String NSSO_UPDATE_PASSWORD = NSSO_INDIATIMES_BASE_URL + "/sso/crossapp/identity/native/changePassword";
    public static final String NSSO_UPLOAD_PROFILE_PIC = NSSO_INDIATIMES_BASE_URL + "/sso/crossapp/identity/native/uploadProfilePic";
    public static final String NSSO_GET_SSEC_FROM_TICKET = NSSO_INDIATIMES_BASE_URL + "/sso/crossapp/identity/native/getSsecFromTicket";
    /**
     * Unlike the NSSO addresses these are not final, so any code may replace them at runtime and
     * every later reader sees the new value.
     */
    public static String SSO_INDIATIMES_SIGNUP = "https://login.example/sso/InsertIntegraUserProfile?";
    public static String SSO_GET_USER_DATA = "http://profiles.example/mytimes/getUsersInfo?ssoids=<uuid>";
    public static String SSO_INDIATIMES_LOGIN = "https://login.example/sso/crossdomain/genericLogin?";
    public static String SSO_FACEBOOK_SIGNUP_LOGIN = "https://social.example/msocialsite/facebookresponse?";
    public static String SSO_GOOGLEPLUS_SIGNUP_LOGIN = "https://social.example/msocialsite/googleplusresponse?";
    public static String SSO_RESEND_VERIFICATION_MAIL = "https://login.example/sso/ProfileVerificationMailer?";
    public static String SSO_VALIDATE_TICKET = "https://login.example/sso/crossdomain/validateTicket?";
    public static String SSO_GET_TICKET_EXPIRY = "https://login.example/sso/crossdomain/getTicketExpiry?";
    public static String SSO_INDIATIMES_FORGOT_PASSWORD = "https://login.example/sso/RequestChangePassword?";
    /**
     * Parameter names used as keys in request bodies or maps for the NSSO endpoints.
     */
    public static final String NSSO_REQUEST_KEY_SSOID = "ssoid";
    public static final String NSSO_REQUEST_KEY_SSEC = "ssec";
    public static final String NSSO_REQUEST_KEY_TICKETID = "ticketId";
    public static final String NSSO_REQUEST_KEY_MOBILE = "mobile";
    public static final String NSSO_REQUEST_KEY_PASSWORD = "password";
    public static final String NSSO_REQUEST_KEY_EMAIL = "email";
    public static final String NSSO_REQUEST_KEY_OTP = "otp";
    public static final String NSSO_REQUEST_KEY_CONFIRM_PASSWORD = "confirmPassword";
    public static final String NSSO_REQUEST_KEY_FIRST_NAME = "firstName";
    public static final String NSSO_REQUEST_KEY_LAST_NAME = "lastName";
    public static final String NSSO_REQUEST_KEY_DOB = "dob";
    public static final String NSSO_REQUEST_KEY_CITY = "city";
    public static final String NSSO_REQUEST_KEY_GENDER = "gender";
    public static final String NSSO_REQUEST_KEY_SEND_OFFER = "isSendOffer";
    public static final String NSSO_REQUEST_KEY_NAME = "name";
    public static final String NSSO_REQUEST_KEY_NEW_PASSWORD = "newPassword";
    public static final String NSSO_REQUEST_KEY_OLD_PASSWORD = "oldPassword";
    /**
     * Null until setSSOConfig(Context) finds a site_id string resource in the host app.
     */
    public static String SITE_ID;
    /**
     * Stays false unless the app defines the is_lib_debuggable boolean resource.
     */
    public static Boolean IS_DEVELOPMENT = false;
    /**
     * Stays true unless the app defines the sendmail boolean resource with another value.
     */
    public static Boolean IS_SENDMAIL = true;
    public static String SSO_APP_PROVIDER_AUTHORITY;
    public static String CHANNEL_TILSDK_SSO;
    /**
     * Read by GooglePlusLogin when it builds sign-in options; null until loaded from the app's
     * default_web_client_id resource.
     */
    public static String GOOGLE_SIGN_IN_WEB_CLIENT_ID;

    public static void setSSOConfig(BusinessObject businessObject) {


    }

    /**
     * Each setting is looked up by resource name in the host app's own package, so the app
     * supplies these values by defining resources with the names below.
     */
    public static void setSSOConfig(Context mContext) {

        Resources mResources = mContext.getResources();
        String appPackage = mContext.getPackageName();
        // getIdentifier returns 0 when no resource of that name and type exists, in which case the
        // field keeps whatever value it already had.
        int site_id = mResources.getIdentifier("site_id", "string", appPackage);
        if (site_id != 0) {
            SITE_ID = mResources.getString(site_id);
        }
        int is_debuggable = mResources.getIdentifier("is_lib_debuggable", "bool", appPackage);
        if (is_debuggable != 0) {
            // For example, an app that defines is_lib_debuggable as true turns IS_DEVELOPMENT on;
            // one that omits it keeps the default false.
            IS_DEVELOPMENT = mResources.getBoolean(is_debuggable);
        }
        int is_sendmail = mResources.getIdentifier("sendmail", "bool", appPackage);
        if (is_sendmail != 0) {
            IS_SENDMAIL = mResources.getBoolean(is_sendmail);
        }
        int app_provider_authority = mResources.getIdentifier("sso_app_provider_authority", "string", appPackage);
        if (app_provider_authority != 0) {
            SSO_APP_PROVIDER_AUTHORITY = mResources.getString(app_provider_authority);
        }
        // The resource name tilsdk_sso_channel differs from the field it fills, so a rename on one
        // side has to be matched on the other.
        int channel = mResources.getIdentifier("tilsdk_sso_channel", "string", appPackage);
        if (channel != 0) {
            CHANNEL_TILSDK_SSO = mResources.getString(channel);
        }
        // This is the only place that fills the web client id.
        int web_client_id = mResources.getIdentifier("default_web_client_id", "string", appPackage);
        if (web_client_id != 0) {
            GOOGLE_SIGN_IN_WEB_CLIENT_ID = mResources.getString(web_client_id);
        }
    }

    /**
     * Names each kind of request the SSO flows can make.
     */
    public enum REQUEST_TYPE {
        CHECK_USER_EXISTS,
        SIGN_UP_INDIATIMES,
        SIGN_UP_INDIATIMES_MOBILE_ONLY,
        FACEBOOK_LOGIN,
        GOOGLEPLUS_LOGIN,
        INDIATIMES_LOGIN_EMAIL,
        INDIATIMES_LOGIN_MOBILE,
        LOGIN_WITH_GLOBAL_SESSION,
        RESEND_SIGN_UP_OTP,
        VERIFY_SIGN_UP_OTP,
        GET_LOGIN_OTP,
        GET_FORGOT_PASSWORD_OTP,
        VERIFY_FORGOT_PASSWORD_OTP,
        VERIFY_ADD_UPDATE_MOBILE_OTP,
        RENEW_LOGIN_SESSION,
        MIGRATE_PREVIOUS_USER_SESSION,
        GET_GLOBAL_SESSION,
        FETCH_LATEST_USER_DATA,
        CHANGE_PASSWORD,
        UPDATE_USER_DETAIL,
        UPDATE_PROFILE_PIC,
        ADD_UPDATE_MOBILE,
        ADD_UPDATE_EMAIL,
        VALIDATE_LOGIN_SESSION,
        LOGOUT
    }

    /**
     * Separates sessions of the older SSO from those of the TILSDK SSO.
     */
    public enum USER_TYPE {


        OLDSSO,
        TILSDK_SSO

    }

    /**
     * Names the login source a user came through.
     */
    public enum ClientType {


        FB,
        GOOGLE_PLUS,
        TWITTER,
        INDIATIMES,
        INDIATIMES_MOBILE,
        INDIATIMES_GLOBAL

    }

}
