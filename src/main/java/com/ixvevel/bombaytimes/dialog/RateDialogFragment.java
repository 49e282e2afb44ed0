/*
 * Lets a signed-in user rate a news item from 1 to 5 in half steps and write a review, then posts
 * both to the comment feed and reports the result. newInstance puts the item in the arguments,
 * onCreate reads it back, and onCreateView inflates the layout and calls initUser. initUser zeroes
 * the rating and wires the views in initViews only once a user lookup returns a user. setRating
 * keeps the rating bar, labels, seek bar and currentRating in step and re-evaluates the submit
 * button, which the text watcher also does on every edit. Submitting looks the user up again,
 * builds the form and runs SubmitCommentTask, whose success path stores twice the rating under
 * userId plus item id, the value initViews reads back next time.
 */
package com.ixvevel.bombaytimes.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.library.helpers.BasicNameValuePair;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.helpers.NameValuePair;
import com.library.managers.OkHttpManager;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.ixvevel.bombaytimes.BTApplication;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.analytics.CokeSettingsTracker;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.appbar.ResultCallback;
import com.ixvevel.bombaytimes.databinding.RatingReviewBindingBase;
import com.ixvevel.bombaytimes.model.NewsItems;
import com.ixvevel.bombaytimes.ui.CommonUtils;
import com.sybezo.reader.activities.login.SSOHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link DialogFragment} subclass.
 */
public class RateDialogFragment extends DialogFragment {

    /**
     * The story being rated, read from the fragment arguments in onCreate; its ids, image id and
     * web URL feed the thumbnail, the storage key and the post body.
     */
    private NewsItems.NewsItem newsItem;
    /**
     * Passed unchanged to the analytics event after a successful post; stays null unless
     * setShareSource is called.
     */
    private String shareSource;
    private RatingReviewBindingBase binding;

    /**
     * ratingLocked is read but never assigned in this class, so it stays false unless a subclass
     * sets it. hasSavedRating becomes true when initViews restores a stored rating, and then
     * updateSubmitButton needs review text before submit is enabled.
     */
    protected boolean ratingLocked, hasSavedRating;
    /**
     * currentRating is the chosen rating on the 1 to 5 scale, or 0 when none is chosen, and only
     * setRating assigns it. savedRating holds the stored value read in initViews, which is twice
     * the rating (7.0 for 3.5); setRating(0) resets it to 0.
     */
    protected double savedRating, currentRating;
    /**
     * Set from the signed-in user in the initUser callback and again before each submit; prefixed
     * to the item id to form the key under which the rating is stored.
     */
    private String userId;
    /**
     * Receives onCancel from the cancel button and onResult with the review after a successful
     * post; both calls have no null check, so this must be set before the dialog is shown.
     */
    private ResultCallback ratingListener;

    /**
     * The hosting activity, captured in onCreate; used for the user lookups, toasts, the progress
     * dialog and the analytics event.
     */
    private Context context;

    /**
     * The framework re-creates fragments through this no-argument constructor, so callers should
     * use newInstance, which supplies the item argument that onCreate requires.
     */
    public RateDialogFragment() {
    }

    /**
     * Stores the item under "business_object", the key onCreate reads it from, so the item must be
     * Serializable.
     */
    public static RateDialogFragment newInstance(NewsItems.NewsItem item) {
        Bundle args = new Bundle();
        args.putSerializable("business_object", item);
        RateDialogFragment fragment = new RateDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Without arguments, as after the plain constructor, getArguments() returns null and this
        // line throws.
        newsItem = (NewsItems.NewsItem) getArguments().getSerializable("business_object");
        // The style has to be set here in onCreate, before the framework builds the dialog, for
        // the title-less theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = (RatingReviewBindingBase) DataBindingUtil.inflate(inflater, R.layout.view_rate_dialog, container, false);

        // The views are wired only after the user lookup succeeds; until then the dialog shows a
        // zero rating and its buttons have no listeners.
        initUser();

        return binding.getRoot();
    }

    private void initUser() {
        // A max of 90 gives nine bands of ten steps, 0 to 89, plus the end value 90 for 5.0, which
        // matches the progress values setRating writes.
        binding.seekBar.setMax(90);
        // Resets the rating, labels and progress to zero before the user is known, so no earlier
        // value is shown.
        setRating(0);

        SSOHelper.checkCurrentUser(context, new BaseSSOManager.OnSSORequestWithUser() {
            @Override
            public void onSuccess(User user) {
                // A null user or a failed lookup leaves initViews uncalled, so nothing can be
                // submitted.
                if (user != null) {
                    RateDialogFragment.this.userId = user.getUserId();
                    initViews();
                }
            }

            @Override
            public void onFailure(SSOResponse response) {
            }
        });
    }

    private void initViews() {
        binding.remainingChars.setText("0/3000");
        // The stored value is twice the rating under the key userId plus item id, as written by
        // SubmitCommentTask on success; a 3.5 rating is stored as 7.0.
        savedRating = BTApplication.getInstance().getCustomValue(userId + newsItem.getId());
        // Only this exact stored value makes the seek bar visible and attaches its listener; any
        // other value keeps the seek bar hidden.
        if (savedRating == 20d) {
            savedRating = 2d;
            // The listener is attached below, after this call, so this progress change does not go
            // through setRating.
            binding.seekBar.setProgress(2);
            binding.seekBar.setVisibility(View.VISIBLE);
            binding.alreadyRated.setVisibility(View.GONE);
            hasSavedRating = false;
            setupSeekBarListener();
        } else {
            binding.seekBar.setVisibility(View.GONE);
            binding.alreadyRated.setVisibility(View.GONE);
            // A stored 0 means nothing saved, and the zeroed state from initUser stays. Any other
            // value is halved, so 7.0 becomes setRating(3.5), and hasSavedRating then makes review
            // text mandatory for submit.
            if (savedRating != 20d && savedRating != 0d) {
                hasSavedRating = true;
                setRating((float) (savedRating / 2));
                binding.seekBar.setVisibility(View.GONE);
            }
        }
        // Builds a square thumbnail URL by putting the image id into the "<photoid>" slot of
        // AppConfig.urlThumb, using the mr_dialog_thumb_size dimension for both width and height.
        String storyposterURL = CommonUtils
                .buildImageUrl(CommonUtils.replaceIfNotEmpty(AppConfig.urlThumb, "<photoid>",
                                newsItem.getImageId()),
                        getResources().getDimensionPixelSize(R.dimen.mr_dialog_thumb_size),
                        getResources().getDimensionPixelSize(R.dimen.mr_dialog_thumb_size));
        if (!TextUtils.isEmpty(storyposterURL)) {
            binding.thumbnail.loadUrl(storyposterURL);
        }
        binding.reviewInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the trimmed text from the view on every edit, so leading and trailing
                // spaces neither count in the shown length nor enable submit.
                String text = binding.reviewInput.getText().toString().trim();
                updateCharCount(text);
                updateSubmitButton();
            }
        });
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = binding.reviewInput.getText().toString().trim();

                // While the already-rated marker is visible, an empty review is refused with a
                // toast; any non-empty text is posted.
                if (binding.alreadyRated.getVisibility() == View.VISIBLE && TextUtils.isEmpty(text)) {
                    AppUtils.showToast(context, AppConfig.alreadyRatedMovieToast);
                } else {
                    // getContext() is used only for the user lookup; the task itself uses the
                    // context field captured in onCreate.
                    submitComment(getContext(), text);
                }

            }
        });
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller is notified before the dialog closes.
                ratingListener.onCancel();
                dismiss();
            }
        });
    }

    private void updateCharCount(String text) {
        // Shows the trimmed length against 3000, so "  hello " gives "5/3000"; the count is only
        // displayed and is not capped here.
        String remaining = text.length() + "/3000";
        binding.remainingChars.setText(remaining);
    }

    private void updateSubmitButton() {
        boolean emptyText = TextUtils.isEmpty(binding.reviewInput.getText().toString().trim());
        // With a rating required, the default, submit stays disabled on empty text when no rating
        // is chosen or a saved rating exists. With currentRating 4.0, no saved rating and empty
        // text it is enabled, so a rating alone can be sent. When isRatingRequired returns false,
        // text is needed in every case.
        if (isRatingRequired()) {
            if ((currentRating <= 0f && emptyText) || (hasSavedRating && emptyText)) {
                binding.submitButton.setEnabled(false);
            } else {
                binding.submitButton.setEnabled(true);
            }
        } else {
            if (emptyText) {
                binding.submitButton.setEnabled(false);
            } else {
                binding.submitButton.setEnabled(true);
            }
        }
    }

    private void setupSeekBarListener() {
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress to ratings in bands of ten: 0 to 9 gives 0, 10 to 19 gives 1.0,
                // then each band adds 0.5 up to 80 to 89 giving 4.5, and only 90 gives 5.0; no
                // band gives 0.5. Dragging to 47 gives 2.5, and setRating then moves the thumb to
                // 40, which maps back to 2.5, so the state does not change.
                if (progress >= 0 && progress < 10) {
                    setRating(0.0);
                } else if (progress >= 10 && progress < 20) {
                    setRating(1.0);
                } else if (progress >= 20 && progress < 30) {
                    setRating(1.5);
                } else if (progress >= 30 && progress < 40) {
                    setRating(2.0);
                } else if (progress >= 40 && progress < 50) {
                    setRating(2.5);
                } else if (progress >= 50 && progress < 60) {
                    setRating(3.0);
                } else if (progress >= 60 && progress < 70) {
                    setRating(3.5);
                } else if (progress >= 70 && progress < 80) {
                    setRating(4.0);
                } else if (progress >= 80 && progress < 90) {
                    setRating(4.5);
                } else if (progress == 90) {
                    setRating(5.0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Keeps the rating bar, numeric label, seek bar progress, verdict label and currentRating in
     * step, then re-evaluates submit. Only 0 and the half steps from 1.0 to 5.0 are matched; any
     * other value changes none of them but still shows the rating board and rechecks the button.
     */
    private void setRating(double rating) {

        // Verdict texts come from the config list when it is present, in rating order from index 0
        // for 1.0 to index 8 for 5.0, so a non-null list needs at least nine entries; a null list
        // falls back to the string resources.
        String[] labels = CommonUtils.getConfigList();
        if (labels == null) {
            // Zero clears savedRating as well as currentRating and puts the slide-to-rate prompt
            // back.
            if (rating == 0.0) {
                currentRating = 0.0;
                savedRating = 0.0;
                binding.ratingBar.setRating(0f);
                binding.ratingLabel.setText("0.0");
                binding.seekBar.setProgress(0);
                binding.criticsLabel.setText(R.string.slide_to_rate);
                TextUtils.isEmpty(binding.reviewInput.getText());
            } else {
                if (savedRating == 20d && ratingLocked) {
                    TextUtils.isEmpty(binding.reviewInput.getText());
                }
                // The board is made visible for any non-zero rating; zero leaves its visibility as
                // it is.
                binding.ratingBoard.setVisibility(View.VISIBLE);
                if (rating == 1.0) {
                    binding.ratingBar.setRating(1f);
                    binding.ratingLabel.setText("1.0");
                    currentRating = 1d;
                    // Each matched rating sets progress to the start of its band, the inverse of
                    // the mapping in setupSeekBarListener.
                    binding.seekBar.setProgress(10);
                    binding.criticsLabel.setText(R.string.comment_trash);
                } else if (rating == 1.5) {
                    binding.ratingBar.setRating(Float.parseFloat("1.5"));
                    binding.ratingLabel.setText("1.5");
                    currentRating = 1.5;
                    binding.seekBar.setProgress(20);
                    binding.criticsLabel.setText(R.string.comment_poor);
                } else if (rating == 2.0) {
                    binding.ratingBar.setRating(Float.parseFloat("2"));
                    binding.ratingLabel.setText("2.0");
                    currentRating = 2.0;
                    binding.seekBar.setProgress(30);
                    binding.criticsLabel.setText(R.string.comment_below_avg);
                } else if (rating == 2.5) {
                    binding.ratingBar.setRating(Float.parseFloat("2.5"));
                    binding.ratingLabel.setText("2.5");
                    currentRating = 2.5;
                    binding.seekBar.setProgress(40);
                    binding.criticsLabel.setText(R.string.comment_avg);
                } else if (rating == 3.0) {
                    binding.ratingBar.setRating(Float.parseFloat("3"));
                    binding.ratingLabel.setText("3.0");
                    currentRating = 3.0;
                    binding.seekBar.setProgress(50);
                    binding.criticsLabel.setText(R.string.comment_above_avg);
                } else if (rating == 3.5) {
                    binding.ratingBar.setRating(Float.parseFloat("3.5"));
                    binding.ratingLabel.setText("3.5");
                    currentRating = 3.5;
                    binding.seekBar.setProgress(60);
                    binding.criticsLabel.setText(R.string.comment_good);
                } else if (rating == 4.0) {
                    binding.ratingBar.setRating(Float.parseFloat("4"));
                    binding.ratingLabel.setText("4.0");
                    currentRating = 4.0;
                    binding.seekBar.setProgress(70);
                    binding.criticsLabel.setText(R.string.comment_vgood);
                } else if (rating == 4.5) {
                    binding.ratingBar.setRating(Float.parseFloat("4.5"));
                    binding.ratingLabel.setText("4.5");
                    currentRating = 4.5;
                    binding.seekBar.setProgress(80);

                    binding.criticsLabel.setText(R.string.comment_vvgood);
                } else if (rating == 5.0) {
                    binding.ratingBar.setRating(Float.parseFloat("5"));
                    binding.ratingLabel.setText("5.0");
                    currentRating = 5.0;
                    binding.seekBar.setProgress(90);
                    binding.criticsLabel.setText(R.string.comment_outstanding);
                }
            }
        } else {
            // Same steps as the branch above, except that the verdict text is taken from labels.
            if (rating == 0.0) {
                currentRating = 0.0;
                savedRating = 0.0;
                binding.ratingBar.setRating(0f);
                binding.ratingLabel.setText("0.0");
                binding.seekBar.setProgress(0);
                binding.criticsLabel.setText(R.string.slide_to_rate);
                TextUtils.isEmpty(binding.reviewInput.getText());
            } else {
                if (savedRating == 20d && ratingLocked) {
                    TextUtils.isEmpty(binding.reviewInput.getText());
                }
                binding.ratingBoard.setVisibility(View.VISIBLE);
                if (rating == 1.0) {
                    binding.ratingBar.setRating(1f);
                    binding.ratingLabel.setText("1.0");
                    currentRating = 1d;
                    binding.seekBar.setProgress(10);
                    binding.criticsLabel.setText(labels[0]);
                } else if (rating == 1.5) {
                    binding.ratingBar.setRating(Float.parseFloat("1.5"));
                    binding.ratingLabel.setText("1.5");
                    currentRating = 1.5;
                    binding.seekBar.setProgress(20);
                    binding.criticsLabel.setText(labels[1]);
                } else if (rating == 2.0) {
                    binding.ratingBar.setRating(Float.parseFloat("2"));
                    binding.ratingLabel.setText("2.0");
                    currentRating = 2.0;
                    binding.seekBar.setProgress(30);
                    binding.criticsLabel.setText(labels[2]);
                } else if (rating == 2.5) {
                    binding.ratingBar.setRating(Float.parseFloat("2.5"));
                    binding.ratingLabel.setText("2.5");
                    currentRating = 2.5;
                    binding.seekBar.setProgress(40);
                    binding.criticsLabel.setText(labels[3]);
                } else if (rating == 3.0) {
                    binding.ratingBar.setRating(Float.parseFloat("3"));
                    binding.ratingLabel.setText("3.0");
                    currentRating = 3.0;
                    binding.seekBar.setProgress(50);
                    binding.criticsLabel.setText(labels[4]);
                } else if (rating == 3.5) {
                    binding.ratingBar.setRating(Float.parseFloat("3.5"));
                    binding.ratingLabel.setText("3.5");
                    currentRating = 3.5;
                    binding.seekBar.setProgress(60);
                    binding.criticsLabel.setText(labels[5]);
                } else if (rating == 4.0) {
                    binding.ratingBar.setRating(Float.parseFloat("4"));
                    binding.ratingLabel.setText("4.0");
                    currentRating = 4.0;
                    binding.seekBar.setProgress(70);
                    binding.criticsLabel.setText(labels[6]);
                } else if (rating == 4.5) {
                    binding.ratingBar.setRating(Float.parseFloat("4.5"));
                    binding.ratingLabel.setText("4.5");
                    currentRating = 4.5;
                    binding.seekBar.setProgress(80);
                    binding.criticsLabel.setText(labels[7]);
                } else if (rating == 5.0) {
                    binding.ratingBar.setRating(Float.parseFloat("5"));
                    binding.ratingLabel.setText("5.0");
                    currentRating = 5.0;
                    binding.seekBar.setProgress(90);
                    binding.criticsLabel.setText(labels[8]);
                }
            }
        }
        // Runs after every call, including zero and unmatched ratings, so the button always
        // reflects the current rating and text.
        updateSubmitButton();
    }

    /**
     * Looks up the signed-in user again at submit time, builds the form body and starts
     * SubmitCommentTask; with no user or a failed lookup nothing is sent and no message is shown.
     */
    private void submitComment(final Context context, final String comment) {
        SSOHelper.checkCurrentUser(context, new BaseSSOManager.OnSSORequestWithUser() {
            @Override
            public void onSuccess(User user) {
                if (user == null) {
                    return;
                } else {
                    // Refreshes userId so the rating is stored under the user who actually posts.
                    RateDialogFragment.this.userId = user.getUserId();
                }

                List<NameValuePair> params = new ArrayList<>(6);
                FeedParams.PostParamBuilder feedParam =
                        new FeedParams.PostParamBuilder(AppConfig.postComment);

                params.add(new BasicNameValuePair("http.useragent", "newsappandroid"));
                params.add(new BasicNameValuePair("roaltdetails", "1"));

                // The story is identified here by its refer msid, while uniqueAppID and the
                // storage key use getId.
                params.add(new BasicNameValuePair("msid", newsItem.getReferMsid()));

                // Optional user fields are added only when the value checked is non-empty, so
                // missing profile data is left out of the body rather than sent empty.
                if (!TextUtils.isEmpty(user.getFirstName())) {
                    params.add(new BasicNameValuePair("fromname", user.getFirstName()));
                }
                if (!TextUtils.isEmpty(user.getEmailId())) {
                    params.add(new BasicNameValuePair("fromaddress", user.getEmailId().trim()));
                }

                if (!TextUtils.isEmpty(user.getAddress())) {
                    params.add(new BasicNameValuePair("location", user.getCity()));
                }

                if (!TextUtils.isEmpty(user.getUserId())) {
                    params.add(new BasicNameValuePair("userid", user.getUserId()));
                }

                params.add(new BasicNameValuePair("rotype", "0"));
                params.add(new BasicNameValuePair("app", "newsIphone"));

                params.add(new BasicNameValuePair("postrating", "1"));
                params.add(new BasicNameValuePair("uniqueAppID", newsItem.getId()));
                params.add(new BasicNameValuePair("url", newsItem.getWebUrl()));
                params.add(new BasicNameValuePair("configid", "CONFIG_ID_PLACEHOLDER"));
                params.add(new BasicNameValuePair("pcode", "NEWS"));
                params.add(new BasicNameValuePair("loggedstatus", "1"));
                params.add(new BasicNameValuePair("parentid", "0"));
                params.add(new BasicNameValuePair("rootid", "0"));
                if (!(currentRating == 0.0)) {
                    // The rating is sent with its half step, so 3.5 is sent as "3.5" in both fields.
                    // Both fields are left out when no rating was chosen.
                    params.add(new BasicNameValuePair("userrating", Double.toString(currentRating)));
                    params.add(new BasicNameValuePair("urs", Double.toString(currentRating)));
                }
                // The same review text goes into both message fields and is empty when only a
                // rating is sent.
                params.add(new BasicNameValuePair("message", comment));
                params.add(new BasicNameValuePair("exCommentTxt", comment));
                params.add(new BasicNameValuePair("uuId", user.getUserId()));
                params.add(new BasicNameValuePair("andver", "370"));

                // Any exception while setting the body or starting the task is printed and
                // dropped; the dialog then stays open and no message is shown.
                try {
                    feedParam.setHttpBodyParams(params);
                    new SubmitCommentTask(RateDialogFragment.this.context, comment)
                            .execute(feedParam.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(SSOResponse response) {
            }
        });
    }

    public void setShareSource(String shareSource) {
        this.shareSource = shareSource;
    }

    public void setRatingListener(ResultCallback ratingListener) {
        this.ratingListener = ratingListener;
    }

    /**
     * Subclasses may override this to return false, and updateSubmitButton then enables submit on
     * review text alone.
     */
    protected boolean isRatingRequired() {
        return true;
    }

    /**
     * Posts the built form on a background thread while a progress dialog is shown, then maps the
     * response text to a toast on the main thread; only a success response stores the rating and
     * notifies ratingListener.
     */
    private class SubmitCommentTask extends AsyncTask<FeedParams.FeedParam, String, String> {
        private final Context context;
        private final ProgressDialog progressDialog;
        private FeedParams.PostReqFeedParam feedParam;
        private String comment;

        SubmitCommentTask(Context context, String comment) {
            this.context = context;
            this.comment = comment;
            // The progress dialog is created here with the fragment's context and is shown in
            // onPreExecute.
            progressDialog = new ProgressDialog(this.context);
        }

        @Override
        protected String doInBackground(FeedParams.FeedParam... params) {
            String data = null;
            try {
                // Only post requests are handled; any other param type yields null, which
                // onPostExecute reports as a network error.
                if (!(params[0] instanceof FeedParams.PostReqFeedParam)) {
                    return null;
                }
                feedParam = (FeedParams.PostReqFeedParam) params[0];
                FeedResponse feedResponse = new FeedResponse();
                // A blocking call that writes the response into feedResponse; an exception is
                // printed and leaves data null, which also ends in the network-error toast.
                OkHttpManager.getInstance(BTApplication.getInstance().getApplicationContext())
                        .executePostRequest(feedParam, feedResponse);

                data = feedResponse.getResonseString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Errors on dismissal are ignored, so the toast and close below still run.
                progressDialog.dismiss();
            } catch (Exception e) {
            }
            AppUtils.hideKeyboard(RateDialogFragment.this.context);

            String toastMessage;
            // Matching is a case-insensitive substring search in this order, so a response
            // containing both "success" and "failure" counts as success; a null or empty result
            // falls through to the network-error message.
            if (!TextUtils.isEmpty(result) && result.toLowerCase().contains("success")) {
                // Stores twice the rating so initViews can restore it by halving: 3.5 is stored as
                // 7.0, and a review-only post stores 0, which initViews treats as nothing saved.
                BTApplication.getInstance().putCustomValue(userId + newsItem.getId(), currentRating * 2);
                ratingListener.onResult(comment);
                // The comment-list URL for the analytics event fills its "<msid>" slot with the
                // item id.
                String mRelatedPvList =
                        CommonUtils.replaceIfNotEmpty(AppConfig.commentList, "<msid>", newsItem.getId());
                new CokeSettingsTracker()
                        .trackEvent(RateDialogFragment.this.context,
                                RateDialogFragment.this.context.getString(R.string.coke_event_name_comment),
                                newsItem.getSection(),
                                newsItem.getWebUrl(),
                                shareSource,
                                mRelatedPvList);

                toastMessage = RateDialogFragment.this.context.getString(R.string.thanku_comment);
            } else if (!TextUtils.isEmpty(result) && result.toLowerCase().contains("abusivecontent")) {
                toastMessage = AppConfig.commentAbusiveToastMessage;
            } else if (!TextUtils.isEmpty(result) && result.toLowerCase().contains("failure")) {
                toastMessage = AppConfig.commentFailureToastMessage;
            } else if (!TextUtils.isEmpty(result) && result.toLowerCase().contains("duplicate")) {
                toastMessage = RateDialogFragment.this.context.getResources().getString(R.string.msg_duplicate_comment);
            } else {
                toastMessage = AppConfig.networkErrorToastMessage;
            }

            // The toast is shown for every outcome, before the dialog closes.
            AppUtils.showToast(RateDialogFragment.this.context, toastMessage);
            // The user may have closed the dialog, or the screen been re-created, during the upload.
            if (isAdded()) {
                dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the progress dialog is visible
            // while the request is in flight.
            progressDialog.setMessage("Uploading\t\t\t");
            progressDialog.show();
        }
    }

}
