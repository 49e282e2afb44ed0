/*
 * Base activity for comment screens: on creation it reads the article, headline, origin screen and
 * optional parent comment from the launching intent, and derives reply mode from whether a parent
 * is present. Subclasses supply the typed text and react to changes through abstract hooks. This
 * class fills URL placeholders, toggles votes locally before sending a GET request, and posts new
 * comments through a background task that turns the server's reply text into a toast.
 * onActivityResult reloads the signed-in user and routes results from login and other screens to
 * those hooks. Posting and building a comment read user directly, and requireLogin opens the login
 * screen while it is null.
 */
package com.ixvevel.bombaytimes.comments.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.helpers.BasicNameValuePair;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.helpers.NameValuePair;
import com.library.managers.FeedManager;
import com.library.managers.OkHttpManager;
import com.melrodor.library.models.User;
import com.ixvevel.bombaytimes.BTApplication;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.BaseActivity;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.analytics.CokeSettingsTracker;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.comments.models.CommentItem;
import com.ixvevel.bombaytimes.interfaces.comments.listeners.CommentActionListener;
import com.ixvevel.bombaytimes.model.NewsItems;
import com.ixvevel.bombaytimes.ui.CommonUtils;
import com.sybezo.reader.activities.login.activities.LoginSignUpActivity;
import com.sybezo.reader.activities.login.SSOHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class CommentBaseActivity extends BaseActivity
		implements CommentActionListener {

	protected int commentCount = 0;
	/**
	 * True only when a parent comment came with the intent; buildComment and buildPageUrl read it.
	 */
	protected boolean isReply = false;
	/**
	 * This class sets it only in onActivityResult on result code 9001; while it is null,
	 * requireLogin launches the login screen.
	 */
	protected User user;
	protected NewsItems.NewsItem newsItem;
	protected String newsHeadline;
	protected String comingFrom;
	/**
	 * Comment list URL with the article id filled in, passed to the event tracker after a
	 * successful post.
	 */
	private String trackingUrl;
	protected String gtmPath;
	protected CommentItem parentComment;

	/**
	 * Called from onCreate right after super.onCreate, so these fields are set before subclasses
	 * use them.
	 */
	protected void readIntentExtras() {
		this.newsHeadline = getIntent().getStringExtra("NewsHeadline");
		this.newsItem = (NewsItems.NewsItem) getIntent().getSerializableExtra("NewsItem");
		comingFrom = getIntent().getStringExtra("ComingFrom");
		parentComment = getIntent().getParcelableExtra("commentItemParent");
		if(parentComment!=null) {
			parentComment.setIsListingInReplies(true);
		}

		// A parent in the extras means this screen lists or posts replies to that comment.
		this.isReply = parentComment !=null;
		String section = newsItem.getSection();
		gtmPath = getIntent().getStringExtra("GTM_PATH");
		// Fills "<msid>" with getId, whereas buildPageUrl and buildItemUrl use getReferMsid.
		String url = CommonUtils.replaceIfNotEmpty(AppConfig.commentList, "<msid>", newsItem.getId());
		trackingUrl = url;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// Any 9001 result, whatever the request code, reloads the user first, so the handlers
		// below already see the signed-in user.
		if (resultCode == 9001) {
			this.user = SSOHelper.getCurrentUser();
		}

		if (requestCode == 107
				&& resultCode == 9001) {
			// Reads the same key that requireLogin puts into the login intent.
			CommentItem item = intent.getParcelableExtra("KEY_COMMENT_ITEM");
			onItemUpdated(item);
		}

		if (requestCode == 108
				&& resultCode == 9001) {
			refreshComments();
		}

		if (requestCode == 103
				&& resultCode == Activity.RESULT_OK) {
			// Request 103 with RESULT_OK carries the chosen comment under "result".
			CommentItem item = intent.getParcelableExtra("result");
			onCommentSelected(item);
		}
		// Subclasses get every result after the built-in cases above have run.
		handleActivityResult(intent);

	}

	/**
	 * Opens the login screen when no user is signed in; returns whether a user is signed in.
	 */
	protected boolean requireLogin(int requestCode, CommentItem item) {
		// On false, callers should stop; the outcome arrives later in onActivityResult under the
		// given request code.
		if(user==null) {
			Intent intent=new Intent(this, LoginSignUpActivity.class);
			intent.putExtra("KEY_COMMENT_ITEM", (Parcelable) item);
			startActivityForResult(intent, requestCode);
			return false;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readIntentExtras();
	}

	protected abstract void handleActivityResult(Intent intent);

	protected abstract void onCommentSelected(CommentItem item);


	protected abstract String getComment();

	/**
	 * Builds the comment shown locally after a successful post from the user's profile, with zero
	 * votes, not live, marked as the user's own and posted "Just now"; user must not be null.
	 */
	protected CommentItem buildComment(String comment) {
		CommentItem comment1 = new CommentItem();
		comment1.setIsAReply(isReply);
		comment1.setCity(user.getCity());
		comment1.setName(user.getFirstName());
		comment1.setProfilePicUrl(user.getImgUrl());
		comment1.setComment(comment);
		comment1.setIsLive(false);
		comment1.setIsMine(true);
		comment1.setDownVoteCount("0");
		comment1.setUpVoteCount("0");
		comment1.setCommentPostedTime("Just now");

		if(comingFrom != null && comingFrom.equalsIgnoreCase(AppConfig.movieTag)) {
			// The rating is stored under the user id joined with the article id; any value other
			// than 20.0 is attached and marks the comment as a movie review.
			double myRating = BTApplication.getInstance().getCustomValue(user.getUserId() + newsItem.getId());

			if(myRating != 20.0) {
				comment1.setUserRating(String.valueOf(myRating));
				comment1.setIsMovieReview(true);
			}
		}

		return comment1;
	}

	protected abstract void onCommentAdded(CommentItem comment);

	protected boolean isMovieReview() {
		// Case-insensitive match against the movie tag; a null origin gives false.
		if(comingFrom != null && comingFrom.equalsIgnoreCase(AppConfig.movieTag)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Posts one comment off the UI thread behind a progress dialog; on success it calls getComment
	 * again, so the input must still hold the text when the reply arrives.
	 */
	private class PostCommentTask extends AsyncTask<FeedParams.FeedParam, String, String> {


		private final ProgressDialog progressDialog;

		private final Context context;
		private FeedParams.PostReqFeedParam request;

		public PostCommentTask(Context context) {
			this.context = context;
			progressDialog = new ProgressDialog(this.context);
		}

		@Override
		protected String doInBackground(FeedParams.FeedParam... feedParam) {
			String responseString = null;
			try {
				// Only a PostReqFeedParam is sent; any other param, or an exception, yields null,
				// which onPostExecute reports as a network error.
				if(feedParam[0] instanceof FeedParams.PostReqFeedParam) {
					request = (FeedParams.PostReqFeedParam) feedParam[0];
				} else {
					return null;
				}
				FeedResponse feedResponse = new FeedResponse();
				OkHttpManager.getInstance(BTApplication.getInstance().getApplicationContext()).executePostRequest(request, feedResponse);
				responseString = feedResponse.getResonseString();

			} catch (Exception e) {
				e.printStackTrace();
			}
			return responseString;
		}

		@Override
		protected void onPostExecute(String obj) {
			String toastMsg = null;

			try {
				// Errors from dismiss are swallowed so the reply is still handled.
				progressDialog.dismiss();
			} catch (Exception ignored) {
			}

			AppUtils.hideKeyboard(CommentBaseActivity.this);
			// The reply is matched case-insensitively by substring in this order: success,
			// abusivecontent, failure, duplicate. For example "Failure: Duplicate" hits failure
			// first, and any reply containing "success" counts as posted.
			if (!TextUtils.isEmpty(obj)
					&& obj.toLowerCase().contains("success")) {

				// Tracking
				AnalyticsManager.getInstance().trackScreenView(
						256, getString(R.string.apsalar_event_article_commented),null);
				CokeSettingsTracker obj1=new CokeSettingsTracker();
				obj1.trackEvent(CommentBaseActivity.this, getString(R.string.coke_event_name_comment), newsItem.getSection(),
						newsItem.getWebUrl(), gtmPath,trackingUrl);
				// Builds the local comment from the current input and hands it to the subclass.
				onCommentAdded(buildComment(getComment()));
				toastMsg = getString(R.string.thanku_comment);

			} else {
				if (!TextUtils.isEmpty(obj)
						&& obj.toLowerCase().contains("abusivecontent")) {
					toastMsg = AppConfig.commentAbusiveToastMessage;
				} else if (!TextUtils.isEmpty(obj)
						&& obj.toLowerCase().contains("failure")) {
					toastMsg = AppConfig.commentFailureToastMessage;
				} else if (!TextUtils.isEmpty(obj)
						&& obj.toLowerCase().contains("duplicate")) {
					toastMsg = getResources().getString(R.string.msg_duplicate_comment);
				} else {
					toastMsg = AppConfig.networkErrorToastMessage;
				}
			}

			AppUtils.showToast(CommentBaseActivity.this,toastMsg);
		}

		@Override
		protected void onPreExecute() {

			// The wording depends on whether this is a movie review.
			progressDialog.setMessage(isMovieReview() ? "Submitting your review..." :
			"Submitting your comment...\t\t\t");
			progressDialog.show();
		}
	}

	protected void fetchFeed(String url) {

		// The task id is this activity's hash code and refresh is forced; the callback only calls
		// hasSucceeded and ignores the result, so vote requests are fire-and-forget.
		FeedParams.GetParamBuilder paramBuilder =new FeedParams.GetParamBuilder(url,
				new FeedManager.OnDataProcessed() {

					@Override
					public void onDataProcessed(Response response) {
						((FeedResponse) response).hasSucceeded();
					}
				}).setActivityTaskId(this.hashCode()).setModelClassForJson(BusinessObject.class).isToBeRefreshed(true);
		FeedManager.getInstance().executeRequest(((FeedParams.FeedParamBuilder) paramBuilder).build());
	}

	protected void toggleDownVote(CommentItem item) {
		// The state and count change locally and are shown through onItemUpdated before the
		// request is sent. For example, an item that is not downvoted flips to downvoted and
		// incrementDownVote runs; a second call reverses both.
		item.setDownVoted(!item.isDownVoted());
		item.setAnimateDownvote(true);
		if(item.isDownVoted()) {
			item.incrementDownVote();
		} else {
			item.decrementDownVote();
		}
		onItemUpdated(item);
		fetchFeed(buildItemUrl(AppConfig.downvoteComment, item));
	}
	
	protected void toggleUpVote(CommentItem item) {
		// Mirrors toggleDownVote for up votes, with the upvote URL.
		item.setUpVoted(!item.isUpVoted());
		item.setAnimateUpVote(true);
		if(item.isUpVoted()) {
			item.incrementUpVote();
		} else {
			item.decrementUpVote();
		}
		onItemUpdated(item);
		fetchFeed(buildItemUrl(AppConfig.upvoteComment, item));
	}
	
	protected abstract void refreshComments();

	/**
	 * Placeholders are replaced one after another. A null user fills "<uuId>" with an empty
	 * string, and "<parentId>" is filled only in reply mode. For example, "...&curpg=<pagenum>"
	 * with pageNum 2 becomes "...&curpg=2".
	 */
	protected String buildPageUrl(String url, int pageNum) {
		url = CommonUtils.replaceIfNotEmpty(url, "<msid>", newsItem.getReferMsid());
		url = CommonUtils.replaceIfNotEmpty(url, "<uuId>", user==null?"":user.getUserId());
		url = CommonUtils.replaceIfNotEmpty(url, "<pagenum>", ""+pageNum);
		url = CommonUtils.replaceIfNotEmpty(url, "<appkey>", newsItem.getAppKey());
		if(isReply) {
			url = CommonUtils.replaceIfNotEmpty(url, "<parentId>", parentComment.getId());
		}
		return url;
	}
	
	protected String buildItemUrl(String url, CommentItem item) {
		url = CommonUtils.replaceIfNotEmpty(url, "<msid>", newsItem.getReferMsid());
		url = CommonUtils.replaceIfNotEmpty(url, "<uuId>", user==null?"":user.getUserId());
		url = CommonUtils.replaceIfNotEmpty(url, "<objectId>", item.getId());
		// The entity type follows isMovieReview, and the web URL falls back to an empty string
		// when the article has none.
		url = CommonUtils.replaceIfNotEmpty(url, "<baseEntityType>", isMovieReview()?"MOVIEW_REVIEW":"ARTICLE");
		url = CommonUtils.replaceIfNotEmpty(url, "<url>", TextUtils.isEmpty(newsItem.getWebUrl())?"":newsItem.getWebUrl());
		url = CommonUtils.replaceIfNotEmpty(url, "<appkey>", newsItem.getAppKey());
		return url;
	}
	
	/**
	 * Collects the form fields for a new comment, with parentId used for both parentid and rootid;
	 * user must not be null.
	 */
	protected void postComment(String parentId) {
		String comment = getComment();
		List<NameValuePair> params = new ArrayList<NameValuePair>(20);
		FeedParams.PostParamBuilder builder = new FeedParams.PostParamBuilder(AppConfig.postComment);
		params.add(new BasicNameValuePair("http.useragent", "toiappandroid"));
		params.add(new BasicNameValuePair("roaltdetails", "1"));
		params.add(new BasicNameValuePair("msid", newsItem.getReferMsid()));
		// Name, email, location, user id and image URL are added only when the matching profile
		// field is non-empty; location is checked against getAddress but sends getCity.
		if (!TextUtils.isEmpty(user.getFirstName()))
			params.add(new BasicNameValuePair("fromname",
					user.getFirstName()));
		if (!TextUtils.isEmpty(user.getEmailId()))
			params.add(new BasicNameValuePair("fromaddress",
					user.getEmailId().trim()));
		if (!TextUtils.isEmpty(user.getAddress()))
			params.add(new BasicNameValuePair("location", user.getCity()));
		params.add(new BasicNameValuePair("message", comment));
		if (!TextUtils.isEmpty(user.getUserId())) {
			params.add(new BasicNameValuePair("userid", user.getUserId()));
			params.add(new BasicNameValuePair("imageurl", user.getImgUrl()));
		}
		params.add(new BasicNameValuePair("rotype", "0"));
		params.add(new BasicNameValuePair("app", "toiIphone"));
		params.add(new BasicNameValuePair("ArticleID", newsItem.getReferMsid()));
		params.add(new BasicNameValuePair("configid", "41083278"));
		params.add(new BasicNameValuePair("pcode", "TOI"));
		params.add(new BasicNameValuePair("loggedstatus", "1"));
		params.add(new BasicNameValuePair("parentid",parentId));
		params.add(new BasicNameValuePair("rootid",parentId));
		try {
			builder.setHttpBodyParams(params);
			// Errors while building or starting the request are printed and dropped, with no
			// toast.
			new PostCommentTask(CommentBaseActivity.this).execute(builder.build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
