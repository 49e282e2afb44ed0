/*
 * Keeps the signed-in SSO user for an Android app and defines the operations a concrete manager
 * must implement for login, sign-up, OTP and profile calls. The current user lives in mCurrentUser
 * and is also stored as a serialized object under the shared-preference key CURRENT_USER.
 * setUserInLocalCache writes both copies, checkCurrentUserFromPref reads the field first and falls
 * back to preferences, and logout clears both. checkCurrentUser uses the subclass hooks to choose
 * between returning the cached user, renewing an expired session, migrating an old user or logging
 * out. Session age is measured from the login time stamped when the user is cached, and expiry is
 * only reported while the device has a network connection.
 */
package com.melrodor.library.manager;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.library.util.DeviceResourceManager;
import com.library.util.Serializer;
import com.melrodor.library.clients.FacebookLogin;
import com.melrodor.library.clients.GooglePlusLogin;
import com.melrodor.library.configs.SSOConstants;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;

import java.util.ArrayList;
import java.util.Date;

public abstract class BaseSSOManager {

    /**
     * Shared-preference key under which the serialized User is written, read and cleared;
     * setUserInLocalCache, checkCurrentUserFromPref and both logout methods must agree on it.
     */
    protected static final String CURRENT_USER = "current_user";
    private static final String EMPTY_JSON_STRING = "{}";
    protected static final String TAG = "SSOManager";
    protected Boolean loggingEnabled = true;
    /**
     * Social client chosen by the last loginWithSocial call; setUserInLocalCache copies it onto
     * the user when it is not null, and both logout methods reset it.
     */
    protected SSOConstants.ClientType mClientType;
    protected User mCurrentUser;
    protected String mSocialPicUrl;

    protected ProgressDialog mProgressDialog;

    protected boolean isInternalLogin = false;
    protected ArrayList<String> extraFbPermissionList = null;


    /**
     * Callback for logout; logout calls it with true once the local state and both social sessions
     * have been cleared.
     */
    public interface OnLogutProcessed {
        void onLogout(final Boolean success);
    }

    public interface OnSSORequest {
        void onSuccess();

        void onFailure(SSOResponse response);
    }

    public interface OnSSORequestWithUser {
        void onSuccess(User user);

        void onFailure(SSOResponse response);
    }

    public interface OnRequestProcessed {
        void onSuccess(SSOResponse response);

        void onFailure(SSOResponse response);
    }

    /**
     * Called by checkCurrentUser when a cached user needs no migration but its session has
     * expired; the implementation must call the given callback itself, because checkCurrentUser
     * returns nothing.
     */
    protected abstract void renewLoginSession(final Context context, final OnSSORequestWithUser onSSORequestWithUser);

    /**
     * Decides which branch checkCurrentUser takes for a cached user: true sends a live session to
     * migratePreviousUser and an expired one to logout.
     */
    protected abstract boolean isMigrationNeeded(User user);

    protected abstract void migratePreviousUser(final Context context, User user,
                                                final OnSSORequestWithUser onSSORequestWithUser);

    /**
     * Invoked by loginWithSocial for GOOGLE_PLUS, and loginWithFB for FB, after the network and
     * SITE_ID checks have passed.
     */
    protected abstract void loginWithGooglePlus(final Context context, final OnSSORequestWithUser onSSORequestWithUser);

    protected abstract void loginWithFB(final Context context, final OnSSORequestWithUser onSSORequestWithUser);

    /**
     * loginWithSocial passes no context or callback here, so a Twitter login must report its
     * result by its own means.
     */
    protected abstract void loginWithTwitter();

    public abstract void loginWithIndiaTimes(final Context context, final String identifier, final String password,
                                             final OnSSORequestWithUser onSSORequestWithUser);

    public abstract void loginWithGlobalUser(final Context context,
                                             final OnSSORequestWithUser onSSORequestWithUser);

    public abstract void checkUserExists(final Context context, final String identifier,
                                         final OnRequestProcessed onRequestProcessed);

    public abstract void signUpWithIndiaTimes(final Context context, final String firstname, final String lastname,
                                              final String email, final String dob, final String mobile,
                                              final boolean isFbOnlyUser, final OnSSORequest onSSORequest);

    public abstract void signUpWithIndiaTimesMobileOnly(final Context context, final String mobile, final String medium,
                                                        final String channel, final OnSSORequest onSSORequest);

    public abstract void verifySignUpWithOTP(final Context context, final String identifier, final String email,
                                             final String otp, final OnSSORequestWithUser onSSORequest);


    public abstract void resendSignUpOTP(final Context context, final String identifier, final String medium,
                                         final OnSSORequest onSSORequest);

    public abstract void getLoginOtp(final Context context, final String identifier, final OnSSORequest onSSORequest);

    public abstract void getForgotPasswordOTP(final Context context, final String identifier,
                                              final OnSSORequest onSSORequest);

    public abstract void verifyForgotPasswordOTP(final Context context, final String identifier, final String otp,
                                                 final String newPassword, final OnSSORequest onSSORequest);

    public abstract void getLatestUserData(final Context context, final OnSSORequestWithUser onSSORequest);

    public abstract void fetchLatestUserData(Context context, OnSSORequestWithUser onSSORequest);

    public abstract void changePassword(final Context context, final String oldPassword, final String newPassword,
                                        final OnSSORequest onSSORequest);

    public abstract void updateUserDetail(final Context context, final String firstName, final String lastName,
                                          final String dob, final String gender, final OnSSORequestWithUser onSSORequest);

    public abstract void updateProfilePic(final Context context, final OnSSORequestWithUser onSSORequest);

    public abstract void addUpdateMobile(final Context context, final String mobile,
                                         final OnSSORequestWithUser onSSORequest);

    public abstract void verifyAddedOrUpdatedMobile(final Context context, final String mobile, final String otp,
                                                    final OnSSORequestWithUser onSSORequest);

    public abstract void addUpdateEmail(final Context context, final String email,
                                        final OnSSORequestWithUser onSSORequest);

    public abstract void validateLoginSession(final Context context, final OnSSORequest onSSORequest);

    public abstract void verifyAddedOrUpdatedEmail(final Context context, final String email, final String otp,
                                                   final OnSSORequestWithUser onSSORequest);

    public abstract void init(final Application application);

    public abstract void getGlobalSession(final Context context, final OnSSORequestWithUser onSSORequest);

    public abstract void releaseResources();

    /**
     * Filled lazily by hasInternetAccess from the first Context it receives and reused for every
     * later check.
     */
    private ConnectivityManager mCM;

    /**
     * Resolves the current user and answers through the callback, either directly or via the
     * subclass hooks, with onSuccess(null) meaning no usable session. No stored user gives
     * onSuccess(null). A user needing no migration gets onSuccess(user) if its session is live and
     * goes to renewLoginSession if it has expired. A user needing migration goes to
     * migratePreviousUser if its session is live.
     */
    public void checkCurrentUser(Context context, final OnSSORequestWithUser onSSORequestWithUser) {
        mCurrentUser = checkCurrentUserFromPref(context);
        if (mCurrentUser == null) {
            onSSORequestWithUser.onSuccess(null);
        } else if (!isMigrationNeeded(mCurrentUser)) {
            if (!hasSSOExpired(mCurrentUser, context)) {
                onSSORequestWithUser.onSuccess(mCurrentUser);
            } else {
                renewLoginSession(context, onSSORequestWithUser);
            }
        } else if (!hasSSOExpired(mCurrentUser, context)) {
            migratePreviousUser(context, mCurrentUser, onSSORequestWithUser);
        } else {
            // An expired session of an old user is not migrated; the user is logged out instead
            logout(context, new OnLogutProcessed() {
                @Override
                public void onLogout(Boolean success) {
                    onSSORequestWithUser.onSuccess(null);
                }
            });
        }
    }

    /**
     * Session lifetime of 25 days, compared in seconds as 25 * 24 * 60 * 60 = 2,160,000.
     */
    private static final int SSO_TCKT_EXPIRATION_TIME_DAYS = 25;


    /**
     * True only when a user is stored and hasSSOExpired reports no expiry; the second lookup hits
     * the field cached by the first. Because expiry is ignored offline, a 30-day-old session still
     * counts as logged in when there is no network.
     */
    public boolean isUserLoggedIn(Context context) {
        if ((checkCurrentUserFromPref(context) == null)
                || (hasSSOExpired(checkCurrentUserFromPref(context), context)))
            return false;
        else
            return true;
    }

    /**
     * Returns the in-memory user if set; otherwise it deserializes the CURRENT_USER preference and
     * caches the result, which may be null. Once the field is set, preferences are not read again
     * until a logout clears it.
     */
    public User checkCurrentUserFromPref(Context context) {
        if (mCurrentUser != null) {
            return mCurrentUser;
        } else {
            mCurrentUser = (User) Serializer.deserialize(
                    new DeviceResourceManager(context.getApplicationContext())
                            .getDataFromSharedPref(CURRENT_USER));
            return mCurrentUser;
        }
    }

    /**
     * Starts a social login for the given client type. Without a network connection the
     * callback gets a failure right away.
     *
     * @param context
     * @param socialType ClientType of the login to use: FB, GOOGLE_PLUS or TWITTER
     * @param callback   listener which gets a success or failure object. On success a
     *                   nullable User object is returned.
     */
    public void loginWithSocial(Context context, SSOConstants.ClientType socialType, final OnSSORequestWithUser callback) {
        // Fails fast when offline with INTERNET_CONNECTION_FAILURE, before mClientType or anything
        // else has been changed.
        if (!hasInternetAccess(context)) {
            SSOResponse res = new SSOResponse();
            res.setSSOManagerErrorCode(SSOResponse.INTERNET_CONNECTION_FAILURE);

            callback.onFailure(res);
            return;
        }

        // SITE_ID must be configured before any social login. Development builds throw here, while
        // other builds return without ever calling the callback.
        if (SSOConstants.SITE_ID == null) {
            if (SSOConstants.IS_DEVELOPMENT) {
                throw new NullPointerException("You must call AppConstatnts.setSSOConfig from." +
                        "See AppConstatns.setSSOConfig");
            } else {
                return;
            }
        }

        // Stored before dispatch so that setUserInLocalCache stamps this client type on the user
        // the login produces. A null type is stored too; in that case, and for any type outside
        // the three cases, no login starts and the callback is never called.
        mClientType = socialType;
        if (mClientType != null) {
            switch (socialType) {
                case FB:
                    loginWithFB(context, callback);
                    break;
                case GOOGLE_PLUS:
                    loginWithGooglePlus(context, callback);
                    break;
                case TWITTER:
                    loginWithTwitter();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads the user through SSOManagerFactory's instance rather than this object, and returns
     * true only for the FB or GOOGLE_PLUS client types; a null user or any other type gives false.
     */
    public boolean isLoggedinWithSocial(Context context) {
        User currentUser = SSOManagerFactory.getInstance().checkCurrentUserFromPref(context);
        if (currentUser == null) {
            return false;
        } else if (currentUser.getClientType() == SSOConstants.ClientType.FB
                || currentUser.getClientType() == SSOConstants.ClientType.GOOGLE_PLUS) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears the in-memory session fields, the persisted user and the Facebook and Google
     * sessions, then reports true if a callback was given. After this, checkCurrentUserFromPref
     * finds the field empty and goes back to preferences.
     */
    public void logout(Context context, final OnLogutProcessed onSSORequest) {
        isInternalLogin = false;
        mCurrentUser = null;
        mClientType = null;
        mSocialPicUrl = null;
        DeviceResourceManager deviceResourceManager = new DeviceResourceManager(context.getApplicationContext());
        deviceResourceManager.clearSharedPref(CURRENT_USER);
        FacebookLogin.getInstance().logout();
        GooglePlusLogin.getInstance().logout(context);

        if (onSSORequest != null) {
            onSSORequest.onLogout(true);
        }
    }

    /**
     * Does the same clearing as logout but without notifying any callback.
     */
    public void logoutSensitiveUser(Context context) {
        isInternalLogin = false;
        mCurrentUser = null;
        mClientType = null;
        mSocialPicUrl = null;
        DeviceResourceManager deviceResourceManager = new DeviceResourceManager(context.getApplicationContext());
        deviceResourceManager.clearSharedPref(CURRENT_USER);
        FacebookLogin.getInstance().logout();
        GooglePlusLogin.getInstance().logout(context);

    }

    /**
     * Returns true only when the session is older than 25 days and the device has a network
     * connection; offline, an old session is kept. Age is the current time minus the login time in
     * milliseconds, divided by 1000: a login 26 days ago gives 2,246,400 s, which is above the
     * 2,160,000 s limit. Any exception, such as one from a null user, leaves the result false.
     */
    private Boolean hasSSOExpired(User user, Context context) {
        boolean hasSSOExpired = false;
        try {
            long tktAge = 0;

            long diff = new Date().getTime() - user.getLoginTime();
            tktAge = (int) (diff / 1000);

            if (tktAge > (SSO_TCKT_EXPIRATION_TIME_DAYS * 24 * 60 * 60)) {

                if (hasInternetAccess(context)) {
                    hasSSOExpired = true;
                } else {
                    hasSSOExpired = false;
                }
            }
        } catch (Exception ed) {
        }

        return hasSSOExpired;
    }

    /**
     * Stamps the current time as the login time that hasSSOExpired measures from and copies the
     * chosen social client type if one is set. The cached field is updated before the asynchronous
     * preference write, so readers see the new user at once.
     */
    protected void setUserInLocalCache(User user, Context context) {
        user.setLoginTime(new Date().getTime());
        if (mClientType != null) {
            user.setClientType(mClientType);
        }
        mCurrentUser = user;
        new DeviceResourceManager(context.getApplicationContext())
                .addToSharedPrefAsync(CURRENT_USER, Serializer.serialize(user));
    }

    /**
     * Shows at most one dialog: a new one is created only when none exists or the last one is no
     * longer showing. If ProgressDialog.show throws, the field is cleared so that a later call can
     * try again.
     */
    protected void showProgressDialog(final Context context, String message) {
        try {
            if ((mProgressDialog == null) || !mProgressDialog.isShowing()) {
                mProgressDialog = ProgressDialog.show(context, "", message);
                mProgressDialog.setCancelable(true);
            }
        } catch (Exception ex) {
            mProgressDialog = null;
        }
    }

    /**
     * The finally block drops the reference even if dismiss throws, so the next showProgressDialog
     * creates a fresh dialog.
     */
    protected void hideProgressDialog() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception ex) {
        } finally {
            mProgressDialog = null;
        }
    }

    /**
     * Takes the first space-separated word of the trimmed name, so "Alpha Beta Gamma" gives
     * "Alpha". Null, empty or blank input gives an empty string.
     */
    protected String getFirstName(String name) {
        String firstName = "";
        if (name == null)
            return firstName;
        String[] names = name.trim().split(" ");
        if (names.length > 0) {
            firstName = names[0].trim();
        }
        return firstName;
    }

    /**
     * Joins every word after the first with single spaces and skips the empty pieces that repeated
     * spaces produce. "Alpha  Beta Gamma" splits into Alpha, "", Beta and Gamma, and gives "Beta
     * Gamma". A single word, null or blank input gives an empty string.
     */
    protected String getLastName(String name) {
        String lastName = "";
        if (name == null)
            return lastName;
        String[] names = name.trim().split(" ");
        if (names.length > 1) {
            ArrayList<String> list = new ArrayList<String>();
            for (int i = 1; i < names.length; i++) {
                if (!TextUtils.isEmpty(names[i])) {
                    list.add(names[i]);
                }
            }
            if ((list != null) && (list.size() > 0)) {
                for (String string : list)
                    lastName = lastName + string + " ";

            }
        }
        // Removes the trailing space added after the last word.
        lastName = lastName.trim();
        return lastName;
    }

    /**
     * Counts a network that is connected or still connecting as access; having no active network
     * gives false.
     */
    protected boolean hasInternetAccess(Context context) {
        if (mCM == null)
            mCM = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = mCM.getActiveNetworkInfo();

        if ((netInfo != null) && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
}
