/*
 * Implements the BaseSSOManager operations (login, sign-up, OTP, profile edits, session renewal
 * and logout) by calling methods on a.L() and turning each callback into either a User or an
 * SSOResponse for the caller's listener. Most public methods run assertInitSSOSDK, show a progress
 * dialog, then pass an anonymous callback to a.L(). Failure branches hide the dialog and go
 * through prepareFailureResponse, which stores a server code and a per-request manager code.
 * Successful logins, verifications and renewals end in getAndSetUserDetails, then getUserDetails,
 * which fills a fresh User, caches it and reports it. State such as mClientType and mSocialPicUrl
 * lives on the single instance, so a value set by one flow carries into later flows.
 */
package com.melrodor.library.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.FacebookException;
import com.melrodor.library.clients.FacebookLogin;
import com.melrodor.library.clients.GooglePlusLogin;
import com.melrodor.library.configs.SSOConstants;
import com.melrodor.library.configs.SSOConstants.ClientType;
import com.melrodor.library.configs.SSOConstants.REQUEST_TYPE;
import com.melrodor.library.configs.SSOConstants.USER_TYPE;
import com.melrodor.library.models.FBUser;
import com.melrodor.library.models.GooglePlusUser;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;

import f.e.a.c.a0;
import f.e.a.c.e_2;
import f.e.a.c.f_2;
import f.e.a.c.h_2;
import f.e.a.c.i_2;
import f.e.a.c.j_2;
import f.e.a.c.k_2;
import f.e.a.c.l_2;
import f.e.a.c.m;
import f.e.a.c.n;
import f.e.a.c.o;
import f.e.a.c.p;
import f.e.a.c.q;
import f.e.a.c.r;
import f.e.a.c.s;
import f.e.a.c.v;
import f.e.a.c.w;
import f.e.a.c.x;
import f.e.a.c.y;
import f.e.a.c.z;
import f.e.a.h.b_2;
import f.e.a.h.c_2;
import f.e.a.h.g_2;

import h.a.a.a;
import h.a.a.b.d_2;

/**
 * Singleton subclass of BaseSSOManager. The constructor is private, so callers reach it only
 * through getInstance, and every flow in the process shares the mutable fields below, including
 * inherited ones such as mClientType, mSocialPicUrl and isInternalLogin.
 */
class SSOManagerV2 extends BaseSSOManager {
    /**
     * Client label passed, together with the Facebook auth token and user id, to a.L().r on first
     * login and to a.L().C on renewal. It is sent verbatim.
     */
    private static final String CLIENT_FACEBOOK = "Facebook";
    /**
     * Client label passed with the Google id token and Google id to the same a.L().r and a.L().C
     * calls as the Facebook label. Its spelling and case differ from CLIENT_FACEBOOK, and both are
     * sent exactly as written.
     */
    private static final String CLIENT_GOOGLE_PLUS = "googleplus";
    /**
     * Created lazily in getInstance. No code in this class ever resets it to null.
     */
    private static SSOManagerV2 mInstance = null;
    /**
     * Selects the social-login route in loginWithFB, loginWithGooglePlus and renewLoginSession.
     * When true, a.L() drives the whole social login. When false, FacebookLogin or GooglePlusLogin
     * first obtains a token, which is then handed to a.L().
     */
    private boolean mSocialLoginViaSSOSdk = false;
    /**
     * Passed unchanged as one of the consent arguments of both sign-up calls, alongside
     * mTermAccepted and mTimesPointsPolicy.
     */
    private String misDataAllowed = null;
    /**
     * Sent as the boolean argument of a.L().r in both social paths. The Facebook path and the
     * Google Plus path both use it, despite the name.
     */
    private boolean mUserMobileFacebook = false;
    /**
     * Forwarded, together with the two neighbouring fields, to a.L().y in signUpWithIndiaTimes and
     * to a.L().z in signUpWithIndiaTimesMobileOnly.
     */
    private String mTermAccepted = null;
    /**
     * The third consent value appended to both sign-up calls, after mTermAccepted and
     * misDataAllowed.
     */
    private String mTimesPointsPolicy = null;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private SSOManagerV2() {
    }

    // Initializes the SSO SDK when it has not been initialized yet.
    private void assertInitSSOSDK(Context context) {
        // Any exception from the check or from init is printed and swallowed. Callers therefore
        // continue to their own a.L() call even when initialization failed.
        try {
            // Only the boolean result of a.L().f decides whether init runs. The callback bodies
            // are empty, so asynchronous outcomes of this check are ignored.
            if (!a.L().f(new o() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(c_2 loginSdkError) {
                }

                @Override
                public void onSdkFailure(d_2 ssoError) {
                }
            })) {
                // init expects an Application. The cast is applied to getApplicationContext, so an
                // Activity or any other Context may be passed in.
                init((Application) context.getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the lazily created instance. The method is synchronized on the class, and the inner
     * block locks the same class monitor, so at most one instance is built even with concurrent
     * first calls.
     */
    public static synchronized SSOManagerV2 getInstance() {
        SSOManagerV2 sSOManagerV2;
        synchronized (SSOManagerV2.class) {
            if (mInstance == null) {
                mInstance = new SSOManagerV2();
            }
            sSOManagerV2 = mInstance;
        }
        return sSOManagerV2;
    }

    /**
     * Creates an empty User tagged USER_TYPE.TILSDK_SSO. isMigrationNeeded returns false only for
     * that type, so users built here and later cached are not migrated again by
     * validateLoginSession.
     */
    private User getNewTILSDKSSOUser() {
        User currentUser = new User();
        currentUser.setTypeUser(USER_TYPE.TILSDK_SSO);
        return currentUser;
    }

    /**
     * Facebook login driven entirely by a.L().i. On success the dialog is hidden first and then
     * getAndSetUserDetails runs, so the profile fetch continues with no dialog visible.
     */
    private <T extends BaseSSOManager.OnSSORequestWithUser> void loginToFbViaSSOSdk(final Context context, final T onSSORequestWithUser, final REQUEST_TYPE requestType) {
        assertInitSSOSDK(context);
        showProgressDialog(context, "Signing in via Facebook...");
        a.L().i(new s() {
            @Override
            public void onLoginSuccess() {
                SSOManagerV2.this.hideProgressDialog();
                SSOManagerV2.this.getAndSetUserDetails(context, requestType, onSSORequestWithUser);
            }

            @Override
            public void onLoginFailure(c_2 loginSdkError) {
                SSOManagerV2.this.hideProgressDialog();
                // A null error still yields a failure, with -4005 as the server code. With
                // FACEBOOK_LOGIN the manager code is -4002 in both branches, so only the server
                // code and the message tell the two cases apart.
                if (loginSdkError != null) {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, loginSdkError.a, loginSdkError.b));
                } else {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4005, ""));
                }
            }

            @Override
            public void onSdkFailure(d_2 ssoError) {
                SSOManagerV2.this.hideProgressDialog();
                if (ssoError != null) {
                    // SDK-level failures carry their code in a_4 rather than a. Both error kinds
                    // pass their b as the message.
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, ssoError.a_4, ssoError.b));
                } else {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4005, ""));
                }
            }
        });
    }

    /**
     * Two-step Facebook login. FacebookLogin signs the user in, its onLoginSuccess passes the
     * token, user id and CLIENT_FACEBOOK to a.L().r, and only when that succeeds are the user
     * details fetched. context must be an Activity, or the cast throws ClassCastException.
     */
    private <T extends BaseSSOManager.OnSSORequestWithUser> void loginToFbWithFacebookSdk(final Context context, final T onSSORequestWithUser, final REQUEST_TYPE requestType) {
        assertInitSSOSDK(context);
        FacebookLogin facebookLogin = FacebookLogin.getInstance();
        // With a null list, setExtraFacebookPermissions is not called.
        if (this.extraFbPermissionList != null) {
            facebookLogin.setExtraFacebookPermissions(this.extraFbPermissionList);
        }
        facebookLogin.login((Activity) context, new FacebookLogin.OnFBLoginListner() {
            @Override
            public void onCancel() {
                SSOManagerV2.this.hideProgressDialog();
                // A cancel reports -4002 as the server code and then logs out. With FACEBOOK_LOGIN
                // the manager code is also -4002.
                onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4002, ""));
                // Uses this class's logout, which shows its own "Logging out..." dialog. The
                // cancel path therefore ends with that dialog until the logout callback hides it,
                // and the empty listener discards the result.
                SSOManagerV2.this.logout(context, new BaseSSOManager.OnLogutProcessed() {
                    @Override
                    public void onLogout(Boolean status) {
                    }
                });
            }

            @Override
            public void onLoginFailed(FacebookException error) {
                SSOManagerV2.this.hideProgressDialog();
                String strErr = "";
                if (error != null) {
                    // The exception's toString becomes the message. prepareFailureResponse stores
                    // a message only when it is non-empty, so a null exception leaves no message.
                    strErr = error.toString();
                }
                onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4002, strErr));
            }

            @Override
            public String onLoginSuccess(FBUser fbUser) {
                // Remembered so that getUserDetails prefers this picture over the profile's own,
                // as long as it is non-empty.
                SSOManagerV2.this.mSocialPicUrl = fbUser.getImgUrl();
                // When isInternalLogin is set, no dialog is shown at this point. The failure
                // callbacks below still call hideProgressDialog either way.
                if (!SSOManagerV2.this.isInternalLogin) {
                    SSOManagerV2.this.showProgressDialog(context, "Signing in via Facebook...");
                }
                // On success the dialog stays visible through getAndSetUserDetails. getUserDetails
                // hides it once the profile callback arrives.
                a.L().r(fbUser.getAuthToken(), fbUser.getUserId(), SSOManagerV2.CLIENT_FACEBOOK, SSOManagerV2.this.mUserMobileFacebook, new s() {
                    @Override
                    public void onLoginSuccess() {
                        SSOManagerV2.this.getAndSetUserDetails(context, requestType, onSSORequestWithUser);
                    }

                    @Override
                    public void onLoginFailure(c_2 sdkLoginError) {
                        SSOManagerV2.this.hideProgressDialog();
                        if (sdkLoginError != null) {
                            onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, sdkLoginError.a, sdkLoginError.b));
                        } else {
                            onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4005, ""));
                        }
                    }

                    @Override
                    public void onSdkFailure(d_2 ssoError) {
                        SSOManagerV2.this.hideProgressDialog();
                        if (ssoError != null) {
                            onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, ssoError.a_4, ssoError.b));
                        } else {
                            onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4005, ""));
                        }
                    }
                });
                // The exchange above completes through its own callback, so this listener returns
                // null as soon as the call has started.
                return null;
            }
        });
    }

    /**
     * Google login driven by a.L().n with SSOConstants.GOOGLE_SIGN_IN_WEB_CLIENT_ID. It mirrors
     * loginToFbViaSSOSdk but uses -4006 instead of -4005 as the fallback server code for null
     * errors.
     */
    private <T extends BaseSSOManager.OnSSORequestWithUser> void loginToGooglePlusViaSSOSdk(final Context context, final T onSSORequestWithUser, final REQUEST_TYPE requestType) {
        assertInitSSOSDK(context);
        showProgressDialog(context, "Signing in via Google...");
        a.L().n(SSOConstants.GOOGLE_SIGN_IN_WEB_CLIENT_ID, new s() {
            @Override
            public void onLoginSuccess() {
                SSOManagerV2.this.hideProgressDialog();
                SSOManagerV2.this.getAndSetUserDetails(context, requestType, onSSORequestWithUser);
            }

            @Override
            public void onLoginFailure(c_2 loginSdkError) {
                SSOManagerV2.this.hideProgressDialog();
                if (loginSdkError != null) {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, loginSdkError.a, loginSdkError.b));
                } else {
                    // With GOOGLEPLUS_LOGIN the manager code is -4003, so a null error here yields
                    // server -4006 and manager -4003.
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4006, ""));
                }
            }

            @Override
            public void onSdkFailure(d_2 ssoError) {
                SSOManagerV2.this.hideProgressDialog();
                if (ssoError != null) {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, ssoError.a_4, ssoError.b));
                } else {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4006, ""));
                }
            }
        });
    }

    /**
     * Google sign-in through GooglePlusLogin, followed by a.L().r with the id token. context is
     * cast to Activity. The dialog is shown before the sign-in UI unless isInternalLogin is set.
     */
    private <T extends BaseSSOManager.OnSSORequestWithUser> void loginWithGooglePlusViaGoogleSDK(final Context context, final T onSSORequestWithUser, final REQUEST_TYPE requestType) {
        assertInitSSOSDK(context);
        if (!this.isInternalLogin) {
            showProgressDialog(context, "Signing in via Google...");
        }
        GooglePlusLogin.getInstance().login((Activity) context, new GooglePlusLogin.OnGooglePlusLoginListener() {
            @Override
            public void onLoginFailed(String errorMessage) {
                SSOManagerV2.this.hideProgressDialog();
                // The failure path logs out first and then builds the response directly instead of
                // through prepareFailureResponse. Only manager code -4003 and the given message
                // are set, with no server code and no 404 handling.
                SSOManagerV2.this.logout(context, new BaseSSOManager.OnLogutProcessed() {
                    @Override
                    public void onLogout(Boolean status) {
                    }
                });
                SSOResponse response = new SSOResponse();
                response.setSSOManagerErrorCode(-4003);
                response.setErrorMsg(errorMessage);
                onSSORequestWithUser.onFailure(response);
            }

            @Override
            public void onLoginSuccess(GooglePlusUser user) {
                SSOManagerV2.this.mSocialPicUrl = user.getImgUrl();
                // Uses the same a.L().r call as the Facebook path; only the token source, id and
                // CLIENT_GOOGLE_PLUS label differ. mUserMobileFacebook is sent here too.
                a.L().r(user.getIdToken(), user.getGPlusId(), SSOManagerV2.CLIENT_GOOGLE_PLUS, SSOManagerV2.this.mUserMobileFacebook, new s() {
                    @Override
                    public void onLoginSuccess() {
                        SSOManagerV2.this.getAndSetUserDetails(context, requestType, onSSORequestWithUser);
                    }

                    @Override
                    public void onLoginFailure(c_2 sdkLoginError) {
                        SSOManagerV2.this.hideProgressDialog();
                        if (sdkLoginError != null) {
                            onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, sdkLoginError.a, sdkLoginError.b));
                        } else {
                            onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4006, ""));
                        }
                    }

                    @Override
                    public void onSdkFailure(d_2 ssoError) {
                        SSOManagerV2.this.hideProgressDialog();
                        if (ssoError != null) {
                            onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, ssoError.a_4, ssoError.b));
                        } else {
                            onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4006, ""));
                        }
                    }
                });
            }
        });
    }

    /**
     * Renews a Facebook-based session in three hops: a fresh FacebookLogin login, then a.L().C
     * with the new token, then renewSSOSdkSession. renewSSOSdkSession itself ends in
     * getAndSetUserDetails. context must be an Activity.
     */
    private void renewFbSessionWithFacebookSdk(final Context context, final REQUEST_TYPE requestType, final BaseSSOManager.OnSSORequestWithUser onSSORequestWithUser) {
        assertInitSSOSDK(context);
        FacebookLogin facebookLogin = FacebookLogin.getInstance();
        if (this.extraFbPermissionList != null) {
            facebookLogin.setExtraFacebookPermissions(this.extraFbPermissionList);
        }
        facebookLogin.login((Activity) context, new FacebookLogin.OnFBLoginListner() {
            @Override
            public void onCancel() {
                SSOManagerV2.this.hideProgressDialog();
                // Cancel and Facebook errors build the response directly with manager code -4002
                // only. Unlike the login path, the exception text is dropped and no server code is
                // set.
                SSOResponse response = new SSOResponse();
                response.setSSOManagerErrorCode(-4002);
                onSSORequestWithUser.onFailure(response);
                SSOManagerV2.this.logout(context, new BaseSSOManager.OnLogutProcessed() {
                    @Override
                    public void onLogout(Boolean status) {
                    }
                });
            }

            @Override
            public void onLoginFailed(FacebookException error) {
                SSOManagerV2.this.hideProgressDialog();
                SSOResponse response = new SSOResponse();
                response.setSSOManagerErrorCode(-4002);
                onSSORequestWithUser.onFailure(response);
            }

            @Override
            public String onLoginSuccess(FBUser fbUser) {
                SSOManagerV2.this.mSocialPicUrl = fbUser.getImgUrl();
                if (!SSOManagerV2.this.isInternalLogin) {
                    SSOManagerV2.this.showProgressDialog(context, "Signing in via Facebook...");
                }
                // The renewal call takes no boolean flag, unlike a.L().r used on first login. Its
                // callback reports success with no data.
                a.L().C(fbUser.getAuthToken(), fbUser.getUserId(), SSOManagerV2.CLIENT_FACEBOOK, new r() {
                    @Override
                    public void onSuccess() {
                        // On success the chain continues to renewSSOSdkSession, which calls
                        // showProgressDialog again and runs a.L().t before fetching user details.
                        SSOManagerV2.this.renewSSOSdkSession(context, requestType, onSSORequestWithUser);
                    }

                    @Override
                    public void onFailure(c_2 ssoError) {
                        SSOManagerV2.this.hideProgressDialog();
                        if (ssoError != null) {
                            onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, ssoError.a, ssoError.b));
                        } else {
                            // A null error falls back to server code -4035. requestType is
                            // RENEW_LOGIN_SESSION when called from renewLoginSession, giving
                            // manager code -4019.
                            onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4035, ""));
                        }
                    }

                    @Override
                    public void onSdkFailure(d_2 sdkError) {
                        SSOManagerV2.this.hideProgressDialog();
                        if (sdkError != null) {
                            onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, sdkError.a_4, sdkError.b));
                        } else {
                            onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4035, ""));
                        }
                    }
                });
                return null;
            }
        });
    }

    /**
     * Google counterpart of renewFbSessionWithFacebookSdk. It signs in again with GooglePlusLogin,
     * passes the id token to a.L().C, and then goes on to renewSSOSdkSession. The dialog is
     * skipped when isInternalLogin is set.
     */
    private void renewGooglePlusSessionViaGoogleSDK(final Context context, final REQUEST_TYPE requestType, final BaseSSOManager.OnSSORequestWithUser onSSORequestWithUser) {
        assertInitSSOSDK(context);
        if (!this.isInternalLogin) {
            showProgressDialog(context, "Signing in via Google...");
        }
        GooglePlusLogin.getInstance().login((Activity) context, new GooglePlusLogin.OnGooglePlusLoginListener() {
            @Override
            public void onLoginFailed(String errorMessage) {
                SSOManagerV2.this.hideProgressDialog();
                SSOManagerV2.this.logout(context, new BaseSSOManager.OnLogutProcessed() {
                    @Override
                    public void onLogout(Boolean status) {
                    }
                });
                // As in the login path, the Google failure response carries only manager code
                // -4003 and the message. It is reported after the logout has been started.
                SSOResponse response = new SSOResponse();
                response.setSSOManagerErrorCode(-4003);
                response.setErrorMsg(errorMessage);
                onSSORequestWithUser.onFailure(response);
            }

            @Override
            public void onLoginSuccess(GooglePlusUser user) {
                SSOManagerV2.this.mSocialPicUrl = user.getImgUrl();
                // The same renewal call as the Facebook path, differing only in the id token,
                // Google id and CLIENT_GOOGLE_PLUS label.
                a.L().C(user.getIdToken(), user.getGPlusId(), SSOManagerV2.CLIENT_GOOGLE_PLUS, new r() {
                    @Override
                    public void onSuccess() {
                        SSOManagerV2.this.renewSSOSdkSession(context, requestType, onSSORequestWithUser);
                    }

                    @Override
                    public void onFailure(c_2 ssoError) {
                        SSOManagerV2.this.hideProgressDialog();
                        if (ssoError != null) {
                            onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, ssoError.a, ssoError.b));
                        } else {
                            onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4035, ""));
                        }
                    }

                    @Override
                    public void onSdkFailure(d_2 sdkError) {
                        SSOManagerV2.this.hideProgressDialog();
                        if (sdkError != null) {
                            onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, sdkError.a_4, sdkError.b));
                        } else {
                            onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4035, ""));
                        }
                    }
                });
            }
        });
    }

    /**
     * Common tail of login, verification, renewal and migration. a.L().j supplies a result whose
     * a() is stored as ssec and whose b() is stored as the ticket id on a new TILSDK_SSO user.
     * getUserDetails then completes that user from the profile.
     */
    private void getAndSetUserDetails(final Context context, final REQUEST_TYPE requestType, final BaseSSOManager.OnSSORequestWithUser onSSORequestWithUser) {
        a.L().j(new e_2() {
            @Override
            public void onSuccess(f.e.a.h.a ticketResult) {
                // A non-null result continues to getUserDetails. A null result reports failure
                // with server code -4034 and the caller's request type.
                if (ticketResult != null) {
                    User user = SSOManagerV2.this.getNewTILSDKSSOUser();
                    user.setSsec(ticketResult.a());
                    user.setTicketId(ticketResult.b());
                    SSOManagerV2.this.getUserDetails(context, requestType, user, onSSORequestWithUser);
                    return;
                }
                onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4034, ""));
            }

            @Override
            public void onFailure(c_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a, error.b));
                } else {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4034, ""));
                }
            }

            @Override
            public void onSdkFailure(d_2 ssoError) {
                SSOManagerV2.this.hideProgressDialog();
                if (ssoError != null) {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, ssoError.a_4, ssoError.b));
                } else {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4034, ""));
                }
            }
        });
    }

    /**
     * Renews the session through a.L().t and shows "Signing in..." first. The g_2 result is not
     * read; success only triggers a fresh getAndSetUserDetails.
     */
    private void renewSSOSdkSession(final Context context, final REQUEST_TYPE requestType, final BaseSSOManager.OnSSORequestWithUser onSSORequestWithUser) {
        assertInitSSOSDK(context);
        showProgressDialog(context, "Signing in...");
        a.L().t(new m() {
            @Override
            public void onSuccess(g_2 sdkSession) {
                SSOManagerV2.this.getAndSetUserDetails(context, requestType, onSSORequestWithUser);
            }

            @Override
            public void onFailure(c_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a, error.b));
                } else {
                    // With RENEW_LOGIN_SESSION, whose manager code is also -4019, a null error
                    // gives -4019 in both the server and the manager fields.
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4019, ""));
                }
            }

            @Override
            public void onSdkFailure(d_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a_4, error.b));
                } else {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4019, ""));
                }
            }
        });
    }

    /**
     * Completes the given User from the profile supplied by a.L().m. It hides the dialog first in
     * every callback, and stores the user with setUserInLocalCache before calling the listener's
     * onSuccess.
     */
    private <T extends BaseSSOManager.OnSSORequestWithUser> void getUserDetails(final Context context, final REQUEST_TYPE requestType, final User user, final T onSSORequestWithUser) {
        a.L().m(new i_2() {
            @Override
            public void onSuccess(f.e.a.h.e_2 userProfile) {
                SSOManagerV2.this.hideProgressDialog();
                if (userProfile != null) {
                    user.setFirstName(userProfile.e());
                    user.setLastName(userProfile.g());
                    user.setMobileList(userProfile.h());
                    user.setDob(userProfile.b());
                    // A picture URL from a social login takes precedence over the profile picture.
                    // No method in this class sets mSocialPicUrl back to null, so a URL from an
                    // earlier social login still wins in later fetches.
                    if (!TextUtils.isEmpty(SSOManagerV2.this.mSocialPicUrl)) {
                        user.setImgUrl(SSOManagerV2.this.mSocialPicUrl);
                    } else {
                        user.setImgUrl(userProfile.c());
                    }
                    user.setEmailId(userProfile.i());
                    // The same j() value is stored both as the user id and as the ssoid.
                    user.setUserId(userProfile.j());
                    user.setSsoid(userProfile.j());
                    user.setEmailList(userProfile.d());
                    user.setGender(userProfile.f());
                    user.setCity(userProfile.a());
                    // The cache is written before the listener runs, so a listener reading the
                    // cached user through checkCurrentUserFromPref sees the new values.
                    SSOManagerV2.this.setUserInLocalCache(user, context);
                    onSSORequestWithUser.onSuccess(user);
                    return;
                }
                // A null profile fails with server code -4033. With FETCH_LATEST_USER_DATA that is
                // also the manager code.
                onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4033, ""));
            }

            @Override
            public void onFailure(c_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a, error.b));
                } else {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4033, ""));
                }
            }

            @Override
            public void onSdkFailure(d_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a_4, error.b));
                } else {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4033, ""));
                }
            }
        });
    }

    // Builds the failure response for a request type; a 404 from the server also logs the user out.
    private SSOResponse prepareFailureResponse(Context context, REQUEST_TYPE requestType, int availableErrorCode, String errorMessage) {
        // Each call returns a new response, so callers never share one instance.
        SSOResponse ssoResponse = new SSOResponse();
        // A null or empty message leaves the response's message unset rather than storing an empty
        // string.
        if (!TextUtils.isEmpty(errorMessage)) {
            ssoResponse.setErrorMsg(errorMessage);
        }
        // The server code is stored unconditionally. This includes the local fallback codes, such
        // as -4005 or -4034, that callers pass when their error object is null.
        ssoResponse.setServerErrorCode(availableErrorCode);
        // Returns early because a switch on a null enum throws NullPointerException. This also
        // skips the manager code and the 404 logout below.
        if (requestType == null) {
            return ssoResponse;
        }
        // Maps each request type to its manager code. A type without a case, such as LOGOUT,
        // leaves the manager code unset. For example, INDIATIMES_LOGIN_MOBILE with server code 401
        // yields server 401 and manager -4017.
        switch (requestType) {
            case FACEBOOK_LOGIN:
                ssoResponse.setSSOManagerErrorCode(-4002);
                break;
            case GET_FORGOT_PASSWORD_OTP:
                ssoResponse.setSSOManagerErrorCode(-4025);
                break;
            case GET_GLOBAL_SESSION:
                ssoResponse.setSSOManagerErrorCode(-4021);
                break;
            case GET_LOGIN_OTP:
                ssoResponse.setSSOManagerErrorCode(-4024);
                break;
            case GOOGLEPLUS_LOGIN:
                ssoResponse.setSSOManagerErrorCode(-4003);
                break;
            case INDIATIMES_LOGIN_EMAIL:
                ssoResponse.setSSOManagerErrorCode(-4018);
                break;
            case INDIATIMES_LOGIN_MOBILE:
                ssoResponse.setSSOManagerErrorCode(-4017);
                break;
            case LOGIN_WITH_GLOBAL_SESSION:
                ssoResponse.setSSOManagerErrorCode(-4016);
                break;
            case MIGRATE_PREVIOUS_USER_SESSION:
                ssoResponse.setSSOManagerErrorCode(-4020);
                break;
            case RENEW_LOGIN_SESSION:
                ssoResponse.setSSOManagerErrorCode(-4019);
                break;
            case RESEND_SIGN_UP_OTP:
                ssoResponse.setSSOManagerErrorCode(-4022);
                break;
            case SIGN_UP_INDIATIMES:
                ssoResponse.setSSOManagerErrorCode(-4014);
                break;
            case SIGN_UP_INDIATIMES_MOBILE_ONLY:
                ssoResponse.setSSOManagerErrorCode(-4015);
                break;
            case VERIFY_ADD_UPDATE_MOBILE_OTP:
                ssoResponse.setSSOManagerErrorCode(-4027);
                break;
            case VERIFY_FORGOT_PASSWORD_OTP:
                ssoResponse.setSSOManagerErrorCode(-4026);
                break;
            case VERIFY_SIGN_UP_OTP:
                ssoResponse.setSSOManagerErrorCode(-4023);
                break;
            case CHECK_USER_EXISTS:
                ssoResponse.setSSOManagerErrorCode(-4013);
                break;
            case ADD_UPDATE_EMAIL:
                ssoResponse.setSSOManagerErrorCode(-4032);
                break;
            case ADD_UPDATE_MOBILE:
                ssoResponse.setSSOManagerErrorCode(-4031);
                break;
            case CHANGE_PASSWORD:
                ssoResponse.setSSOManagerErrorCode(-4028);
                break;
            case FETCH_LATEST_USER_DATA:
                ssoResponse.setSSOManagerErrorCode(-4033);
                break;
            case UPDATE_PROFILE_PIC:
                ssoResponse.setSSOManagerErrorCode(-4030);
                break;
            case UPDATE_USER_DETAIL:
                ssoResponse.setSSOManagerErrorCode(-4029);
                break;
            case VALIDATE_LOGIN_SESSION:
                ssoResponse.setSSOManagerErrorCode(-4036);
                break;
        }
        if (this.loggingEnabled.booleanValue()) {
            ssoResponse.toString();
        }
        // A 404 starts a logout for any non-null request type. The response is still returned
        // normally; for example, GET_LOGIN_OTP with 404 returns manager -4024 while the logout
        // runs.
        if (availableErrorCode == 404) {
            logout(context, new BaseSSOManager.OnLogutProcessed() {
                @Override
                public void onLogout(Boolean status) {
                }
            });
        }
        return ssoResponse;
    }

    /**
     * Sign-up with email, name, mobile, dob and password. Success is reported without a User, and
     * the caller has to log in or verify separately.
     */
    @Override
    public void signUpWithIndiaTimes(final Context context, String mobile, String email, String password, String name, String dob, boolean acceptTerms, final BaseSSOManager.OnSSORequest onSSORequest) {
        assertInitSSOSDK(context);
        showProgressDialog(context, "Signing up...");
        final REQUEST_TYPE requestType = REQUEST_TYPE.SIGN_UP_INDIATIMES;
        // The three consent fields of this instance are appended after acceptTerms. A null error
        // falls back to -4014, which is also the manager code for SIGN_UP_INDIATIMES.
        a.L().y(email, name, mobile, dob, password, acceptTerms, this.mTermAccepted, this.misDataAllowed, this.mTimesPointsPolicy, new q() {
            @Override
            public void onSuccess() {
                SSOManagerV2.this.hideProgressDialog();
                onSSORequest.onSuccess();
            }

            @Override
            public void onFailure(c_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a, error.b));
                } else {
                    onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4014, ""));
                }
            }

            @Override
            public void onSdkFailure(d_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a_4, error.b));
                } else {
                    onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4014, ""));
                }
            }
        });
    }

    /**
     * Mobile-only sign-up via a.L().z. It takes mobile, email and password plus the three consent
     * fields, but no name, dob or acceptTerms flag.
     */
    @Override
    public void signUpWithIndiaTimesMobileOnly(final Context context, String mobile, String email, String password, final BaseSSOManager.OnSSORequest onSSORequest) {
        assertInitSSOSDK(context);
        showProgressDialog(context, "Signing up...");
        final REQUEST_TYPE requestType = REQUEST_TYPE.SIGN_UP_INDIATIMES_MOBILE_ONLY;
        // A null error falls back to -4015, matching the SIGN_UP_INDIATIMES_MOBILE_ONLY manager
        // code.
        a.L().z(mobile, email, password, this.mTermAccepted, this.misDataAllowed, this.mTimesPointsPolicy, new l_2() {
            @Override
            public void onSuccess() {
                SSOManagerV2.this.hideProgressDialog();
                onSSORequest.onSuccess();
            }

            @Override
            public void onFailure(c_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a, error.b));
                } else {
                    onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4015, ""));
                }
            }

            @Override
            public void onSdkFailure(d_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a_4, error.b));
                } else {
                    onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4015, ""));
                }
            }
        });
    }

    /**
     * Requests a new sign-up OTP. No progress dialog is shown or hidden in any branch.
     */
    @Override
    public void resendSignUpOTP(final Context context, String email, String mobile, final BaseSSOManager.OnSSORequest onSSORequest) {
        assertInitSSOSDK(context);
        // Null email or mobile are replaced with empty strings, so a.L().u never receives null for
        // either argument.
        String emailCopy = "";
        String mobileCopy = mobile == null ? "" : mobile;
        if (email != null) {
            emailCopy = email;
        }
        final REQUEST_TYPE requestType = REQUEST_TYPE.RESEND_SIGN_UP_OTP;
        a.L().u(emailCopy, mobileCopy, new n() {
            @Override
            public void onSuccess() {
                onSSORequest.onSuccess();
            }

            @Override
            public void onFailure(c_2 error) {
                if (error != null) {
                    onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a, error.b));
                } else {
                    onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4022, ""));
                }
            }

            @Override
            public void onSdkFailure(d_2 error) {
                if (error != null) {
                    onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a_4, error.b));
                } else {
                    onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4022, ""));
                }
            }
        });
    }

    /**
     * Verifies a sign-up OTP and, on success, logs the user in by fetching details. mClientType is
     * set before the call, so the cached user can later be renewed by its kind.
     */
    @Override
    public void verifySignUpWithOTP(final Context context, String mobile, String email, String otp, final BaseSSOManager.OnSSORequestWithUser onSSORequestWithUser) {
        assertInitSSOSDK(context);
        showProgressDialog(context, "Verifying OTP...");
        // Email takes priority. With both email and mobile non-empty the client type becomes
        // INDIATIMES. With both empty, mClientType keeps whatever value an earlier flow set.
        if (!TextUtils.isEmpty(email)) {
            this.mClientType = ClientType.INDIATIMES;
        } else if (!TextUtils.isEmpty(mobile)) {
            this.mClientType = ClientType.INDIATIMES_MOBILE;
        }
        final REQUEST_TYPE requestType = REQUEST_TYPE.VERIFY_SIGN_UP_OTP;
        a.L().I(email, mobile, otp, new a0() {
            @Override
            public void onSuccess() {
                // The dialog is hidden before the details fetch, so that fetch runs with no dialog
                // shown.
                SSOManagerV2.this.hideProgressDialog();
                SSOManagerV2.this.getAndSetUserDetails(context, requestType, onSSORequestWithUser);
            }

            @Override
            public void onFailure(c_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a, error.b));
                } else {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4023, ""));
                }
            }

            @Override
            public void onSdkFailure(d_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a_4, error.b));
                } else {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4023, ""));
                }
            }
        });
    }

    /**
     * Requests a login OTP by email or mobile and decides the outcome from the flags of the
     * returned result, not only from the callback kind.
     */
    @Override
    public void getLoginOtp(final Context context, String email, final BaseSSOManager.OnSSORequest onSSORequest) {
        assertInitSSOSDK(context);
        String mobile = "";
        showProgressDialog(context, "Sending Login OTP...");
        // A digits-only identifier is sent as the mobile number instead of the email.
        if (TextUtils.isDigitsOnly(email)) {
            // For example, "12345" moves to mobile and email becomes "". TextUtils.isDigitsOnly
            // also returns true for "", in which case both arguments are empty.
            mobile = email;
            email = "";
        }
        final REQUEST_TYPE requestType = REQUEST_TYPE.GET_LOGIN_OTP;
        a.L().l(email, mobile, new h_2() {
            @Override
            public void onSuccess(f.e.a.h.d_2 loginOtpResult) {
                SSOManagerV2.this.hideProgressDialog();
                if (loginOtpResult != null) {
                    // The flags are checked in the order b, a, d, c. b leads to success; a, d and
                    // c give server codes -4010, -4011 and -4012; none set gives -4008. In all
                    // these cases the manager code is -4024 from GET_LOGIN_OTP.
                    if (loginOtpResult.b) {
                        onSSORequest.onSuccess();
                        return;
                    }
                    if (loginOtpResult.a) {
                        onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4010, ""));
                        return;
                    } else if (loginOtpResult.d) {
                        onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4011, ""));
                        return;
                    } else if (loginOtpResult.c) {
                        onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4012, ""));
                        return;
                    } else {
                        onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4008, ""));
                        return;
                    }
                }
                // A null result is treated like a result with no flag set and reports -4008.
                onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4008, ""));
            }

            @Override
            public void onFailure(c_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a, error.b));
                } else {
                    onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4024, ""));
                }
            }

            @Override
            public void onSdkFailure(d_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a_4, error.b));
                } else {
                    onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4024, ""));
                }
            }
        });
    }

    /**
     * Password login. A digits-only identifier goes to a.L().q with INDIATIMES_LOGIN_MOBILE;
     * anything else goes to a.L().p with INDIATIMES_LOGIN_EMAIL. The dialog stays up on success
     * until getUserDetails hides it.
     */
    @Override
    public void loginWithIndiaTimes(final Context context, String mobileUsername, String password, final BaseSSOManager.OnSSORequestWithUser onSSORequestWithUser) {
        assertInitSSOSDK(context);
        showProgressDialog(context, "Signing in...");
        // For example, "12345" takes the mobile branch and sets INDIATIMES_MOBILE, while "abc"
        // takes the email branch below and sets INDIATIMES.
        if (TextUtils.isDigitsOnly(mobileUsername)) {
            this.mClientType = ClientType.INDIATIMES_MOBILE;
            final REQUEST_TYPE requestType = REQUEST_TYPE.INDIATIMES_LOGIN_MOBILE;
            a.L().q(mobileUsername, password, new j_2() {
                @Override
                public void onLoginSuccess() {
                    SSOManagerV2.this.getAndSetUserDetails(context, requestType, onSSORequestWithUser);
                }

                @Override
                public void onLoginFailure(c_2 error) {
                    SSOManagerV2.this.hideProgressDialog();
                    if (error != null) {
                        onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a, error.b));
                    } else {
                        onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4017, ""));
                    }
                }

                @Override
                public void onSdkFailure(d_2 error) {
                    SSOManagerV2.this.hideProgressDialog();
                    if (error != null) {
                        onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a_4, error.b));
                    } else {
                        onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4017, ""));
                    }
                }
            });
            // Required so that the email login below does not also run for a numeric identifier.
            return;
        }
        // Null errors in this branch fall back to -4018, which is also the INDIATIMES_LOGIN_EMAIL
        // manager code. The mobile branch uses -4017.
        this.mClientType = ClientType.INDIATIMES;
        final REQUEST_TYPE requestType2 = REQUEST_TYPE.INDIATIMES_LOGIN_EMAIL;
        a.L().p(mobileUsername, password, new j_2() {
            @Override
            public void onLoginSuccess() {
                SSOManagerV2.this.getAndSetUserDetails(context, requestType2, onSSORequestWithUser);
            }

            @Override
            public void onLoginFailure(c_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType2, error.a, error.b));
                } else {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType2, -4018, ""));
                }
            }

            @Override
            public void onSdkFailure(d_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType2, error.a_4, error.b));
                } else {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType2, -4018, ""));
                }
            }
        });
    }

    /**
     * Logs out locally and remotely. The listener receives true from the onSuccess callback of
     * a.L().x and false from either failure callback.
     */
    @Override
    public void logout(final Context context, final BaseSSOManager.OnLogutProcessed onLogutProcessed) {
        assertInitSSOSDK(context);
        showProgressDialog(context, "Logging out...");
        // The base logout runs first, with a null listener. Only the outcome of a.L().x reaches
        // onLogutProcessed.
        super.logout(context, null);
        final REQUEST_TYPE requestType = REQUEST_TYPE.LOGOUT;
        // The application context is passed instead of context, so the call does not hold on to an
        // Activity passed in by the caller.
        a.L().x(context.getApplicationContext(), true, new p() {
            @Override
            public void onSuccess() {
                SSOManagerV2.this.hideProgressDialog();
                onLogutProcessed.onLogout(true);
            }

            @Override
            public void onFailure(c_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                // The built response is discarded and the listener only sees false. LOGOUT has no
                // case in the manager-code switch.
                if (SSOManagerV2.this.loggingEnabled.booleanValue() && error != null) {
                    SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a, error.b);
                }
                onLogutProcessed.onLogout(false);
            }

            @Override
            public void onSdkFailure(d_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (SSOManagerV2.this.loggingEnabled.booleanValue() && error != null) {
                    SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a_4, error.b);
                }
                onLogutProcessed.onLogout(false);
            }
        });
    }

    /**
     * Logs in with an existing global session through a.L().h and marks the client type
     * INDIATIMES_GLOBAL. On success it continues to getAndSetUserDetails like the other logins.
     */
    @Override
    public void loginWithGlobalUser(final Context context, final BaseSSOManager.OnSSORequestWithUser onSSORequestWithUser) {
        assertInitSSOSDK(context);
        showProgressDialog(context, "Logging in with active Times session...");
        this.mClientType = ClientType.INDIATIMES_GLOBAL;
        final REQUEST_TYPE requestType = REQUEST_TYPE.LOGIN_WITH_GLOBAL_SESSION;
        a.L().h(new f.e.a.c.d_2() {
            @Override
            public void onSuccess() {
                SSOManagerV2.this.getAndSetUserDetails(context, requestType, onSSORequestWithUser);
            }

            @Override
            public void onFailure(c_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a, error.b));
                } else {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4016, ""));
                }
            }

            @Override
            public void onSdkFailure(d_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a_4, error.b));
                } else {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4016, ""));
                }
            }
        });
    }

    /**
     * Updates profile fields. name is split with getFirstName and getLastName, and the returned
     * values are merged into the cached user rather than into a freshly fetched one.
     */
    @Override
    public void updateUserDetail(final Context context, String name, String gender, String dob, String city, final BaseSSOManager.OnSSORequestWithUser onSSORequestWithUser) {
        assertInitSSOSDK(context);
        showProgressDialog(context, "Updating info...");
        final REQUEST_TYPE requestType = REQUEST_TYPE.UPDATE_USER_DETAIL;
        a.L().D(getFirstName(name), getLastName(name), dob, gender, city, new w() {
            @Override
            public void onSuccess(f.e.a.h.i_2 updatedUserProfile) {
                SSOManagerV2.this.hideProgressDialog();
                // Only first and last name, dob, city and gender are overwritten, so ids, email
                // and picture keep their cached values. With no cached user, the result is failure
                // -4029 even after the server call succeeded.
                User user = SSOManagerV2.this.checkCurrentUserFromPref(context);
                if (updatedUserProfile != null && user != null) {
                    user.setFirstName(updatedUserProfile.c());
                    user.setLastName(updatedUserProfile.e());
                    user.setDob(updatedUserProfile.b());
                    user.setCity(updatedUserProfile.a());
                    user.setGender(updatedUserProfile.d());
                    SSOManagerV2.this.setUserInLocalCache(user, context);
                    onSSORequestWithUser.onSuccess(user);
                    return;
                }
                onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4029, ""));
            }

            @Override
            public void onFailure(c_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a, error.b));
                } else {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4029, ""));
                }
            }

            @Override
            public void onSdkFailure(d_2 sdkFailure) {
                SSOManagerV2.this.hideProgressDialog();
                if (sdkFailure != null) {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, sdkFailure.a_4, sdkFailure.b));
                } else {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4029, ""));
                }
            }
        });
    }

    /**
     * Adds or changes the mobile number and then refreshes the whole user. The dialog stays
     * visible through getAndSetUserDetails until getUserDetails hides it.
     */
    @Override
    public void addUpdateMobile(final Context context, String mobile, final BaseSSOManager.OnSSORequestWithUser onSSORequestWithUser) {
        assertInitSSOSDK(context);
        final REQUEST_TYPE requestType = REQUEST_TYPE.ADD_UPDATE_MOBILE;
        showProgressDialog(context, "Setting Up Mobile...");
        a.L().A(mobile, new v() {
            @Override
            public void onSuccess() {
                SSOManagerV2.this.getAndSetUserDetails(context, requestType, onSSORequestWithUser);
            }

            @Override
            public void onFailure(c_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a, error.b));
                } else {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4031, ""));
                }
            }

            @Override
            public void onSdkFailure(d_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a_4, error.b));
                } else {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4031, ""));
                }
            }
        });
    }

    /**
     * Confirms the mobile OTP, then refreshes the user. A null error gives -4027 in both the
     * server and the manager fields.
     */
    @Override
    public void verifyAddedOrUpdatedMobile(final Context context, String mobile, String otp, final BaseSSOManager.OnSSORequestWithUser onSSORequestWithUser) {
        assertInitSSOSDK(context);
        showProgressDialog(context, "Verifying Mobile...");
        final REQUEST_TYPE requestType = REQUEST_TYPE.VERIFY_ADD_UPDATE_MOBILE_OTP;
        a.L().H(mobile, otp, new y() {
            @Override
            public void onSuccess() {
                SSOManagerV2.this.hideProgressDialog();
                SSOManagerV2.this.getAndSetUserDetails(context, requestType, onSSORequestWithUser);
            }

            @Override
            public void onFailure(c_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a, error.b));
                } else {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4027, ""));
                }
            }

            @Override
            public void onSdkFailure(d_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a_4, error.b));
                } else {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4027, ""));
                }
            }
        });
    }

    /**
     * Email counterpart of addUpdateMobile. A null error falls back to -4032, the ADD_UPDATE_EMAIL
     * manager code.
     */
    @Override
    public void addUpdateEmail(final Context context, String email, final BaseSSOManager.OnSSORequestWithUser onSSORequestWithUser) {
        assertInitSSOSDK(context);
        final REQUEST_TYPE requestType = REQUEST_TYPE.ADD_UPDATE_EMAIL;
        showProgressDialog(context, "Setting Up Email....");
        a.L().d(email, new v() {
            @Override
            public void onSuccess() {
                SSOManagerV2.this.getAndSetUserDetails(context, requestType, onSSORequestWithUser);
            }

            @Override
            public void onFailure(c_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a, error.b));
                } else {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4032, ""));
                }
            }

            @Override
            public void onSdkFailure(d_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a_4, error.b));
                } else {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4032, ""));
                }
            }
        });
    }

    /**
     * Confirms the email OTP using VERIFY_ADD_UPDATE_MOBILE_OTP as the request type. Failures
     * therefore carry manager code -4027, the same as the mobile verification.
     */
    @Override
    public void verifyAddedOrUpdatedEmail(final Context context, String email, String otp, final BaseSSOManager.OnSSORequestWithUser onSSORequestWithUser) {
        assertInitSSOSDK(context);
        final REQUEST_TYPE requestType = REQUEST_TYPE.VERIFY_ADD_UPDATE_MOBILE_OTP;
        a.L().E(email, otp, new y() {
            @Override
            public void onSuccess() {
                SSOManagerV2.this.hideProgressDialog();
                SSOManagerV2.this.getAndSetUserDetails(context, requestType, onSSORequestWithUser);
            }

            @Override
            public void onFailure(c_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a, error.b));
                } else {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4027, ""));
                }
            }

            @Override
            public void onSdkFailure(d_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a_4, error.b));
                } else {
                    onSSORequestWithUser.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4027, ""));
                }
            }
        });
    }

    /**
     * Fetches fresh details without assertInitSSOSDK and without checking for a cached user,
     * unlike fetchLatestUserData.
     */
    @Override
    public void getLatestUserData(final Context context, final BaseSSOManager.OnSSORequestWithUser onSSORequestWithUser) {
        getAndSetUserDetails(context, REQUEST_TYPE.FETCH_LATEST_USER_DATA, onSSORequestWithUser);
    }

    /**
     * Updates the profile picture through a.L().B, which takes no image argument here. On success
     * only imgUrl is replaced on the cached user, which is then re-cached and reported.
     */
    @Override
    public void updateProfilePic(final Context context, final BaseSSOManager.OnSSORequestWithUser onUpdateUserProfilePicProcessed) {
        assertInitSSOSDK(context);
        final REQUEST_TYPE requestType = REQUEST_TYPE.UPDATE_PROFILE_PIC;
        a.L().B(new x() {
            @Override
            public void onSuccess(String imageUrl) {
                SSOManagerV2.this.hideProgressDialog();
                User user = SSOManagerV2.this.checkCurrentUserFromPref(context);
                // An empty URL or a missing cached user reports failure -4030, even though the
                // server call succeeded.
                if (!TextUtils.isEmpty(imageUrl) && user != null) {
                    user.setImgUrl(imageUrl);
                    SSOManagerV2.this.setUserInLocalCache(user, context);
                    onUpdateUserProfilePicProcessed.onSuccess(user);
                    return;
                }
                onUpdateUserProfilePicProcessed.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4030, ""));
            }

            @Override
            public void onFailure(c_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onUpdateUserProfilePicProcessed.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a, error.b));
                } else {
                    onUpdateUserProfilePicProcessed.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4030, ""));
                }
            }

            @Override
            public void onSdkFailure(d_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onUpdateUserProfilePicProcessed.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a_4, error.b));
                } else {
                    onUpdateUserProfilePicProcessed.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4030, ""));
                }
            }
        });
    }

    /**
     * Requests a password-reset OTP. Digits-only usernames go to a.L().w and others to a.L().v. No
     * dialog is shown, and success does not hide one.
     */
    @Override
    public void getForgotPasswordOTP(final Context context, String username, final BaseSSOManager.OnSSORequest onSSORequest) {
        assertInitSSOSDK(context);
        final REQUEST_TYPE requestType = REQUEST_TYPE.GET_FORGOT_PASSWORD_OTP;
        if (TextUtils.isDigitsOnly(username)) {
            a.L().w(username, new f_2() {
                @Override
                public void onSuccess() {
                    onSSORequest.onSuccess();
                }

                @Override
                public void onFailure(c_2 error) {
                    SSOManagerV2.this.hideProgressDialog();
                    if (error != null) {
                        onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a, error.b));
                    } else {
                        onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4025, ""));
                    }
                }

                @Override
                public void onSdkFailure(d_2 error) {
                    SSOManagerV2.this.hideProgressDialog();
                    if (error != null) {
                        onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a_4, error.b));
                    } else {
                        onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4025, ""));
                    }
                }
            });
        } else {
            a.L().v(username, new f_2() {
                @Override
                public void onSuccess() {
                    onSSORequest.onSuccess();
                }

                @Override
                public void onFailure(c_2 error) {
                    SSOManagerV2.this.hideProgressDialog();
                    if (error != null) {
                        onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a, error.b));
                    } else {
                        onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4025, ""));
                    }
                }

                @Override
                public void onSdkFailure(d_2 error) {
                    SSOManagerV2.this.hideProgressDialog();
                    if (error != null) {
                        onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a_4, error.b));
                    } else {
                        onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4025, ""));
                    }
                }
            });
        }
    }

    /**
     * Resets the password with an OTP. Digits-only usernames go to a.L().G and others to a.L().F.
     * In both cases newPassword fills both password positions of the call.
     */
    @Override
    public void verifyForgotPasswordOTP(final Context context, String username, String newPassword, String otp, final BaseSSOManager.OnSSORequest onSSORequest) {
        assertInitSSOSDK(context);
        final REQUEST_TYPE requestType = REQUEST_TYPE.VERIFY_FORGOT_PASSWORD_OTP;
        if (TextUtils.isDigitsOnly(username)) {
            // Only the numeric branch shows "Verifying OTP...", while both branches hide the
            // dialog in every callback.
            showProgressDialog(context, "Verifying OTP...");
            a.L().G(username, otp, newPassword, newPassword, new z() {
                @Override
                public void onSuccess() {
                    SSOManagerV2.this.hideProgressDialog();
                    onSSORequest.onSuccess();
                }

                @Override
                public void onFailure(c_2 error) {
                    SSOManagerV2.this.hideProgressDialog();
                    if (error != null) {
                        onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a, error.b));
                    } else {
                        onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4026, ""));
                    }
                }

                @Override
                public void onSdkFailure(d_2 error) {
                    SSOManagerV2.this.hideProgressDialog();
                    if (error != null) {
                        onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a_4, error.b));
                    } else {
                        onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4026, ""));
                    }
                }
            });
            return;
        }
        a.L().F(username, otp, newPassword, newPassword, new z() {
            @Override
            public void onSuccess() {
                SSOManagerV2.this.hideProgressDialog();
                onSSORequest.onSuccess();
            }

            @Override
            public void onFailure(c_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a, error.b));
                } else {
                    onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4026, ""));
                }
            }

            @Override
            public void onSdkFailure(d_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a_4, error.b));
                } else {
                    onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4026, ""));
                }
            }
        });
    }

    /**
     * Sets mClientType to FB before choosing a route, so a later renewLoginSession can pick the
     * Facebook renewal.
     */
    @Override
    protected void loginWithFB(Context context, BaseSSOManager.OnSSORequestWithUser onSSORequestWithUser) {
        assertInitSSOSDK(context);
        this.mClientType = ClientType.FB;
        if (this.mSocialLoginViaSSOSdk) {
            loginToFbViaSSOSdk(context, onSSORequestWithUser, REQUEST_TYPE.FACEBOOK_LOGIN);
        } else {
            loginToFbWithFacebookSdk(context, onSSORequestWithUser, REQUEST_TYPE.FACEBOOK_LOGIN);
        }
    }

    /**
     * Changes the password. newPassword is passed in both of the last two string positions of
     * a.L().e, and a null error gives -4028 in both code fields.
     */
    @Override
    public void changePassword(final Context context, String oldPassword, String newPassword, final BaseSSOManager.OnSSORequest onSSORequest) {
        assertInitSSOSDK(context);
        showProgressDialog(context, "Changing Password...");
        final REQUEST_TYPE requestType = REQUEST_TYPE.CHANGE_PASSWORD;
        a.L().e(oldPassword, newPassword, newPassword, new f.e.a.c.a() {
            @Override
            public void onFailure(c_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a, error.b));
                } else {
                    onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4028, ""));
                }
            }

            @Override
            public void onSdkFailure(d_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a_4, error.b));
                } else {
                    onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4028, ""));
                }
            }

            @Override
            public void onSuccess() {
                SSOManagerV2.this.hideProgressDialog();
                onSSORequest.onSuccess();
            }
        });
    }

    /**
     * Checks the cached session with a.L().t, but only when a cached user exists and needs no
     * migration. Otherwise it returns without calling the listener.
     */
    @Override
    public void validateLoginSession(final Context context, final BaseSSOManager.OnSSORequest onSSORequest) {
        User currentUser = checkCurrentUserFromPref(context);
        if (currentUser != null && !isMigrationNeeded(currentUser)) {
            assertInitSSOSDK(context);
            a.L().t(new m() {
                @Override
                public void onSuccess(g_2 result) {
                    onSSORequest.onSuccess();
                }

                @Override
                public void onFailure(c_2 ssoError) {
                    if (ssoError != null) {
                        // A 404 starts a logout before the failure is reported. The response then
                        // carries manager code -4036 from VALIDATE_LOGIN_SESSION.
                        if (ssoError.a == 404) {
                            SSOManagerV2.this.logout(context, new BaseSSOManager.OnLogutProcessed() {
                                @Override
                                public void onLogout(Boolean status) {
                                }
                            });
                        }
                        onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, REQUEST_TYPE.VALIDATE_LOGIN_SESSION, ssoError.a, ssoError.b));
                        return;
                    }
                    onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, REQUEST_TYPE.VALIDATE_LOGIN_SESSION, -4036, ""));
                }

                @Override
                public void onSdkFailure(d_2 ssoError) {
                    if (ssoError != null) {
                        // Same 404 handling for SDK-level errors, which read the code from a_4.
                        if (ssoError.a_4 == 404) {
                            SSOManagerV2.this.logout(context, new BaseSSOManager.OnLogutProcessed() {
                                @Override
                                public void onLogout(Boolean status) {
                                }
                            });
                        }
                        onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, REQUEST_TYPE.VALIDATE_LOGIN_SESSION, ssoError.a_4, ssoError.b));
                        return;
                    }
                    onSSORequest.onFailure(SSOManagerV2.this.prepareFailureResponse(context, REQUEST_TYPE.VALIDATE_LOGIN_SESSION, -4036, ""));
                }
            });
        }
    }

    /**
     * Sets mClientType to GOOGLE_PLUS and then picks the Google route according to
     * mSocialLoginViaSSOSdk.
     */
    @Override
    protected void loginWithGooglePlus(Context context, BaseSSOManager.OnSSORequestWithUser onSSORequestWithUser) {
        assertInitSSOSDK(context);
        this.mClientType = ClientType.GOOGLE_PLUS;
        if (this.mSocialLoginViaSSOSdk) {
            loginToGooglePlusViaSSOSdk(context, onSSORequestWithUser, REQUEST_TYPE.GOOGLEPLUS_LOGIN);
        } else {
            loginWithGooglePlusViaGoogleSDK(context, onSSORequestWithUser, REQUEST_TYPE.GOOGLEPLUS_LOGIN);
        }
    }

    /**
     * Does nothing, and no callback is invoked.
     */
    @Override
    protected void loginWithTwitter() {
    }

    /**
     * Migrates a user cached in an older format by passing its ticket id to a.L().s. On success it
     * restores the client type and, for GOOGLE_PLUS or FB users, the social picture URL before
     * fetching fresh details. On failure it logs out without calling the listener.
     */
    @Override
    protected void migratePreviousUser(final Context context, final User user, final BaseSSOManager.OnSSORequestWithUser onSSORequestWithUser) {
        final REQUEST_TYPE requestType = REQUEST_TYPE.MIGRATE_PREVIOUS_USER_SESSION;
        assertInitSSOSDK(context);
        if (user != null && !TextUtils.isEmpty(user.getTicketId())) {
            a.L().s(user.getTicketId(), new k_2() {
                @Override
                public void onSuccess() {
                    SSOManagerV2.this.mClientType = user.getClientType();
                    // Only social users keep their old picture URL, so getUserDetails prefers it
                    // over the profile picture.
                    if (SSOManagerV2.this.mClientType == ClientType.GOOGLE_PLUS || SSOManagerV2.this.mClientType == ClientType.FB) {
                        SSOManagerV2.this.mSocialPicUrl = user.getImgUrl();
                    }
                    SSOManagerV2.this.getAndSetUserDetails(context, requestType, onSSORequestWithUser);
                }

                @Override
                public void onFailure(c_2 error) {
                    SSOManagerV2.this.hideProgressDialog();
                    SSOManagerV2.this.logout(context, new BaseSSOManager.OnLogutProcessed() {
                        @Override
                        public void onLogout(Boolean status) {
                        }
                    });
                }

                @Override
                public void onSdkFailure(d_2 ssoError) {
                    SSOManagerV2.this.hideProgressDialog();
                    SSOManagerV2.this.logout(context, new BaseSSOManager.OnLogutProcessed() {
                        @Override
                        public void onLogout(Boolean status) {
                        }
                    });
                }
            });
        } else {
            // A null user or an empty ticket id fails at once with -4020. That equals the
            // MIGRATE_PREVIOUS_USER_SESSION manager code.
            hideProgressDialog();
            onSSORequestWithUser.onFailure(prepareFailureResponse(context, requestType, -4020, ""));
        }
    }

    /**
     * Checks whether a user name exists. A successful lookup is also delivered as an SSOResponse,
     * with b() as the server code and a() as the message, so callers read the answer from those
     * fields.
     */
    @Override
    public void checkUserExists(final Context context, String userName, final BaseSSOManager.OnRequestProcessed onRequestProcessed) {
        assertInitSSOSDK(context);
        final REQUEST_TYPE requestType = REQUEST_TYPE.CHECK_USER_EXISTS;
        a.L().g(userName, new f.e.a.c.c_2() {
            @Override
            public void onSuccess(b_2 ssoAuthExistenceResponse) {
                SSOManagerV2.this.hideProgressDialog();
                if (ssoAuthExistenceResponse != null) {
                    SSOResponse ssoResponse = new SSOResponse();
                    ssoResponse.setServerErrorCode(ssoAuthExistenceResponse.b());
                    ssoResponse.setErrorMsg(ssoAuthExistenceResponse.a());
                    onRequestProcessed.onSuccess(ssoResponse);
                    return;
                }
                onRequestProcessed.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4013, ""));
            }

            @Override
            public void onFailure(c_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onRequestProcessed.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a, error.b));
                } else {
                    onRequestProcessed.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4013, ""));
                }
            }

            @Override
            public void onSdkFailure(d_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onRequestProcessed.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a_4, error.b));
                } else {
                    onRequestProcessed.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4013, ""));
                }
            }
        });
    }

    /**
     * Renews the session for the cached user's client type. mCurrentUser must be non-null here,
     * because getClientType is called on it directly.
     */
    @Override
    protected void renewLoginSession(Context context, BaseSSOManager.OnSSORequestWithUser onSSORequestWithUser) {
        assertInitSSOSDK(context);
        REQUEST_TYPE requestType = REQUEST_TYPE.RENEW_LOGIN_SESSION;
        ClientType clientType = mCurrentUser.getClientType();
        this.mClientType = clientType;
        // Example: with mSocialLoginViaSSOSdk false, GOOGLE_PLUS goes to the Google renewal and FB
        // to the Facebook renewal. Every other type, and every type when the flag is true, goes to
        // renewSSOSdkSession.
        if (!this.mSocialLoginViaSSOSdk && clientType == ClientType.GOOGLE_PLUS) {
            renewGooglePlusSessionViaGoogleSDK(context, requestType, onSSORequestWithUser);
        } else if (!this.mSocialLoginViaSSOSdk && this.mClientType == ClientType.FB) {
            renewFbSessionWithFacebookSdk(context, requestType, onSSORequestWithUser);
        } else {
            renewSSOSdkSession(context, requestType, onSSORequestWithUser);
        }
    }

    /**
     * Returns true when the user has no type or any type other than TILSDK_SSO, and false only for
     * TILSDK_SSO.
     */
    @Override
    protected boolean isMigrationNeeded(User user) {
        boolean migrate;
        if (user.getTypeUser() == null || user.getTypeUser() != USER_TYPE.TILSDK_SSO) {
            migrate = true;
        } else {
            migrate = false;
        }
        return migrate;
    }

    /**
     * Runs on a new background thread. The three static calls in the try block run only when a
     * cached user exists, and their exceptions are printed and swallowed.
     */
    @Override
    public void logoutSensitiveUser(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (SSOManagerV2.this.checkCurrentUserFromPref(context) != null) {
                    SSOManagerV2.super.logoutSensitiveUser(context);
                    try {
                        f.e.a.l.d_2.i(context);
                        f.e.a.g.a.i();
                        f.e.a.g.a.g();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Loads the SSO configuration from the application, then passes the provider authority, site
     * id and channel constants to a.L().o. Its callbacks are empty, and any exception is printed
     * and swallowed.
     */
    @Override
    public void init(Application application) {
        try {
            // Called before a.L().o, which receives three SSOConstants values as its configuration
            // arguments.
            SSOConstants.setSSOConfig(application);
            a.L().o(application, SSOConstants.SSO_APP_PROVIDER_AUTHORITY, SSOConstants.SITE_ID, SSOConstants.CHANNEL_TILSDK_SSO, new o() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(c_2 loginSdkError) {
                }

                @Override
                public void onSdkFailure(d_2 ssoError) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the global session through a.L().k. The returned fields are copied into a new
     * TILSDK_SSO user that is reported but not cached, unlike users built by getUserDetails.
     */
    @Override
    public void getGlobalSession(final Context context, final BaseSSOManager.OnSSORequestWithUser onGetGlobalSessionProcessed) {
        assertInitSSOSDK(context);
        showProgressDialog(context, "Finding active Times session...");
        final REQUEST_TYPE requestType = REQUEST_TYPE.GET_GLOBAL_SESSION;
        a.L().k(true, new f.e.a.c.g_2() {
            @Override
            public void onSuccess(f.e.a.h.f_2 globalUserData) {
                SSOManagerV2.this.hideProgressDialog();
                if (globalUserData != null) {
                    User currentUser = SSOManagerV2.this.getNewTILSDKSSOUser();
                    currentUser.setFirstName(globalUserData.b());
                    currentUser.setLastName(globalUserData.c());
                    currentUser.setMobile(globalUserData.d());
                    currentUser.setEmailId(globalUserData.a());
                    currentUser.setTgId(globalUserData.f());
                    currentUser.setSsec(globalUserData.e());
                    currentUser.setTicketId(globalUserData.g());
                    onGetGlobalSessionProcessed.onSuccess(currentUser);
                } else {
                    // A null result fails with -4021, which is also the manager code for
                    // GET_GLOBAL_SESSION.
                    onGetGlobalSessionProcessed.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4021, ""));
                }
            }

            @Override
            public void onFailure(c_2 error) {
                SSOManagerV2.this.hideProgressDialog();
                if (error != null) {
                    onGetGlobalSessionProcessed.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, error.a, error.b));
                } else {
                    onGetGlobalSessionProcessed.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4021, ""));
                }
            }

            @Override
            public void onSdkFailure(d_2 errorMsg) {
                SSOManagerV2.this.hideProgressDialog();
                if (errorMsg != null) {
                    onGetGlobalSessionProcessed.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, errorMsg.a_4, errorMsg.b));
                } else {
                    onGetGlobalSessionProcessed.onFailure(SSOManagerV2.this.prepareFailureResponse(context, requestType, -4021, ""));
                }
            }
        });
    }

    /**
     * Releases the resources held by the GooglePlusLogin and FacebookLogin instances used by the
     * social login paths.
     */
    @Override
    public void releaseResources() {
        GooglePlusLogin.getInstance().releaseResources();
        FacebookLogin.getInstance().releaseResources();
    }

    /**
     * Refreshes user data only when a cached user exists. Otherwise it returns without calling the
     * listener.
     */
    @Override
    public void fetchLatestUserData(final Context context, final BaseSSOManager.OnSSORequestWithUser onLoadUserDetailsProcessed) {
        if (checkCurrentUserFromPref(context) != null) {
            getAndSetUserDetails(context, REQUEST_TYPE.FETCH_LATEST_USER_DATA, onLoadUserDetailsProcessed);
        }
    }
}
