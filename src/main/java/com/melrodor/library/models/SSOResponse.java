/*
 * Carries the outcome of one SSO request: the server's code, message, status and user object, read
 * from JSON with the user under the key data. It also holds two error codes set by the SDK, a
 * manager-level code and the server's error code. getErrorMsg turns them into user-facing text by
 * trying the server code first, then the manager code, then a stored message, and finally a
 * default. Both codes start at DEFAULT_FAILURE, so a response whose codes were never set yields
 * the default message.
 */
package com.melrodor.library.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class SSOResponse extends BusinessObject {
   /**
    * Fixed version id for Java serialization of this type.
    */
   private static final long serialVersionUID = 1L;

   /*******************************************
    * SDK errors
    * *****************************************/
   private static final String DEFAULT_ERROR_MSG = "We are unable to process your request right now.Please try later.";
   /**
    * Negative -40xx values are manager codes set through setSSOManagerErrorCode;
    * BaseSSOManager.loginWithSocial, for one, sets INTERNET_CONNECTION_FAILURE. Their numbers do
    * not follow declaration order (GOOGLE_PLUS_FAILURE is -4003 and TWITTER_FAILURE is -4004), so
    * callers should compare them by name.
    */
   public static final int DEFAULT_FAILURE = -4000;
   /**
    * Positive 4000-series codes differ from the negative ones only by sign: SDK_NOT_INITIALIZED is
    * 4000 while DEFAULT_FAILURE is -4000. getErrorMsg matches SDK_NOT_INITIALIZED and
    * NO_INTERNET_CONNECTION only against the server code, never against the manager code.
    */
   public static final int SDK_NOT_INITIALIZED = 4000;
   public static final int INTERNET_CONNECTION_FAILURE = -4001;
   public static final int FB_FAILURE = -4002;
   public static final int TWITTER_FAILURE = -4004;
   public static final int GOOGLE_PLUS_FAILURE = -4003;
   public static final int SSO_FB_FAILURE = -4005;
   public static final int SSO_TWITTER_FAILURE = -4007;
   public static final int SSO_GOOGLE_PLUS_FAILURE = -4006;
   public static final int SSO_INDIATIMES_FAILURE = -4008;
   public static final int SSO_VARIFICATION_MAIL_SENDING_FAILED = -4009;
   public static final int SSO_INDIATIMES_DEFUNCT_USER = -4011;
   public static final int SSO_INDIATIMES_NEW_USER = -4010;
   public static final int SSO_INDIATIMES_UNVERIFIED_USER = -4012;
   /**
    * This code, along with -4019 to -4021 and -4034 to -4036, has no case in getErrorMsg, so as a
    * manager code it falls through to the stored message.
    */
   public static final int SSO_CHECK_USER_EXISTS_FAILURE = -4013;
   public static final int SSO_SIGN_UP_INDIATIMES_FAILURE = -4014;
   public static final int SSO_SIGN_UP_INDIATIMES_MOBILE_ONLY_FAILURE = -4015;
   public static final int SSO_LOGIN_WITH_GLOBAL_SESSION_FAILURE = -4016;
   public static final int SSO_INDIATIMES_LOGIN_MOBILE_FAILURE = -4017;
   public static final int SSO_INDIATIMES_LOGIN_EMAIL_FAILURE = -4018;
   public static final int SSO_RENEW_LOGIN_SESSION_FAILURE = -4019;
   public static final int SSO_MIGRATE_PREVIOUS_USER_SESSION_FAILURE = -4020;
   public static final int SSO_GET_GLOBAL_SESSION_FAILURE = -4021;
   public static final int SSO_RESEND_SIGN_UP_OTP_FAILURE = -4022;
   public static final int SSO_VERIFY_SIGN_UP_OTP_FAILURE = -4023;
   public static final int SSO_GET_LOGIN_OTP_FAILURE = -4024;
   public static final int SSO_GET_FORGOT_PASSWORD_OTP_FAILURE = -4025;
   public static final int SSO_VERIFY_FORGOT_PASSWORD_OTP_FAILURE = -4026;
   public static final int SSO_VERIFY_ADD_UPDATE_MOBILE_OTP_FAILURE = -4027;
   public static final int SSO_CHANGE_PASSWORD_FAILURE = -4028;
   public static final int SSO_UPDATE_USER_DETAIL_FAILURE = -4029;
   public static final int SSO_UPDATE_PROFILE_PIC_FAILURE = -4030;
   public static final int SSO_ADD_UPDATE_MOBILE_FAILURE = -4031;
   public static final int SSO_ADD_UPDATE_EMAIL_FAILURE = -4032;
   public static final int SSO_GET_USER_DATA_FAILURE = -4033;
   public static final int SSO_GET_APP_SESSION_FAILURE = -4034;
   public static final int SSO_UPDATE_SOCIAL_APP_SESSION_FAILURE = -4035;
   public static final int SSO_VALIDATION_LOGIN_SESSION_FAILURE = -4036;
   /**
    * None of GLOBAL_SESSION_NOT_EXIST, NETWORK_ERROR, REQUEST_FAILED, SERVER_ERROR,
    * MEDIA_PERMISSION_DENIED or SECURITY_ISSUE has a message case, so they fall back like any
    * unknown code.
    */
   public static final int GLOBAL_SESSION_NOT_EXIST = 4004;
   public static final int NO_INTERNET_CONNECTION = 4001; 
   public static final int NETWORK_ERROR = 4003; 
   public static final int REQUEST_FAILED = 4002;
   public static final int SERVER_ERROR = 4007;
   public static final int MEDIA_PERMISSION_DENIED = 4010;

   public static final int SECURITY_ISSUE = 4008;
   /*******************************************
    * SSO Server errors
    *******************************************/

   public static final int TRANSACTION_ERROR = 400;
   /**
    * Server codes in the 400 to 445 range are compared against mServerErrorCode.
    * TRANSACTION_ERROR, INVALID_CHANNEL, NO_MEDIUM_TO_VERIFY, TOKEN_GENERATION_ERROR, SMS_FAILURE,
    * INDIATIMES_EMAIL, NOT_FOUND and the codes 437 to 441 have no message case and fall back to
    * the manager code.
    */
   public static final int INVALID_CHANNEL = 401;
   public static final int INVALID_MOBILE = 402;
   public static final int INVALID_EMAIL = 403;
   public static final int UNAUTHORIZED_ACCESS = 404;
   public static final int UNVERIFIED_EMAIL = 405;
   public static final int UNVERIFIED_MOBILE = 406;
   public static final int UNREGISTERED_EMAIL = 407;
   public static final int UNREGISTERED_MOBILE = 408;
   public static final int NO_MEDIUM_TO_VERIFY = 409;
   public static final int INVALID_IDENTIFIER = 410;
   public static final int TOKEN_GENERATION_ERROR = 411;
   public static final int SMS_FAILURE = 412;
   public static final int INVALID_REQUEST = 413;
   public static final int WRONG_OTP = 414;
   public static final int EXPIRED_OTP = 415;
   public static final int LIMIT_EXCEEDED = 416;

   public static final int INVALID_PASSWORD = 417;
   public static final int PASSWORD_MATCHES_LAST_THREE = 418;
   public static final int WRONG_PASSWORD = 419;
   public static final int INVALID_NAME = 420;
   public static final int INVALID_GENDER = 421;
   public static final int ALREADY_REGISTERED_EMAIL = 422;
   public static final int ALREADY_REGISTERED_MOBILE = 423;
   public static final int INVALID_OTP = 424;
   public static final int WRONG_OTP_PASSWORD = 425;
   public static final int INVALID_USERID = 426;
   public static final int PROXY_OR_DEFUNC_EMAIL = 427;
   public static final int INDIATIMES_EMAIL = 428;
   public static final int ALREADY_REGISTERED_USER = 429;
   public static final int PASSWORD_MISMATCH = 430;
   public static final int INVALID_DOB = 431;
   public static final int BLOCKED_MOBILE = 432;
   public static final int ALREADY_VERIFIED = 433;
   public static final int NOT_FOUND = 434;
   public static final int ADD_EMAIL_MAX_LIMIT_EXCEEDED = 435;
   public static final int FIRST_NAME_BLANK = 436;
   public static final int INVALID_OAUTH_SITE_ID = 437;
   public static final int ALREADY_MAPPED = 438;
   public static final int INVALID_ACCESS_TOKEN = 439;
   public static final int INVALID_OAUTH_ID = 440;
   public static final int EXTERNAL_API_ERROR = 441;
   public static final int IMAGE_UPLOAD_UNSUCCESSFUL = 442;
   public static final int EMPTY_IMAGE = 443;
   public static final int ERROR_IMPORTING_IMAGE = 444;
   public static final int IMAGE_NOT_FOUND = 445;
   /**
    * None of these 2xx codes matches any case in getErrorMsg, so a response carrying one shows the
    * manager-code text, the stored message or the default.
    */
   public static final int USER_VERIFIED_EMAIL = 213;	
   public static final int USER_VERIFIED_MOBILE = 212;
   public static final int USER_UNVERIFIED_MOBILE = 206;
   public static final int USER_UNVERIFIED_EMAIL = 205;
   public static final int USER_UNREGISTERED_EMAIL = 215;
   public static final int USER_UNREGISTERED_MOBILE = 214;
   public static final int USER_PROXY_OR_DEFUNC_EMAIL = 216;
   
   
   /**
    * code, message and status have no setters in this class, so they are set only by
    * deserialization and stay null otherwise.
    */
   private String code;
   private String message;
   private String status;
   /**
    * Gson maps the response's JSON key data onto this field; setUser can also replace it.
    */
   @SerializedName("data")
   private User user;

   /**
    * Starting at DEFAULT_FAILURE (-4000), which matches no server case, lets the manager switch
    * decide, and it returns DEFAULT_ERROR_MSG unless a code has been set.
    */
   private int mSsoManagerErrorCode = DEFAULT_FAILURE;
   private int mServerErrorCode = DEFAULT_FAILURE;
   /**
    * Free-form text used only when neither code maps to a message.
    */
   private String mErrorMsg = DEFAULT_ERROR_MSG;

   public String getCode() {
      return code;
   }

   /**
    * For example, server code 414 gives "Incorrect OTP entered. Try again!" whatever the manager
    * code is. Server code 400 has no case, so with manager code -4023 the result is "OTP
    * verification failed", and with the unmatched -4013 the stored mErrorMsg is returned. A
    * constant added to either switch must differ from every existing label there, because Java
    * rejects duplicate case constants.
    */
   public String getErrorMsg() {
      switch (mServerErrorCode) {
         case INVALID_MOBILE:
            return "Please enter a valid mobile number";
         case INVALID_EMAIL:
            return "Please enter a valid email id";
         case UNAUTHORIZED_ACCESS:
            return "You are not authorized to do the operation";
         case UNVERIFIED_EMAIL:
            return "Email id is unverified, try with mobile number";
         case UNVERIFIED_MOBILE:
            return "This mobile is unverified";
         case UNREGISTERED_EMAIL:
            return "This email is unregistered";
         case UNREGISTERED_MOBILE:
            return "This mobile is unregistered";
         case INVALID_IDENTIFIER:
            return "Please enter a valid entry";
         case INVALID_REQUEST:
            return "Invalid request. Try again";
         case WRONG_OTP:
            return "Incorrect OTP entered. Try again!";
         case EXPIRED_OTP:
            return "OTP has expired. Try again!";
         case LIMIT_EXCEEDED:
            return "You have exceeded the maximum attempts";
         case INVALID_PASSWORD:
            return "Invalid password encountered";
         case PASSWORD_MATCHES_LAST_THREE:
            return "Your password matches last three. Try again!";
         case WRONG_PASSWORD:
            return "You have entered wrong password";
         case INVALID_NAME:
            return "Invalid name entered";
         case INVALID_GENDER:
            return "Please select gender";
         case ALREADY_REGISTERED_EMAIL:
            return "This email is already registered";
         case ALREADY_REGISTERED_MOBILE:
            return "This mobile is already registered";
         case INVALID_OTP:
            return "Invalid OTP entered";
         case WRONG_OTP_PASSWORD:
            return "Incorrect password/otp entered. Try again!";
         case INVALID_USERID:
            return "Invalid User";
         case PROXY_OR_DEFUNC_EMAIL:
            return "This email is not functioning";
         case ALREADY_REGISTERED_USER:
            return "This user already exists";
         case PASSWORD_MISMATCH:
            return "Password didn't match";
         case INVALID_DOB:
            return "Invalid Date of Birth";
         case BLOCKED_MOBILE:
            return "Please enter valid mobile number";
         case ALREADY_VERIFIED:
            return "Already verified!";
         case ADD_EMAIL_MAX_LIMIT_EXCEEDED:
            return "You have exceeded maximum limits to add email";
         case FIRST_NAME_BLANK:
            return "First Name is blank";
         case IMAGE_UPLOAD_UNSUCCESSFUL:
            return "Image Upload failed. Try again!";
         case EMPTY_IMAGE:
            return "Invalid image";
         case ERROR_IMPORTING_IMAGE:
            return "Error in downloading image";
         case IMAGE_NOT_FOUND:
            return "No image found";
         case NO_INTERNET_CONNECTION:
            return "No Internet, please check to your network connection.";
         case SDK_NOT_INITIALIZED:
            return "TIL SDK Not Initialized";
         default:
            // No message for the server code: fall back to the SDK error code
            switch (mSsoManagerErrorCode) {
               case DEFAULT_FAILURE:
                  return DEFAULT_ERROR_MSG;
               case INTERNET_CONNECTION_FAILURE:
                  return "No Internet, please check to your network connection.";
               case FB_FAILURE:
                  return "Facebook Failure";
               case TWITTER_FAILURE:
                  return "Twitter Failure";
               case GOOGLE_PLUS_FAILURE:
                  return "Google Failure while SSO";
               case SSO_FB_FAILURE:
                  return "Facebook Failure while SSO";
               case SSO_TWITTER_FAILURE:
                  return "Twitter Failure";
               case SSO_GOOGLE_PLUS_FAILURE:
                  return "Google Failure while SSO";
               case SSO_INDIATIMES_FAILURE:
                  return "Indiatims Failure";
               case SSO_VARIFICATION_MAIL_SENDING_FAILED:
                  return "Verification mail sending failed";
               case SSO_INDIATIMES_NEW_USER:
                  return "User doesn't Exist";
               case SSO_INDIATIMES_DEFUNCT_USER:
                  return "User account is not functioning";
               case SSO_INDIATIMES_UNVERIFIED_USER:
                  return "User account is not verified";
               case SSO_SIGN_UP_INDIATIMES_FAILURE:
                  return "Sign up failed!";
               case SSO_SIGN_UP_INDIATIMES_MOBILE_ONLY_FAILURE:
                  return "Sign up with mobile failed!";
               case SSO_LOGIN_WITH_GLOBAL_SESSION_FAILURE:
                  return "Login with global account failed";
               case SSO_INDIATIMES_LOGIN_MOBILE_FAILURE:
                  return "Login with mobile failed";
               case SSO_INDIATIMES_LOGIN_EMAIL_FAILURE:
                  return "Login with email failed";
               // The three OTP-sending failures share one text, and the three verification
               // failures below do the same.
               case SSO_RESEND_SIGN_UP_OTP_FAILURE:
               case SSO_GET_LOGIN_OTP_FAILURE:
               case SSO_GET_FORGOT_PASSWORD_OTP_FAILURE:
                  return "OTP sending failed";
               case SSO_VERIFY_SIGN_UP_OTP_FAILURE:
               case SSO_VERIFY_ADD_UPDATE_MOBILE_OTP_FAILURE:
               case SSO_VERIFY_FORGOT_PASSWORD_OTP_FAILURE:
                  return "OTP verification failed";
               case SSO_CHANGE_PASSWORD_FAILURE:
                  return "Password couldn't be changed";
               case SSO_UPDATE_USER_DETAIL_FAILURE:
                  return "Details couldn't be updated";
               case SSO_UPDATE_PROFILE_PIC_FAILURE:
                  return "Picture couldn't be changed";
               case SSO_ADD_UPDATE_MOBILE_FAILURE:
                  return "Mobile couldn't be updated";
               case SSO_ADD_UPDATE_EMAIL_FAILURE:
                  return "Email id couldn't be updated";
               case SSO_GET_USER_DATA_FAILURE:
                  return "Failed to fetch user details";
               default:
                  // An empty message or the literal text "null" is replaced by the default, so
                  // setErrorMsg(null) yields DEFAULT_ERROR_MSG.
                  if ((TextUtils.isEmpty(mErrorMsg)) || (mErrorMsg.equalsIgnoreCase("null"))) {
                     return DEFAULT_ERROR_MSG;
                  }
                  return mErrorMsg;
            }
      }
   }

   public String getMessage() {
      return message;
   }

   /**
    * Raw value without any mapping, to be compared against the constants above.
    */
   public int getSSOManagerErrorCode() {
      return mSsoManagerErrorCode;
   }

   public int getServerErrorCode() {
      return mServerErrorCode;
   }

   public String getStatus() {
      return status;
   }

   public User getUser() {
      return user;
   }

   /**
    * Consulted only when neither code maps to a message.
    */
   public void setErrorMsg(String errorMsg) {
      mErrorMsg = errorMsg;
   }

   /**
    * Setting a known manager code changes the text only when the server code has no case of its
    * own.
    */
   public void setSSOManagerErrorCode(int ssoManagerErrorCode) {
      mSsoManagerErrorCode = ssoManagerErrorCode;
   }

   /**
    * A server code that has a case overrides whatever the manager code says.
    */
   public void setServerErrorCode(int serverErrorCode) {
      mServerErrorCode = serverErrorCode;
   }

   public void setUser(User user) {
      this.user = user;
   }

   @Override
   public String toString() {
      // Prints the raw stored mErrorMsg rather than the mapped text from getErrorMsg, so it can
      // differ from what users see.
      return "SSO Failure Response(serverCode:" + mServerErrorCode + " SsoManagerErrorCode:" + mSsoManagerErrorCode
            + " ErrorMsg:" + mErrorMsg;
   }
}
