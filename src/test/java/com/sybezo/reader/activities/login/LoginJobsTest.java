/*
 * Drives every sign-in path through the real screens under Robolectric. The Settings tab on the
 * home screen opens LoginSignUpActivity or UserEditActivity; the test types into their
 * TOIInputView fields, clicks, and waits for screens and snackbars. It then hands each screen's
 * result back to Settings and checks the greeting header and SSOHelper's current user.
 * openSettings must run first in every test, because it sets the home field that the other helpers
 * and the @After step use. Server accounts and the signed-in user outlive a test, so each test
 * makes fresh ids from SEQ and signOut clears the user afterwards. Codes typed into OTP fields
 * come from h.a.a.a.otp for the id.
 */
package com.sybezo.reader.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.testing.AppTestBase;
import com.sybezo.reader.activities.login.activities.LoginSignUpActivity;
import com.sybezo.reader.activities.login.activities.UserEditActivity;
import com.sybezo.reader.activities.login.views.TOIInputView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

/** Each sign-in job from Settings' login row, as a user drives the screens. */
public class LoginJobsTest extends AppTestBase {

    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 100000));

    /**
     * Null until openSettings runs, which lets signOut skip tests that never reached home.
     */
    private MainActivity home;

    /** A fresh email and a fresh 10-digit mobile (stand-in accounts live as long as the JVM). */
    static String email() {
        return "user" + SEQ.incrementAndGet() + "@example.com";
    }

    static String mobile() {
        // Eight zero-padded digits after 98 make the ten digits that Validator.isValidPhone
        // accepts.
        return "98" + String.format("%08d", SEQ.incrementAndGet());
    }

    /** Launches to Settings, logging out first through its logout row if a user is still signed in. */
    private void openSettings() {
        home = launchToHome();
        home.findViewById(R.id.tab_settings).performClick();
        // The Settings views may not exist right after the tab click, so the test waits for the
        // login row before reading it.
        waitUntil("settings", () -> home.findViewById(R.id.tv_login) != null);
        // A hidden login row means a user from an earlier test is still signed in.
        if (home.findViewById(R.id.tv_login).getVisibility() != View.VISIBLE) {
            logOut();
        }
    }

    private void logOut() {
        // The logout row opens a confirmation dialog whose positive button carries out the logout;
        // the login row showing again marks the end.
        home.findViewById(R.id.rl_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("logged out", () -> home.findViewById(R.id.tv_login).getVisibility() == View.VISIBLE);
    }

    /** Leaves no one signed in for the next test (the sign-in state outlives a test in this JVM). */
    @After
    public void signOut() {
        // SSOHelper.logout is called directly with an empty callback, and the main looper is idled
        // so its posted work finishes before the next test starts.
        if (home != null && SSOHelper.getCurrentUser() != null) {
            SSOHelper.logout(home, ok -> { });
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private LoginSignUpActivity openLogin() {
        home.findViewById(R.id.tv_login).performClick();
        return awaitActivity(LoginSignUpActivity.class);
    }

    /** Waits for the screen to finish and hands its result back to Settings. */
    private void returnToSettings(Activity screen, int expectedResult) {
        // Robolectric does not pass a finished screen's result to the activity that started it, so
        // this delivers it to home itself; in these tests sign-in screens end with 9001 and the
        // profile screen with 0.
        waitUntil("screen finished", screen::isFinishing);
        assertEquals(expectedResult, shadowOf(screen).getResultCode());
        shadowOf(home).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private void waitForHeader(String text) {
        TextView header = home.findViewById(R.id.tv_user_name);
        // Both conditions must hold: matching text alone could pass while the header is still
        // hidden.
        waitUntil("header " + text, () -> header.getText().toString().equals(text) && header.getVisibility() == View.VISIBLE);
    }

    /**
     * Sets the inner EditText of a TOIInputView; an id missing from the current screen gives a
     * NullPointerException, and one that is not a TOIInputView gives a ClassCastException.
     */
    static void type(Activity a, int id, String text) {
        ((TOIInputView) a.findViewById(id)).getEditText().setText(text);
    }

    static String text(Activity a, int id) {
        return ((TOIInputView) a.findViewById(id)).getText();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs the work the click posted to the main looper, so errors and screen changes are in
        // place for the next step; tests that must act before that work runs call performClick
        // directly.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String error(Activity a, int id) {
        CharSequence e = ((TOIInputView) a.findViewById(id)).getEditText().getError();
        // No error gives null rather than an empty string, so tests can assertNull it.
        return e == null ? null : e.toString();
    }

    /**
     * Waits for a snackbar's message, then lets the snackbar run its time and go, as it has before
     * a user's next step: one shown while another is still up queues behind it, held only weakly,
     * and may be collected unseen.
     */
    static void waitForText(Activity a, String text) {
        waitUntil("'" + text + "' on screen", () -> screenText(a).contains(text));
        waitUntil("'" + text + "' gone", () -> {
            // Moves the clock 500 on each check until the message is gone.
            advance(500);
            return !screenText(a).contains(text);
        });
    }

    /** Sign-up screens: name, email or mobile, password twice, then the OTP sent there. */
    private void signUp(String name, String id, String password) {
        LoginSignUpActivity login = submitSignUpForm(name, id, password);
        // The form is sent asynchronously, so the OTP field is awaited before anything is typed
        // into it.
        waitUntil("otp screen", () -> login.findViewById(R.id.input_otp) != null);
        type(login, R.id.input_otp, h.a.a.a.otp(id));
        click(login, R.id.button_verify);
        returnToSettings(login, 9001);
        // The header greets with the full name given at sign-up.
        waitForHeader("Hi, " + name);
    }

    /** Opens the sign-up form, fills it in and sends it. */
    private LoginSignUpActivity submitSignUpForm(String name, String id, String password) {
        LoginSignUpActivity login = openLogin();
        // The sign-up link switches the same screen to its form; input_email takes either an email
        // or a mobile.
        click(login, R.id.tv_signup);
        type(login, R.id.input_name, name);
        type(login, R.id.input_email, id);
        type(login, R.id.input_password, password);
        type(login, R.id.input_password_confirm, password);
        click(login, R.id.button_signup);
        return login;
    }

    private LoginSignUpActivity signInWithPassword(String id, String password) {
        LoginSignUpActivity login = openLogin();
        type(login, R.id.input_email, id);
        type(login, R.id.input_password, password);
        // Nothing waits here: callers wait for the outcome, either an error snackbar or the screen
        // finishing.
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void signUpVerifiesOtpAndSignsIn() {
        openSettings();
        signUp("Asha Rao", email(), "pass@123");
        // getFirstName gives the part before the space in "Asha Rao".
        assertEquals("Asha", SSOHelper.getCurrentUser().getFirstName());
    }

    @Test
    public void signInWithPasswordAndWrongPasswordMessage() {
        openSettings();
        String mobile = mobile();
        // Signs up with a mobile, so that id then signs in with a password the same way an email
        // does.
        signUp("Ravi Kumar", mobile, "ravi@123");
        logOut();
        LoginSignUpActivity login = signInWithPassword(mobile, "ravi@999");
        // After the wrong password the screen stays open, so the right one can be typed into the
        // same form.
        waitForText(login, "Incorrect password/otp entered. Try again!");
        type(login, R.id.input_password, "ravi@123");
        click(login, R.id.btn_login);
        returnToSettings(login, 9001);
        waitForHeader("Hi, Ravi Kumar");
    }

    @Test
    public void signInWithOtp() {
        openSettings();
        String email = email();
        signUp("Meena Iyer", email, "meena@1");
        logOut();
        LoginSignUpActivity login = openLogin();
        type(login, R.id.input_email, email);
        // The OTP link is used instead of a password: the typed id gets a code and the screen
        // moves to OTP entry.
        click(login, R.id.tv_generate_otp);
        waitUntil("otp screen", () -> login.findViewById(R.id.input_otp) != null);
        type(login, R.id.input_otp, h.a.a.a.otp(email));
        click(login, R.id.button_verify);
        returnToSettings(login, 9001);
        waitForHeader("Hi, Meena Iyer");
    }

    @Test
    public void facebookAndGoogleSignIn() {
        openSettings();
        LoginSignUpActivity login = openLogin();
        click(login, R.id.btn_login_fb);
        // The test answers the activity the button started: RESULT_OK with no data for Facebook,
        // and for Google the started intent itself as the data.
        Intent fb = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(fb, Activity.RESULT_OK, null);
        returnToSettings(login, 9001);
        // The Facebook greeting uses FacebookSdk.TEST_NAME, the name that sign-in gives.
        waitForHeader("Hi, " + com.facebook.FacebookSdk.TEST_NAME);
        logOut();

        LoginSignUpActivity login2 = openLogin();
        click(login2, R.id.btn_login_gplus);
        Intent google = shadowOf(login2).getNextStartedActivityForResult().intent;
        shadowOf(login2).receiveResult(google, Activity.RESULT_OK, google);
        returnToSettings(login2, 9001);
        // Google sign-in must leave a user with this name and email.
        waitForHeader("Hi, Test User");
        assertEquals("test.user@example.com", SSOHelper.getCurrentUser().getEmailId());
    }

    @Test
    public void forgotPasswordSetsNewPassword() {
        openSettings();
        String mobile = mobile();
        signUp("Kiran Shah", mobile, "old@123");
        logOut();
        LoginSignUpActivity login = openLogin();
        type(login, R.id.input_email, mobile);
        // Forgot password, then submit, sends a code for the typed id; the reset screen is
        // recognised by its confirm field.
        click(login, R.id.tv_forgot_password);
        click(login, R.id.tv_submit);
        waitUntil("reset screen", () -> login.findViewById(R.id.new_password_confirm) != null);
        type(login, R.id.input_otp, h.a.a.a.otp(mobile));
        type(login, R.id.new_password, "new@123");
        type(login, R.id.new_password_confirm, "new@123");
        click(login, R.id.button_verify);
        waitForText(login, "Password Reset Successful");
        // A second after the success message the screen finishes; the reset leaves no one signed
        // in.
        advance(1000);
        returnToSettings(login, 9001);
        assertNull(SSOHelper.getCurrentUser());

        // The old password must now fail and the new one succeed.
        LoginSignUpActivity again = signInWithPassword(mobile, "old@123");
        waitForText(again, "Incorrect password/otp entered. Try again!");
        type(again, R.id.input_password, "new@123");
        click(again, R.id.btn_login);
        returnToSettings(again, 9001);
        waitForHeader("Hi, Kiran Shah");
    }

    /** On the number screen: sends the number, then its OTP, and waits for the update. */
    private static void submitNumber(UserEditActivity edit, String number) {
        type(edit, R.id.input_number_edit, number);
        click(edit, R.id.button_submit_number);
        waitUntil("otp screen", () -> edit.findViewById(R.id.input_otp) != null);
        type(edit, R.id.input_otp, h.a.a.a.otp(number));
        click(edit, R.id.button_verify);
        waitForText(edit, "Number updated successfully");
        advance(1000);
    }

    @Test
    public void editProfileChangePasswordAddAndChangeMobile() {
        openSettings();
        String email = email();
        signUp("Nina Das", email, "nina@123");
        home.findViewById(R.id.tv_user_name).performClick();
        UserEditActivity edit = awaitActivity(UserEditActivity.class);
        waitUntil("profile", () -> text(edit, R.id.input_name).equals("Nina Das"));
        // Lower-casing the name counts as a change, so the update is accepted.
        type(edit, R.id.input_name, "nina das");
        ((TOIInputView) edit.findViewById(R.id.input_Gender)).getEditText().performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ((TOIInputView) edit.findViewById(R.id.input_dob)).getEditText().performClick();
        // Idles so the date dialog opened by the click is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March, and this date reads back as "05 Mar
        // 1990".
        date.updateDate(1990, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TOIInputView) edit.findViewById(R.id.input_city)).getEditText().performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The gender and city choices were item 1 of each list, which read back below as "Female"
        // and "Delhi".
        click(edit, R.id.button_update);
        waitForText(edit, "Saved.");
        advance(1000);
        // The profile screen finishes with result 0 after the save.
        returnToSettings(edit, 0);
        waitForHeader("Hi, nina das");

        // Reopening the profile shows each change was kept, not only displayed.
        home.findViewById(R.id.tv_user_name).performClick();
        UserEditActivity edit2 = awaitActivity(UserEditActivity.class);
        waitUntil("profile", () -> text(edit2, R.id.input_name).equals("nina das"));
        assertEquals("Female", text(edit2, R.id.input_Gender));
        assertEquals("05 Mar 1990", text(edit2, R.id.input_dob));
        assertEquals("Delhi", text(edit2, R.id.input_city));

        click(edit2, R.id.change_password);
        type(edit2, R.id.old_password, "nina@123");
        type(edit2, R.id.new_password, "nina@456");
        type(edit2, R.id.new_password_confirm, "nina@456");
        click(edit2, R.id.button_change_password);
        waitForText(edit2, "Password changed");
        advance(1000);

        String mobile = mobile();
        waitUntil("profile again", () -> edit2.findViewById(R.id.add_number) != null);
        click(edit2, R.id.add_number);
        submitNumber(edit2, mobile);
        waitUntil("verified number shown", () -> edit2.findViewById(R.id.iv_mobile_verified) != null
                && edit2.findViewById(R.id.iv_mobile_verified).getVisibility() == View.VISIBLE);
        // The failure message carries the whole screen text, to show what was there instead of the
        // number.
        assertTrue(screenText(edit2), screenText(edit2).contains(mobile));
        String other = mobile();
        // The change link is found by its text, the change_number string.
        tapText(edit2.getWindow().getDecorView(), edit2.getString(R.string.change_number));
        waitUntil("change number screen", () -> edit2.findViewById(R.id.input_number_edit) != null);
        submitNumber(edit2, other);
        waitUntil("new number shown", () -> screenText(edit2).contains(other));
        // The test closes this screen itself, and it again ends with result 0.
        edit2.finish();
        returnToSettings(edit2, 0);

        logOut();
        // Signing in with the changed password proves the password change was kept.
        returnToSettings(signInWithPassword(email, "nina@456"), 9001);
        waitForHeader("Hi, nina das");
    }

    @Test
    public void userKnownAfterSignInAndClearedByLogout() {
        openSettings();
        signUp("Zoya Khan", email(), "zoya@123");
        assertEquals("Zoya", SSOHelper.getCurrentUser().getFirstName());
        assertFalse(home.findViewById(R.id.tv_login).getVisibility() == View.VISIBLE);
        logOut();
        // Logout clears SSOHelper's user and hides the greeting header.
        assertNull(SSOHelper.getCurrentUser());
        assertEquals(View.GONE, home.findViewById(R.id.tv_user_name).getVisibility());
    }

    @Test
    public void screensRefuseEmptyOrMalformedFields() {
        openSettings();
        LoginSignUpActivity login = openLogin();
        // The empty id is refused first, before the empty password.
        click(login, R.id.btn_login);
        assertEquals("Enter email or mobile number", error(login, R.id.input_email));
        // "12345" is neither an email nor ten digits.
        type(login, R.id.input_email, "12345");
        click(login, R.id.tv_generate_otp);
        assertEquals("Enter a valid email or mobile number", error(login, R.id.input_email));
        type(login, R.id.input_email, "a@b.com");
        click(login, R.id.btn_login);
        // A valid id passes, so the empty password is reported next.
        assertEquals("Enter Password", error(login, R.id.input_password));

        click(login, R.id.tv_signup);
        String email = email();
        type(login, R.id.input_name, "Sam");
        type(login, R.id.input_email, email);
        type(login, R.id.input_password, "abcdef1");
        click(login, R.id.button_signup);
        // "abcdef1" lacks only a special character, so the refusal happens on the device: no OTP
        // screen appears and h.a.a.a.otp has nothing for the email.
        assertEquals("Password should contain atleast one special character[!@#$%^&*()]", error(login, R.id.input_password));
        assertNull(login.findViewById(R.id.input_otp));
        assertNull(h.a.a.a.otp(email));
    }

    // ----- rules, branches and error paths the jobs rest on -----

    @Test
    public void serverRefusalsShowTheirMessages() {
        openSettings();
        String email = email();
        signUp("Omar Ali", email, "omar@123");
        logOut();
        // The same email, sent again from the sign-up form, is refused by the server.
        LoginSignUpActivity login = submitSignUpForm("Other", email, "other@1");
        waitForText(login, "This email is already registered");

        String fresh = email();
        // The form stays filled, so only the email is changed before sending again.
        type(login, R.id.input_email, fresh);
        click(login, R.id.button_signup);
        waitUntil("otp screen", () -> login.findViewById(R.id.input_otp) != null);
        String first = h.a.a.a.otp(fresh);
        // Adding a digit makes a code that cannot match the one issued.
        type(login, R.id.input_otp, first + "1");
        click(login, R.id.button_verify);
        waitForText(login, "Incorrect OTP entered. Try again!");
        // The resend link shows after a wrong code; the code is read from h.a.a.a.otp again after
        // the resend rather than reusing first.
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_resend_otp).getVisibility());
        click(login, R.id.tv_resend_otp);
        waitForText(login, "OTP Sent Successfully");
        type(login, R.id.input_otp, h.a.a.a.otp(fresh));
        click(login, R.id.button_verify);
        returnToSettings(login, 9001);
        waitForHeader("Hi, Other");
        logOut();

        LoginSignUpActivity unknown = signInWithPassword(email(), "some@123");
        // An unknown email gets the email message; a fresh mobile on the forgot-password path gets
        // the mobile one.
        waitForText(unknown, "This email is unregistered");
        String mobile = mobile();
        type(unknown, R.id.input_email, mobile);
        click(unknown, R.id.tv_forgot_password);
        click(unknown, R.id.tv_submit);
        waitForText(unknown, "This mobile is unregistered");
    }

    @Test
    public void cancelledSocialSignInReportsFailure() {
        openSettings();
        LoginSignUpActivity login = openLogin();
        click(login, R.id.btn_login_fb);
        // A cancelled result for each provider leaves the screen open with a failure message and
        // no user.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        waitForText(login, "Facebook Failure");
        click(login, R.id.btn_login_gplus);
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        waitForText(login, "Google Failure while SSO");
        assertFalse(login.isFinishing());
        assertNull(SSOHelper.getCurrentUser());
    }

    @Test
    public void resetPasswordScreenChecksInOrder() {
        openSettings();
        String email = email();
        signUp("Lata Pai", email, "lata@123");
        logOut();
        LoginSignUpActivity login = openLogin();
        type(login, R.id.input_email, email);
        click(login, R.id.tv_forgot_password);
        click(login, R.id.tv_submit);
        waitUntil("reset screen", () -> login.findViewById(R.id.new_password_confirm) != null);
        // With nothing typed, verify checks the OTP first; each step below fixes the last error to
        // reach the next rule: OTP present, OTP digits only, passwords the same, password rules,
        // not one of the last three, then the server's OTP check.
        click(login, R.id.button_verify);
        assertEquals("Please enter OTP", error(login, R.id.input_otp));
        type(login, R.id.input_otp, "12a");
        click(login, R.id.button_verify);
        assertEquals("Enter Valid OTP", error(login, R.id.input_otp));
        type(login, R.id.input_otp, h.a.a.a.otp(email));
        type(login, R.id.new_password, "abc@12");
        type(login, R.id.new_password_confirm, "abc@13");
        click(login, R.id.button_verify);
        // A mismatch sets a field error and also shows a snackbar.
        assertEquals("Enter same password", error(login, R.id.new_password_confirm));
        waitForText(login, "Confirm Password different from Password");
        type(login, R.id.new_password, "abcdefg");
        type(login, R.id.new_password_confirm, "abcdefg");
        click(login, R.id.button_verify);
        assertEquals("Password should contain atleast one special character[!@#$%^&*()]", error(login, R.id.new_password));
        waitForText(login, "Enter Valid Password");
        // lata@123 is the current password, so it counts among the last three.
        type(login, R.id.new_password, "lata@123");
        type(login, R.id.new_password_confirm, "lata@123");
        click(login, R.id.button_verify);
        waitForText(login, "Your password matches last three. Try again!");
        // The extra 9 makes the code wrong; it is only checked once every rule on the device
        // passes.
        type(login, R.id.input_otp, h.a.a.a.otp(email) + "9");
        type(login, R.id.new_password, "lata@456");
        type(login, R.id.new_password_confirm, "lata@456");
        click(login, R.id.button_verify);
        waitForText(login, "Incorrect OTP entered. Try again!");
        assertFalse(login.isFinishing());

        // Back within the second after a reset goes to the screen before it; the screen stays open.
        type(login, R.id.input_otp, h.a.a.a.otp(email));
        click(login, R.id.button_verify);
        // Waits only for the message to appear, unlike waitForText, so Back comes within the
        // second after the reset.
        waitUntil("reset", () -> screenText(login).contains("Password Reset Successful"));
        login.onBackPressed();
        advance(1000);
        assertFalse(login.isFinishing());
    }

    /** Back while the sign-up OTP is being checked goes to the form; the sign-up still completes. */
    @Test
    public void backWhileSignUpOtpIsCheckedLeavesTheScreenOpen() {
        openSettings();
        String id = email();
        LoginSignUpActivity login = submitSignUpForm("Ravi Iyer", id, "ravi@123");
        waitUntil("otp screen", () -> login.findViewById(R.id.input_otp) != null);
        type(login, R.id.input_otp, h.a.a.a.otp(id));
        // performClick without idling, so Back is pressed before the verify work posted to the
        // looper has run.
        login.findViewById(R.id.button_verify).performClick();
        login.onBackPressed();
        waitUntil("signed in", () -> SSOHelper.getCurrentUser() != null);
        // A second later the screen is still open, although the sign-up finished.
        advance(1000);
        assertFalse(login.isFinishing());
    }

    @Test
    public void profileRefusesUnchangedEmptyNameAndWrongOldPassword() {
        openSettings();
        signUp("Vera Lobo", email(), "vera@123");
        home.findViewById(R.id.tv_user_name).performClick();
        UserEditActivity edit = awaitActivity(UserEditActivity.class);
        waitUntil("profile", () -> text(edit, R.id.input_name).equals("Vera Lobo"));
        // Unchanged fields are refused with a snackbar.
        click(edit, R.id.button_update);
        waitForText(edit, "Please make some changes!");
        // A name made only of spaces counts as empty.
        type(edit, R.id.input_name, "   ");
        click(edit, R.id.button_update);
        assertEquals("Name can't be empty", error(edit, R.id.input_name));
        waitForText(edit, "Enter valid name");
        assertFalse(edit.isFinishing());

        click(edit, R.id.change_password);
        // Each check below needs the one before it to pass: old password present, new passwords
        // the same, then the server's check of the old password.
        type(edit, R.id.old_password, "");
        click(edit, R.id.button_change_password);
        assertEquals("Enter Password", error(edit, R.id.old_password));
        type(edit, R.id.old_password, "wrong@123");
        type(edit, R.id.new_password, "vera@456");
        type(edit, R.id.new_password_confirm, "vera@457");
        click(edit, R.id.button_change_password);
        assertEquals("Enter same password", error(edit, R.id.new_password_confirm));
        type(edit, R.id.new_password_confirm, "vera@456");
        click(edit, R.id.button_change_password);
        waitForText(edit, "You have entered wrong password");
        // The refusals left the profile as it was.
        assertEquals("Vera", SSOHelper.getCurrentUser().getFirstName());
    }
}
