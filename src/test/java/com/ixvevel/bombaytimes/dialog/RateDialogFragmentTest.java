/*
 * Drives the movie-review rating dialog end to end: each test signs out if needed, opens a review
 * and taps Rate this. It then signs up a fresh account on the login screen that opens and comes
 * back to the review. openDialog and submit share the shown field, so each new dialog is told
 * apart from the one before, and a submit waits for that same fragment to be removed. The tests
 * check the seek bar's rating text, when submit is enabled, the comment and rating the server
 * stored, and the toast each server reply produces.
 */
package com.ixvevel.bombaytimes.dialog;

import static com.ixvevel.bombaytimes.views.PhotoStoryFeedViewTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.activity.NewsDetailActivity;
import com.ixvevel.bombaytimes.testing.AppTestBase;
import com.ixvevel.bombaytimes.views.MovieReviewDetailViewTest;
import com.sybezo.reader.activities.login.SSOHelper;
import com.sybezo.reader.activities.login.activities.LoginSignUpActivity;
import com.sybezo.reader.activities.login.views.TOIInputView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import contentserver.ContentServer;

public class RateDialogFragmentTest extends AppTestBase {

    /**
     * The review activity that openReviewAndSignUp leaves in front; openDialog and the tests read
     * the page through it, so it must be set before either runs.
     */
    private NewsDetailActivity review;
    /**
     * Last fragment returned by openDialog; the next openDialog waits for a different instance,
     * and submit waits until this one is no longer added.
     */
    private DialogFragment shown;

    /**
     * Opens the Monsoon Letters review signed out (logging out in Settings if needed), taps
     * "Rate this", signs up on the login screen it opens and comes back to the review.
     */
    private void openReviewAndSignUp() {
        MainActivity home = launchToHome();
        // A user still signed in from an earlier test would not be sent to the login screen, so
        // the Settings logout is confirmed and awaited first.
        if (SSOHelper.getCurrentUser() != null) {
            home.findViewById(R.id.tab_settings).performClick();
            waitUntil("settings", () -> home.findViewById(R.id.rl_logout) != null);
            home.findViewById(R.id.rl_logout).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitUntil("signed out", () -> SSOHelper.getCurrentUser() == null);
            // Returns to the Top News tab before openReview starts its taps from the home window.
            home.findViewById(R.id.tab_top_news).performClick();
        }
        NewsDetailActivity signedOut = MovieReviewDetailViewTest.openReview(home.getWindow().getDecorView(), "Monsoon Letters movie review");
        tapText(page(signedOut), "Rate this");
        // Pausing the review by hand pairs with the callActivityOnResume below, giving it the
        // pause and resume a trip to the login screen brings.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(signedOut);
        LoginSignUpActivity login = awaitActivity(LoginSignUpActivity.class);
        login.findViewById(R.id.tv_signup).performClick();
        waitUntil("sign-up form", () -> login.findViewById(R.id.input_name) != null);
        // System.nanoTime gives each run a new address, so sign-up does not meet an account made
        // earlier against the same server.
        String email = "rater" + System.nanoTime() + "@example.com";
        type(login.findViewById(R.id.input_name), "Rita");
        type(login.findViewById(R.id.input_email), email);
        type(login.findViewById(R.id.input_password), "pass#123");
        type(login.findViewById(R.id.input_password_confirm), "pass#123");
        login.findViewById(R.id.button_signup).performClick();
        // After sign-up, the form asks for a one-time code before the login activity can finish.
        waitUntil("otp screen", () -> login.findViewById(R.id.input_otp) != null);
        type(login.findViewById(R.id.input_otp), h.a.a.a.otp(email));
        login.findViewById(R.id.button_verify).performClick();
        // The login activity finishing is the sign that sign-up and verification went through.
        waitUntil("signed in", login::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(signedOut);
        review = awaitActivity(NewsDetailActivity.class);
        // Waits until the page lists Rate this again, so the dialogs below open on the signed-in
        // page.
        waitUntil("review page", () -> page(review) != null && texts(page(review)).contains("Rate this"));
    }

    /**
     * Login inputs are TOIInputView wrappers whose text lives in an inner EditText; the cast fails
     * if the id names another view type.
     */
    private static void type(View input, String text) {
        ((TOIInputView) input).getEditText().setText(text);
    }

    /** Taps the review page's button and returns the rating dialog it opens. */
    private View openDialog(int button) {
        page(review).findViewById(button).performClick();
        // The fragment is found by its dialog_fragment tag; f != shown keeps a previous fragment
        // from passing as the new one, and isShowing waits for its window.
        waitUntil("rating dialog", () -> {
            DialogFragment f = (DialogFragment) review.getSupportFragmentManager().findFragmentByTag("dialog_fragment");
            return f != null && f != shown && f.getDialog() != null && f.getDialog().isShowing();
        });
        shown = (DialogFragment) review.getSupportFragmentManager().findFragmentByTag("dialog_fragment");
        // The decor view is returned so callers can find the dialog's own views, such as seekbar
        // and tv_submit, by id.
        return shown.getDialog().getWindow().getDecorView();
    }

    /** Submits the dialog and returns the toast its reply gives once the dialog has closed. */
    private String submit(View dialog) {
        // Counting toasts before the click lets the wait tell the reply's toast from any earlier
        // one.
        int toasts = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.tv_submit).performClick();
        // Both conditions are needed: the toast marks the server's reply, and !shown.isAdded()
        // ensures the dialog is gone before the next openDialog looks for a new fragment.
        waitUntil("reply", () -> ShadowToast.shownToastCount() > toasts && !shown.isAdded());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void signedInUserRatesAndReviewsAMovie() {
        openReviewAndSignUp();
        View dialog = openDialog(R.id.rl_rate);
        ((SeekBar) dialog.findViewById(R.id.seekbar)).setProgress(65);
        // Seek bar progress 65 is expected to read 3.5, with the label Good.
        assertEquals("3.5", ((TextView) dialog.findViewById(R.id.tv_rating)).getText().toString());
        assertEquals("Good", ((TextView) dialog.findViewById(R.id.tv_critics)).getText().toString());
        ((TextView) dialog.findViewById(R.id.et_review)).setText("A patient, lovely film");
        assertEquals("Thank you for your comment.", submit(dialog));

        waitUntil("your rating", () -> texts(page(review)).contains("Your rating"));
        // The value just before the Your rating label is the user's rating, so the page is read by
        // position in texts().
        assertEquals("3.5", texts(page(review)).get(texts(page(review)).indexOf("Your rating") - 1));
        // The last comment the server holds for item 301 is the one just posted; its userId then
        // keys the stored rating.
        ContentServer.Comment posted = server.comments("301").get(server.comments("301").size() - 1);
        assertEquals("A patient, lovely film", posted.text);
        assertEquals(Double.valueOf(3.5), server.rating("301", posted.userId));

        // Backing out of the progress and cancelling the dialog while the review uploads: the reply still gives its toast.
        dialog = openDialog(R.id.btn_review_movie);
        ((TextView) dialog.findViewById(R.id.et_review)).setText("Worth a second look");
        // The looper is stepped by hand here instead of using submit, whose wait would run every
        // queued task, the reply included.
        int toasts = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.tv_submit).performClick();
        // One task at a time, so that the backing out comes before the reply is handled.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Runs main-looper tasks one at a time until the upload's ProgressDialog appears, failing
        // after 15 seconds of wall time.
        for (long end = System.currentTimeMillis() + 15000; !(ShadowDialog.getLatestDialog() instanceof ProgressDialog); ) {
            assertTrue("upload started", System.currentTimeMillis() < end);
            main.runOneTask();
        }
        // The progress dialog and then the rating dialog are both cancelled before the reply's
        // task has run.
        ShadowDialog.getLatestDialog().cancel();
        dialog.findViewById(R.id.tv_cancel).performClick();
        // Flushes the pending dismiss transaction so isAdded reflects the cancel at once.
        review.getSupportFragmentManager().executePendingTransactions();
        assertFalse(shown.isAdded());
        waitUntil("reply", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Thank you for your comment.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyReviewsAreRefusedAndEachReplyGivesItsToast() {
        openReviewAndSignUp();
        View dialog = openDialog(R.id.rl_rate);
        View send = dialog.findViewById(R.id.tv_submit);
        // With no rating and no text, submit starts disabled; text made only of spaces keeps it
        // disabled.
        assertFalse(send.isEnabled());
        ((TextView) dialog.findViewById(R.id.et_review)).setText("   ");
        assertFalse(send.isEnabled());
        ((SeekBar) dialog.findViewById(R.id.seekbar)).setProgress(90);
        // A rating alone, here progress 90, is enough to enable submit.
        assertTrue(send.isEnabled());
        ((TextView) dialog.findViewById(R.id.et_review)).setText("Stunning to look at");
        assertEquals("Thank you for your comment.", submit(dialog));

        // Rated already: the dialog shows the rating read-only and wants a review.
        dialog = openDialog(R.id.btn_review_movie);
        // Once the user has rated, the seek bar is gone and the earlier rating, 5.0 from progress
        // 90, shows read-only; submit stays disabled until a review is typed.
        assertEquals(View.GONE, dialog.findViewById(R.id.seekbar).getVisibility());
        assertEquals("5.0", ((TextView) dialog.findViewById(R.id.tv_rating)).getText().toString());
        assertFalse(dialog.findViewById(R.id.tv_submit).isEnabled());
        ((TextView) dialog.findViewById(R.id.et_review)).setText("Only an idiot would skip it");
        // The server refuses this text for a disallowed word, and the dialog passes that reply on
        // as a toast.
        assertEquals("Your comment contains words that are not allowed.", submit(dialog));

        dialog = openDialog(R.id.btn_review_movie);
        ((TextView) dialog.findViewById(R.id.et_review)).setText("Stunning to look at");
        // The same text as the first review gets the server's duplicate reply.
        assertEquals("You have already posted this comment.", submit(dialog));

        dialog = openDialog(R.id.btn_review_movie);
        ((TextView) dialog.findViewById(R.id.et_review)).setText(new String(new char[3001]).replace('\0', 'a'));
        assertEquals("Your comment could not be posted.", submit(dialog));
        assertEquals("5.0", texts(page(review)).get(texts(page(review)).indexOf("Your rating") - 1));
    }
}
