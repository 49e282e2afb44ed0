/*
 * Drives the comment listing, reply, sign-up, voting and report screens from an article page, and
 * checks both the screens and what the content server stored. openComments reaches the article,
 * signing out any user left over, and commentsOf taps the comment button. commentsOf builds the
 * listing through an ActivityController kept in host, so that report and submit can stop and
 * restart it around the report screen. Rows are found through the adapter's items. Actions that
 * need a user first open the login screen, which signUp completes.
 */
package com.ixvevel.bombaytimes.comments.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.activity.NewsDetailActivity;
import com.ixvevel.bombaytimes.comments.models.CommentItem;
import com.ixvevel.bombaytimes.testing.AppTestBase;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.sybezo.reader.activities.login.SSOHelper;
import com.sybezo.reader.activities.login.activities.LoginSignUpActivity;
import com.sybezo.reader.activities.login.views.TOIInputView;

import contentserver.ContentServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Comment screens reached from an article's comment button, against the content server. */
public class CommentJobsTest extends AppTestBase {
    /**
     * Headline prefixes, matched with contains against a row's texts.
     */
    private static final String STAR_PAIR = "Star pair", SAATH = "Family drama";
    /**
     * The article screen. commentsOf taps comment buttons on it, so a test can reopen comments
     * without launching again.
     */
    private NewsDetailActivity detail;
    /**
     * Held so that report and submit can drive the listing's lifecycle the way the system would
     * when another screen covers it.
     */
    private ActivityController<CommentListingActivity> host;

    /** Launch, sign out if a user is left from an earlier test, open the article, tap its comments. */
    private CommentListingActivity openComments(String headline) {
        MainActivity home = launchToHome();
        // A user signed in by an earlier test would skip the login step that later tests expect,
        // so the user is signed out first.
        if (SSOHelper.getCurrentUser() != null) {
            home.findViewById(R.id.tab_settings).performClick();
            waitUntil("settings", () -> home.findViewById(R.id.rl_logout) != null);
            home.findViewById(R.id.rl_logout).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitUntil("signed out", () -> SSOHelper.getCurrentUser() == null);
            // Returns to the Top News tab, whose list holds the headline.
            home.findViewById(R.id.tab_top_news).performClick();
        }
        waitUntil("top news", () -> child(home.findViewById(R.id.recycleViewHome), headline) != null);
        child(home.findViewById(R.id.recycleViewHome), headline).performClick();
        detail = awaitActivity(NewsDetailActivity.class);
        return commentsOf(headline);
    }

    /** Taps the comment button of the shown story page. */
    private CommentListingActivity commentsOf(String headline) {
        ViewGroup pager = detail.findViewById(R.id.view_pager);
        waitUntil("story " + headline, () -> child(pager, headline) != null);
        child(pager, headline).findViewById(R.id.ll_comment).performClick();
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so each comment screen start is taken only
        // once.
        waitUntil("comment screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The listing is built from the captured intent under a controller, so it runs with a
        // lifecycle the test controls.
        host = Robolectric.buildActivity(CommentListingActivity.class, next[0]).setup();
        return loaded(host.get());
    }

    private static CommentListingActivity loaded(CommentListingActivity c) {
        // Loading counts as done once the progress bar is no longer visible.
        waitUntil("comments loaded", () -> c.binding.progressBar.getVisibility() != View.VISIBLE);
        return c;
    }

    /**
     * Returns the first child whose joined texts contain the text. It returns null for a null list
     * or when nothing matches.
     */
    private static View child(ViewGroup list, String text) {
        for (int i = 0; list != null && i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).toString().contains(text)) return list.getChildAt(i);
        return null;
    }

    /** Scrolls to the first comment by or with this text and returns its row. */
    private static View row(CommentListingActivity c, String text) {
        // Searches the adapter's items rather than the views, because only rows on screen have
        // views. The name and comment are joined, so either can be matched.
        for (int i = 0; i < c.items.size(); i++) {
            CommentItem item = (CommentItem) c.items.get(i).getDataObject();
            if ((item.getName() + " " + item.getComment()).contains(text)) {
                c.listView.getRecyclerView().scrollToPosition(i);
                // advance(0) lets the scroll lay the row out before it is looked up. null is
                // returned if no item matches.
                advance(0);
                return child(c.listView.getRecyclerView(), text);
            }
        }
        return null;
    }

    private static void tap(CommentListingActivity c, String comment, int control) {
        row(c, comment).findViewById(control).performClick();
        // Runs the work the click posted before the caller checks toasts or the server.
        advance(0);
    }

    private static List<String> names(CommentListingActivity c) {
        List<String> out = new ArrayList<>();
        for (RecycleAdapterParams p : c.items) out.add(((CommentItem) p.getDataObject()).getName());
        return out;
    }

    /** Signs up a new reader on the login screen the comment screen opened, and hands back its result. */
    private static String signUp(Activity from) {
        LoginSignUpActivity login = awaitActivity(LoginSignUpActivity.class);
        // nanoTime makes each call sign up with a fresh address.
        String email = "reader" + System.nanoTime() + "@example.com";
        login.findViewById(R.id.tv_signup).performClick();
        advance(0);
        type(login, R.id.input_name, "Ravi Rao");
        type(login, R.id.input_email, email);
        type(login, R.id.input_password, "pass@123");
        type(login, R.id.input_password_confirm, "pass@123");
        login.findViewById(R.id.button_signup).performClick();
        waitUntil("otp screen", () -> login.findViewById(R.id.input_otp) != null);
        type(login, R.id.input_otp, h.a.a.a.otp(email));
        login.findViewById(R.id.button_verify).performClick();
        // The login screen finishing marks the sign-in as complete.
        waitUntil("signed in", login::isFinishing);
        // Hands the login screen's result code and data to the screen that started it, since the
        // test drives that step itself.
        shadowOf(from).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        return SSOHelper.getCurrentUser().getUserId();
    }

    private static void type(Activity a, int id, String text) {
        ((TOIInputView) a.findViewById(id)).getEditText().setText(text);
    }

    /** Types and sends; returns the toast the post ends with. */
    private static String send(CommentListingActivity c, String text) {
        // Resetting first makes the wait below see only this post's toast, not one left from an
        // earlier action.
        ShadowToast.reset();
        c.binding.etAddComment.setText(text);
        c.binding.ivSubmitComment.performClick();
        waitUntil("toast", () -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * No reset is done here, so this returns whichever toast came last, possibly one from an
     * earlier action.
     */
    private static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns the first comment on msid whose text equals text, or null.
     */
    private static ContentServer.Comment stored(String msid, String text) {
        for (ContentServer.Comment s : server.comments(msid)) if (s.text.equals(text)) return s;
        return null;
    }

    private CommentsReportActivity report(CommentListingActivity c, String comment) {
        tap(c, comment, R.id.ll_flag);
        // Pausing and stopping the listing mirrors what happens when the report screen covers it.
        host.pause().stop();
        return awaitActivity(CommentsReportActivity.class);
    }

    /**
     * Checks the radio button at that position in the reason group. In these tests, 0 is stored as
     * "Offensive", and 1 opens the free-text box, stored as "Other: " plus the typed text.
     */
    private static void choose(CommentsReportActivity r, int reason) {
        ((RadioButton) ((RadioGroup) r.findViewById(R.id.flag_reason)).getChildAt(reason)).setChecked(true);
    }

    /** Sends the report and brings the comment screen back as the host does, with the result. */
    private void submit(CommentListingActivity c, CommentsReportActivity r) {
        r.findViewById(R.id.btn_submit).performClick();
        waitUntil("report sent", r::isFinishing);
        // The order is restart, then result, then resume, as the platform delivers a result before
        // the returning screen resumes.
        host.restart();
        shadowOf(c).receiveResult(r.getIntent(), shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        host.resume();
        advance(1000);
    }

    @Test
    public void listsNewestFirstPagesOnAndShowsEmptyState() {
        CommentListingActivity c = openComments(STAR_PAIR);
        // The newest comment, Neha's, comes first, followed by its time and text.
        assertTrue(screenText(c), screenText(c).startsWith("Neha | 12 Mar 2024, 02:33 PM | Booking tickets on day one. | "));
        assertTrue(screenText(c).contains("7 comments"));
        // The first page holds five of the seven comments.
        assertEquals(Arrays.asList("Neha", "Vikas", "Sara", "Karan", "Meena"), names(c));

        // Scrolling to the last loaded row loads the next page, bringing the list to the full
        // seven.
        c.listView.getRecyclerView().scrollToPosition(4);
        waitUntil("page 2", () -> c.items.size() == 7);
        assertEquals(Arrays.asList("Neha", "Vikas", "Sara", "Karan", "Meena", "Rahul", "Anita"), names(c));
        assertTrue(texts(row(c, "Anita")).contains("Their first film is still my favourite. Can't wait!"));

        c.finish();
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        CommentListingActivity none = commentsOf("Indie band");
        assertEquals(View.VISIBLE, none.binding.noDataFound.getVisibility());
        assertTrue(screenText(none), screenText(none).contains("Be the first to comment | 0 comments"));
    }

    @Test
    public void opensTheRepliesOfAComment() {
        CommentListingActivity c = openComments(STAR_PAIR);
        // Replying to Karan opens a new listing with the parent first, followed by its two
        // replies.
        tap(c, "Karan", R.id.ll_reply);
        CommentListingActivity replies = loaded(awaitActivity(CommentListingActivity.class));
        assertEquals(Arrays.asList("Karan", "Rahul", "Anita"), names(replies));
        assertTrue(screenText(replies), screenText(replies).startsWith("Karan | 12 Mar 2024, 02:03 PM | Who is doing the music? | Agree | 1 | Disagree | 0 | Report | "
                + "Rahul | 12 Mar 2024, 02:11 PM | Great, the songs will be good then."));
        assertTrue(screenText(replies).contains("2 replies"));
    }

    @Test
    public void postsACommentAndAReply() {
        CommentListingActivity c = openComments(SAATH);
        c.binding.etAddComment.setText("Will miss the Sunday episodes");
        // Submitting while signed out opens the login screen instead of posting, so the text is
        // sent again after signUp.
        c.binding.ivSubmitComment.performClick();
        String user = signUp(c);
        assertEquals("Thank you for your comment.", send(c, "Will miss the Sunday episodes"));
        // The new comment is stored under article 102 with the new user's id and no parent.
        ContentServer.Comment top = stored("102", "Will miss the Sunday episodes");
        assertEquals(user, top.userId);
        assertNull(top.parentId);
        // The new comment is listed first, shown under the first part of the sign-up name, with
        // zero votes.
        assertTrue(screenText(c), screenText(c).startsWith("Ravi | Just now | Will miss the Sunday episodes | Agree | 0 | Disagree | 0"));

        tap(c, "Sara", R.id.ll_reply);
        CommentListingActivity replies = loaded(awaitActivity(CommentListingActivity.class));
        // Sara's comment has no replies, so only the parent row shows. The empty view stays hidden
        // because that row exists.
        assertEquals(Arrays.asList("Sara"), names(replies));
        assertEquals(View.GONE, replies.binding.noDataFound.getVisibility());
        assertEquals("Thank you for your comment.", send(replies, "Same here, every single week"));
        // The reply is stored under Sara's comment c12 and appended after it.
        assertEquals("c12", stored("102", "Same here, every single week").parentId);
        assertEquals(Arrays.asList("Sara", "Ravi"), names(replies));
        assertTrue(screenText(replies).contains("Ravi | Just now | Same here, every single week"));
    }

    @Test
    public void votesUpAndDownAfterSigningIn() {
        CommentListingActivity c = openComments(STAR_PAIR);
        // Baselines: c7 is Neha's comment and c6 is Vikas's.
        int up = server.comment("c7").upCount(), down = server.comment("c6").downCount();
        tap(c, "Neha", R.id.ll_upvote);
        String user = signUp(c);
        loaded(c);
        // The up-vote tapped while signed out is not stored, so it is tapped again below.
        assertFalse(server.comment("c7").upVoters.contains(user));

        tap(c, "Neha", R.id.ll_upvote);
        tap(c, "Vikas", R.id.ll_downvote);
        // Waits for the last vote to reach the server before checking both counts.
        waitUntil("votes stored", () -> server.comment("c6").downVoters.contains(user));
        assertTrue(server.comment("c7").upVoters.contains(user));
        assertEquals(up + 1, server.comment("c7").upCount());
        assertEquals(down + 1, server.comment("c6").downCount());
        assertTrue(texts(row(c, "Neha")).contains(String.valueOf(up + 1)));
        assertTrue(texts(row(c, "Vikas")).contains(String.valueOf(down + 1)));
    }

    @Test
    public void reportsACommentButNotOneItUpVoted() {
        CommentListingActivity c = openComments(STAR_PAIR);
        tap(c, "Meena", R.id.ll_flag);
        String user = signUp(c);
        // Up-voting Meena's comment (c3) makes the later flag attempt refused, so nothing is
        // stored.
        tap(c, "Meena", R.id.ll_upvote);
        tap(c, "Meena", R.id.ll_flag);
        assertEquals("You cannot flag your own comment or a comment upvoted by you", lastToast());
        assertTrue(server.comment("c3").flaggedBy.isEmpty());

        // Sara's comment is c5.
        CommentsReportActivity r = report(c, "Sara");
        assertEquals("Report this comment", ((TextView) r.findViewById(R.id.tv_heading)).getText().toString());
        choose(r, 0);
        submit(c, r);
        assertEquals(Arrays.asList("Offensive"), server.comment("c5").flagReasons);
        assertTrue(server.comment("c5").flaggedBy.contains(user));
        // The reported row is replaced by the success message.
        assertTrue(screenText(c), screenText(c).contains("You have succesfully reported this comment"));
        assertFalse(screenText(c).contains("Winter release"));
    }

    @Test
    public void postRepliesGiveTheirToasts() {
        CommentListingActivity c = openComments(SAATH);
        c.binding.ivSubmitComment.performClick();
        String user = signUp(c);
        // Whitespace alone counts as empty.
        assertEquals("Please enter comment", send(c, "   "));
        assertEquals("Your comment contains words that are not allowed.", send(c, "What a stupid ending"));
        char[] tooLong = new char[3001];
        Arrays.fill(tooLong, 'a');
        // A 3001-character text gets a refusal from the post.
        assertEquals("Your comment could not be posted.", send(c, new String(tooLong)));
        assertEquals("Thank you for your comment.", send(c, "A fitting goodbye"));
        // Posting the same text twice is refused, so exactly one copy is stored and listed first.
        assertEquals("You have already posted this comment.", send(c, "A fitting goodbye"));
        int mine = 0;
        for (ContentServer.Comment s : server.comments("102")) if (user.equals(s.userId)) mine++;
        assertEquals(1, mine);
        assertEquals("A fitting goodbye", ((CommentItem) c.items.get(0).getDataObject()).getComment());
        assertFalse(((CommentItem) c.items.get(1).getDataObject()).getComment().equals("A fitting goodbye"));
    }

    @Test
    public void ownAndVotedCommentsRefuseTheOtherActions() {
        CommentListingActivity c = openComments(SAATH);
        c.binding.ivSubmitComment.performClick();
        String user = signUp(c);
        send(c, "Loved the last episode");
        // Each refusal is matched by index to the control tapped in the loop.
        String[] refusals = {"You cannot upvote your own comment", "You cannot downvote your own comment",
                "You cannot reply on your comment until it goes live", "You cannot flag your own comment or a comment upvoted by you"};
        int[] controls = {R.id.ll_upvote, R.id.ll_downvote, R.id.ll_reply, R.id.ll_flag};
        for (int i = 0; i < controls.length; i++) {
            tap(c, "Loved the last episode", controls[i]);
            assertEquals(refusals[i], lastToast());
        }
        // Neither reply nor flag on one's own comment started a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        int up = server.comment("c12").upCount();
        tap(c, "Sara", R.id.ll_upvote);
        // The second up-vote tap on c12 adds nothing, and the down-vote after it is refused. So
        // the count rises by exactly one.
        tap(c, "Sara", R.id.ll_upvote);
        tap(c, "Sara", R.id.ll_downvote);
        assertEquals("You cannot upvote and downvote the same comment", lastToast());
        waitUntil("up-vote stored", () -> server.comment("c12").upVoters.contains(user));
        assertEquals(up + 1, server.comment("c12").upCount());
        assertFalse(server.comment("c12").downVoters.contains(user));
        assertTrue(texts(row(c, "Sara")).contains(String.valueOf(up + 1)));
    }

    @Test
    public void reportNeedsAReasonAndCountsOncePerReader() {
        CommentListingActivity c = openComments(STAR_PAIR);
        tap(c, "Karan", R.id.ll_flag);
        String user = signUp(c);
        CommentsReportActivity r = report(c, "Karan");
        // Submitting with no reason chosen is refused.
        r.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please choose a valid reason", lastToast());
        choose(r, 1);
        // Reason 1 shows the text box, and submitting it empty is refused too.
        assertEquals(View.VISIBLE, r.findViewById(R.id.et_comment).getVisibility());
        r.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter a reason", lastToast());
        ((EditText) r.findViewById(R.id.et_comment)).setText("Spoiler & more");
        submit(c, r);
        assertTrue(server.comment("c4").flaggedBy.contains(user));

        // A fresh listing still shows Karan's comment after this reader has reported it.
        c.finish();
        c = commentsOf(STAR_PAIR);
        assertTrue(names(c).contains("Karan"));
        r = report(c, "Karan");
        choose(r, 0);
        submit(c, r);
        // A second report by the same reader shows the already-reported message and removes the
        // row. The stored reasons keep only the first report.
        assertTrue(screenText(c), screenText(c).contains("You've already reported this review"));
        assertFalse(names(c).contains("Karan"));
        assertEquals(Arrays.asList("Other: Spoiler & more"), server.comment("c4").flagReasons);
    }

    @Test
    public void listFailureShowsTheErrorViewAndRetryLoads() throws Exception {
        // Opening once and finishing sets detail, so commentsOf can run again after the server
        // stops.
        openComments(STAR_PAIR).finish();
        server.stop();
        CommentListingActivity c = commentsOf(STAR_PAIR);
        assertEquals("Something went wrong. Please try again. | Try again | 0 comments", screenText(c));
        // A new server on the same port replaces the stopped one in the shared field.
        server = ContentServer.start(8080);
        // Tapping the error message retries the load.
        c.binding.viewError.errorMessage.performClick();
        loaded(c);
        assertEquals(View.GONE, c.binding.viewError.errorLayout.getVisibility());
        assertTrue(screenText(c), screenText(c).startsWith("Neha | 12 Mar 2024, 02:33 PM | Booking tickets on day one."));
        assertTrue(screenText(c).endsWith("7 comments"));
    }
}
