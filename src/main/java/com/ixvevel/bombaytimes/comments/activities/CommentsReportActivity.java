/*
 * Lets the user flag a comment or review and reports the outcome to the screen that launched it.
 * onCreate reads the comment, news item and origin tag from the intent and wires the listeners.
 * The submit click checks the chosen reason and passes it to requestReport, which gets the
 * signed-in user over SSO. It then fills the flag URL template and hands it to
 * executeReportRequest. The server's errortype decides whether finishWithSuccess or
 * finishWithMessage closes the activity, each setting a result intent with a "message" extra.
 */
package com.ixvevel.bombaytimes.comments.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.BaseActivity;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.comments.models.CommentFlagResponse;
import com.ixvevel.bombaytimes.comments.models.CommentItem;
import com.ixvevel.bombaytimes.databinding.ReportBaseBinding;
import com.ixvevel.bombaytimes.model.NewsItems;
import com.sybezo.reader.activities.login.SSOHelper;
import com.sybezo.reader.activities.login.activities.LoginSignUpActivity;

public class CommentsReportActivity extends BaseActivity {
    /**
     * Read from the "commentItem" Parcelable extra; it must be non-null, since setupListeners
     * calls hasReview on it straight away.
     */
    private CommentItem commentItem;
    /**
     * Supplies getReferMsid for the flag URL; read from the "NewsItem" Serializable extra.
     */
    private NewsItems.NewsItem newsItem;
    /**
     * Origin tag from the "ComingFrom" extra; only isReviewFlow reads it, to pick the progress
     * text.
     */
    private String comingFrom;
    private ReportBaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding has to exist before setupListeners, which attaches every handler through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_report_comment);
        commentItem = getIntent().getParcelableExtra("commentItem");
        comingFrom = getIntent().getStringExtra("ComingFrom");
        newsItem = (NewsItems.NewsItem) getIntent().getSerializableExtra("NewsItem");
        setupListeners();
    }

    private void setupListeners() {

        // The heading says review when the comment's user rating parses to a number other than -1,
        // and comment otherwise.
        binding.headingText.setText(getString(commentItem.hasReview() ? R.string.flag_dialog_review_title : R.string.flag_dialog_comment_title));

        // The custom reason needs an extra text input
        binding.flagGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // When the group is cleared the id is -1, so the lookup can give null; both checks
                // then hide the input.
                RadioButton flagButton = (RadioButton) radioGroup.findViewById(i);
                // The custom reason is recognised by comparing the button's label, ignoring case,
                // with R.string.flag_reason_6, not by the button's id.
                if(flagButton != null && i > -1 && flagButton.getText().toString().equalsIgnoreCase(getString(R.string.flag_reason_6))) {
                    binding.commentInput.setVisibility(View.VISIBLE);
                } else {
                    binding.commentInput.setVisibility(View.GONE);
                }
            }
        });

        binding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button is looked up before the -1 check, but it is only used in the else
                // branch, where a button is checked.
                RadioButton flagButton = (RadioButton) binding.flagGroup.findViewById(binding.flagGroup.getCheckedRadioButtonId());

                if(binding.flagGroup.getCheckedRadioButtonId()==-1){
                    AppUtils.showToast(CommentsReportActivity.this,"Please choose a valid reason");
                }
                else {
                    String finalReason = flagButton.getText().toString();
                    boolean isCompleted = true;
                    // With the custom reason the typed text is appended, so a label L and input
                    // "spam" send "L: spam"; if the input is empty, a toast is shown and nothing
                    // is sent.
                    if (flagButton.getText().toString().equalsIgnoreCase(getString(R.string.flag_reason_6))) {
                        if (TextUtils.isEmpty(binding.commentInput.getText())) {
                            isCompleted = false;
                            AppUtils.showToast(CommentsReportActivity.this, "Please enter a reason");
                        } else {
                            finalReason += ": " + binding.commentInput.getText().toString();
                        }
                    }

                    if (isCompleted) {
                        requestReport(finalReason);
                    }
                }
            }
        });

        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back action: it closes without calling setResult, so the caller gets the default
                // cancelled result with no message.
                androidx.core.app.ActivityCompat.finishAfterTransition(CommentsReportActivity.this);
            }
        });
    }

    /**
     * The user check runs asynchronously; only onSuccess with every required field present goes on
     * to the network request.
     */
    private void requestReport(final String reason) {
        SSOHelper.checkCurrentUser(this, new BaseSSOManager.OnSSORequestWithUser() {
            @Override
            public void onSuccess(User user) {
                // If any value the URL needs is null, the report stops; only a null user also
                // opens the login screen, and the other cases return with no feedback.
                if (user == null || commentItem==null || user.getFirstName()==null || commentItem.getObjectId()==null || newsItem.getReferMsid()== null
                        || user.getUserId() == null || user.getEmailId() == null || commentItem.getId() == null) {
                    if(user==null){
                        Intent intent = new Intent(CommentsReportActivity.this, LoginSignUpActivity.class);
                        startActivity(intent);
                        return;
                    }
                    return;
                }
                // Every placeholder in AppConfig.flagComment is replaced; objectId fills both
                // <ofcommenteroid> and <opinionid>, <ofcommentid> takes the news item's refer
                // msid, and only the reason is URI-encoded.
                String finalUrl = AppConfig.flagComment.replace("<ofusername>", user.getFirstName())
                        .replace("<ofcommenteroid>", commentItem.getObjectId())
                        .replace("<ofcommentid>", newsItem.getReferMsid())
                        .replace("<ofuserisloggedin>", "1")
                        .replace("<ofuserssoid>", user.getUserId())
                        .replace("<ofuseremail>", user.getEmailId())
                        .replace("<opinionid>", commentItem.getObjectId())
                        .replace("<typeid>", "103")
                        .replace("<rateid>", "0")
                        .replace("<ofreason>", Uri.encode(reason))
                        .replace("<mytcommentid>", commentItem.getId());

                executeReportRequest(finalUrl);
            }

            @Override
            public void onFailure(SSOResponse error) {
            }
        });
    }

    /**
     * Failure exit: RESULT_CANCELED with just a "message" extra and no comment attached.
     */
    private void finishWithMessage(String message) {
        Intent intent = new Intent();
        intent.putExtra("message", message);
        setResult(RESULT_CANCELED, intent);
        androidx.core.app.ActivityCompat.finishAfterTransition(this);
    }

    private void executeReportRequest(String url) {

        // The progress text depends only on isReviewFlow: the review wording when the origin
        // matches AppConfig.movieTag, the comment wording otherwise.
        String progressTitle = "Reporting this review..."!=null && isReviewFlow()?"Reporting this review...":"Reporting this comment...\t\t\t";
        showProgress(progressTitle);

        // Hides the keyboard the custom-reason input may have opened.
        AppUtils.hideKeyboard(this);
        // Builds a GET request whose JSON is parsed into CommentFlagResponse, which is why the
        // business object is later cast to that class.
        FeedParams.GetParamBuilder url1 = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {

            @Override
            public void onDataProcessed(Response resp) {
                FeedResponse feedResponse = (FeedResponse) resp;
                if (feedResponse.hasSucceeded()) {
                    // A successful response with an empty body finishes nothing; only the progress
                    // dialog is dismissed, so the form stays open.
                    if (!TextUtils.isEmpty(feedResponse.getResonseString())) {
                        CommentFlagResponse flagResponse = (CommentFlagResponse) feedResponse.getBusinessObj();

                        int errorType = 0;
                        try {
                            // A null or non-numeric errortype throws here and leaves errorType at
                            // 0, which falls through to the failure message.
                            errorType = Integer.parseInt(flagResponse.getErrortype());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        // 2: reported now, 3: reported before, anything else is a failure
                        if (errorType == 2) {
                            finishWithSuccess("You have succesfully reported this comment");
                        } else if (errorType == 3) {
                            finishWithSuccess("You've already reported this review");
                        } else {
                            finishWithMessage("Oops! Something went wrong. Please Retry");
                        }
                    }
                } else {
                    AppUtils.showErrorToast(CommentsReportActivity.this,feedResponse);
                }
                // Dismissed on every path, including after a finish call has been issued.
                dismissProgressDialog();
            }

        }).setModelClassForJson(CommentFlagResponse.class).setActivityTaskId(-1).isToBeRefreshed(Boolean.TRUE);
        FeedManager.getInstance().executeRequest(url1.build());
    }

    /**
     * Success exit: RESULT_OK with the flagged comment under "result" and the message, for both
     * newly and previously reported cases.
     */
    private void finishWithSuccess(String message) {
        Intent intent = new Intent();
        intent.putExtra("result", (Parcelable) commentItem);
        intent.putExtra("message", message);
        setResult(RESULT_OK, intent);
        androidx.core.app.ActivityCompat.finishAfterTransition(this);
    }

    /**
     * Case-insensitive match against AppConfig.movieTag; a missing "ComingFrom" extra makes it
     * false.
     */
    protected boolean isReviewFlow() {
        return comingFrom != null && comingFrom.equalsIgnoreCase(AppConfig.movieTag);
    }
}
