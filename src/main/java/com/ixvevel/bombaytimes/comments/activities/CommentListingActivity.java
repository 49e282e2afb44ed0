/*
 * Shows the comments, reviews or replies for a news item as a paged, pull-to-refresh list, with
 * posting, voting, replying and reporting. Loading starts once the current user is known:
 * fetchComments builds the page URL, and executeFeedRequest sends it with a FeedCallback that
 * later fills the list through populateItems. The items list is shared with the adapter, so every
 * change to it is followed by an adapter notify call. insertIndex, newItemsStart, currentUrl and
 * pageUrl are kept between calls so that inserts, appended pages and refreshes land in the right
 * place.
 */
package com.ixvevel.bombaytimes.comments.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;

import com.melmenix.library.RecycleMultiItemView;
import com.melmenix.library.adapters.SingleItemRecycleAdapter;
import com.melmenix.library.helpers.MultiListInterfaces;
import com.melmenix.library.helpers.RecycleAdapterParams;
import com.google.android.material.snackbar.Snackbar;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.appbar.ResultCallback;
import com.ixvevel.bombaytimes.comments.models.CommentItem;
import com.ixvevel.bombaytimes.comments.models.CommentItems;
import com.ixvevel.bombaytimes.databinding.AddCommentBinding;
import com.ixvevel.bombaytimes.dialog.RateDialogFragment;
import com.ixvevel.bombaytimes.views.binder.CommentItemBinder;
import com.sybezo.reader.activities.login.SSOHelper;

import java.util.ArrayList;

public class CommentListingActivity extends CommentBaseActivity {
    /**
     * Parsed from the first page's pagination, and used by the load-more listener to decide
     * whether another page exists.
     */
    protected int totalPages;
    /**
     * Row where new comments are inserted: 0 normally, 1 when a parent comment occupies the top
     * row.
     */
    protected int insertIndex = 0;
    /**
     * The adapter is given this list in setupViews, so rows change only when this list changes and
     * a notify call follows.
     */
    protected ArrayList<RecycleAdapterParams> items;
    protected SingleItemRecycleAdapter adapter;
    protected RecycleMultiItemView listView;
    /**
     * URL of the most recent request, set on every fetch even before it succeeds.
     */
    String currentUrl;
    /**
     * Set by FeedCallback when a first-page load fails, and cleared on the next response.
     */
    boolean hasFailed;
    /**
     * URL whose response was last applied to the list; refreshComments prefers it over currentUrl.
     */
    String pageUrl;
    /**
     * Adapter position from which newly appended rows are reported as changed.
     */
    private int newItemsStart;
    private boolean isRefreshing;
    /**
     * True while a comment passed in the intent is already in the list, so the first page does not
     * clear it.
     */
    private boolean showFromIntent;
    AddCommentBinding binding;

    /**
     * Posts to the looper of the calling thread, so UI changes run on the thread that made the
     * call.
     */
    private void runDelayed(Runnable runnable, long delay) {
        new Handler().postDelayed(runnable, delay);
    }

    /**
     * Removal waits 500 ms before touching the list. A reply removed from the top-level list is
     * taken out of its parent's replies, and the parent row is redrawn; any other row is removed
     * outright and the total count drops by one.
     */
    private void removeCommentItem(final CommentItem commentItem) {
        runDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isReply && commentItem.isAReply()) {
                    CommentItem parentComment = (CommentItem) items.get(commentItem.getParentAdapterPosition()).getDataObject();
                    parentComment.decrementReplyCount();
                    // A parent with no replies left is collapsed, so no empty reply section is
                    // drawn.
                    if (parentComment.getReplyCount() == 0) {
                        parentComment.setRepliesExpanded(false);
                    }
                    parentComment.getReplies().getArrlistItem().remove(commentItem.getAdapterPosition());
                    adapter.notifyItemChanged(commentItem.getParentAdapterPosition());
                } else {
                    commentCount--;
                    items.remove(commentItem.getAdapterPosition());
                    adapter.notifyItemRangeHasRemoved(commentItem.getAdapterPosition(), 1);
                }
                updateCountTitle();
            }
        },500L);
    }

    /**
     * Resets list state for a fresh first page. If the pagination values cannot be parsed, the
     * previous totalPages and commentCount are kept. The listener is set up again because the old
     * one may have been removed after the last page.
     */
    private void applyCommentItems(CommentItems items) {
        invalidateOptionsMenu();
        // Keeps a comment inserted from the intent, so the first page is added below it instead of
        // replacing it.
        if (!this.showFromIntent)
            this.items.clear();
        this.showFromIntent = false;
        try {
            totalPages = Integer.parseInt(items.getPagination().getTotalPages());
            commentCount = Integer.parseInt(items.getPagination().getTotalItems());
        } catch (Exception pe) {
        }

        newItemsStart = 0;
        listView.resetPagination();
        updateCountTitle();
        invalidateOptionsMenu();
        listView.getRecyclerView().scrollToPosition(0);
        setupLoadMore();
    }

    /**
     * With totalPages = 3, requests for pages 2 and 3 load from pageUrl; a request for page 4
     * removes the listener, so no further pages are asked for.
     */
    private void setupLoadMore() {
        listView.setOnLoadMoreListner(new MultiListInterfaces.MultiListLoadMoreListner() {
            @Override
            public void loadMoreData(int pageNumber) {
                if (totalPages >= pageNumber) {
                    loadPage(pageUrl, pageNumber);
                } else {
                    listView.removeLoadMoreListener();
                }
            }
        });
    }

    /**
     * Hides all four views, including the error layout, so a caller can show just the error view
     * afterwards.
     */
    final void hideAllStates() {
        binding.llContainer.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.noDataFound.setVisibility(View.GONE);
        binding.viewError.errorLayout.setVisibility(View.GONE);
    }

    final void showLoader() {
        binding.llContainer.setVisibility(View.GONE);
        binding.noDataFound.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.viewError.errorLayout.setVisibility(View.GONE);
    }

    final void showList() {
        binding.noDataFound.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.llContainer.setVisibility(View.VISIBLE);
        binding.viewError.errorLayout.setVisibility(View.GONE);
    }

    /**
     * A reply screen keeps the list visible so the parent comment in row 0 stays on screen,
     * instead of showing the empty-state text.
     */
    private void showEmptyState() {
        binding.llContainer.setVisibility(isReply ? View.VISIBLE : View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.noDataFound.setVisibility(isReply ? View.GONE : View.VISIBLE);
        binding.viewError.errorLayout.setVisibility(View.GONE);
    }

    /**
     * Movie reviews are entered through the rating dialog; its text result becomes a comment and
     * goes through the same path as a typed one.
     */
    private void showInputDialog() {
        RateDialogFragment dialogFragment = RateDialogFragment.newInstance(newsItem);
        dialogFragment.setRatingListener(new ResultCallback() {
            @Override
            public void onResult(String str) {
                onCommentAdded(buildComment(str));
            }

            @Override
            public void onCancel() {

            }
        });
        dialogFragment.setShareSource(gtmPath);
        dialogFragment.show(getSupportFragmentManager(), "dialog_fragment");
    }

    private void trackPageView(int pageNumber) {

        if (!isNewsItemValid())
            return;

        // For replies on a movie review the path becomes gtmPath + "/Reviews/Replies". Nothing is
        // tracked when the news item lacks an id or a domain.
        String path = gtmPath + (isMovieReview() ? "/Reviews" : "/Comments");

        if (isReply)
            path += "/Replies";

        AnalyticsManager.getInstance().trackScreenView(1, path, null);
    }

    /**
     * The intent comment is inserted before the user check, so it appears at once. After the check
     * succeeds, the first page of the newest-first list is requested.
     */
    private void loadCommentsForUser() {
        readIntentComment();
        SSOHelper.checkCurrentUser(this, new BaseSSOManager.OnSSORequestWithUser() {
            @Override
            public void onSuccess(User ssoUser) {
                user = ssoUser;
                String url = isReply ? AppConfig.replyListNewest : AppConfig.commentListNewest;
                loadPage(url, 1);
            }

            @Override
            public void onFailure(SSOResponse message) {
            }
        });
    }

    /**
     * Null items are skipped, which lets callers pass parentComment even when there is none. Rows
     * are appended at the end, not at insertIndex.
     */
    private void addItemToAdapter(CommentItem item) {
        if (item == null)
            return;
        CommentItemBinder binder = new CommentItemBinder(this, this);
        RecycleAdapterParams param = new RecycleAdapterParams(item, binder);
        items.add(param);
    }

    private void readIntentComment() {
        CommentItem intentComment = (CommentItem) getIntent().getParcelableExtra("result");
        if (intentComment != null) {
            insertNewItem(intentComment);
            // The progress bar stays visible next to the list until the first page arrives.
            binding.progressBar.setVisibility(View.VISIBLE);
            showFromIntent = true;
        }
    }

    /**
     * Records the current row count, so the rows of the next appended page are reported as changed
     * from there.
     */
    final void finishPageLoad() {
        listView.removeFooterLoader();
        if (items.size() > 0) {
            newItemsStart = adapter.getItemCount();
        }
    }

    private void loadPage(String url, int pageNumber) {
        fetchComments(url, pageNumber, null);
    }

    /**
     * On the first page the parent comment, if any, becomes row 0. An empty first page shows the
     * empty state and skips the marking below. Later pages are appended after the existing rows.
     */
    protected void populateItems(CommentItems commentItems, boolean isFirstPage) {

        if (isFirstPage) {
            applyCommentItems(commentItems);
            addItemToAdapter(parentComment);
            if (commentItems.getArrlistItem().size() == 0) {
                adapter.notifyItemHasInserted(0);
                showEmptyState();
                return;
            }
        }

        // Marks each loaded item as a reply of the parent on a reply screen; the parent id is ""
        // when there is no parent.
        commentItems.setIsForReplies(isReply, isReply, parentComment == null ? "" : parentComment
                .getId());

        for (CommentItem item : commentItems.getArrlistItem()) {
            addItemToAdapter(item);
        }

        adapter.notifyItemRangeHasChanged(newItemsStart, adapter.getItemCount());
        showList();
    }

    /**
     * isRefreshing is read synchronously in executeFeedRequest, only to skip the full-screen
     * loader, so it can be reset as soon as the request is sent.
     */
    protected void refreshComments(boolean forceRefresh) {
        String url = pageUrl;
        if (TextUtils.isEmpty(url))
            url = currentUrl;

        if (!TextUtils.isEmpty(url)) {
            isRefreshing = forceRefresh;
            fetchComments(url, 1, null);
            isRefreshing = false;
        }
    }

    /**
     * commentCount selects the plural form and also fills the number into the text, for example
     * "1" with the singular form.
     */
    protected void updateCountTitle() {
        int res = isReply ? R.plurals.reply : (isMovieReview() ? R.plurals.review : R.plurals.comment);
        setToolbarTitle(getResources().getQuantityString(res, commentCount, commentCount));
    }

    @Override
    protected String getComment() {
        return binding.etAddComment.getText().toString().trim();
    }

    @Override
    protected void onCommentAdded(CommentItem item) {
        binding.etAddComment.setText("");
        item.setIsAReply(isReply);
        insertNewItem(item);
    }

    @Override
    protected void onCommentSelected(final CommentItem commentItem) {
        removeCommentItem(commentItem);
    }

    @Override
    protected void refreshComments() {
        refreshComments(false);
    }

    /**
     * A reply shown under its parent refreshes the parent row. Otherwise the row is replaced only
     * when the item stored at that position compares equal to the updated one.
     */
    @Override
    public void onItemUpdated(CommentItem commentItem) {

        if (commentItem.isAReply() && commentItem.getParentAdapterPosition() >= 0) {
            adapter.notifyItemHasChanged(commentItem.getParentAdapterPosition());
            return;
        }

        if (commentItem.getAdapterPosition() < 0)
            return;

        CommentItem originalItem = (CommentItem) items.get(commentItem.getAdapterPosition()).getDataObject();

        if (!commentItem.equals(originalItem)) {
            return;
        }

        items.get(commentItem.getAdapterPosition()).setDataObject(commentItem);
        adapter.notifyItemHasChanged(commentItem.getAdapterPosition());
    }

    @Override
    protected void handleActivityResult(Intent intent) {
        // A non-empty "message" extra in the result is shown as a snackbar with white text.
        if (intent != null) {
            String message = intent.getStringExtra("message");
            if (!TextUtils.isEmpty(message)) {
                final Snackbar snackbar = Snackbar.make(binding.llContainer, message, Snackbar.LENGTH_LONG);
                View view = snackbar.getView();
                TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                snackbar.show();
            }
        }
    }

    private void prepareInsert() {

    }

    /**
     * Needs a login (code 108). Your own comments and comments already voted on are rejected with
     * a toast before the vote is toggled.
     */
    @Override
    public void voteDown(CommentItem commentItem) {
        if (!requireLogin(108, commentItem))
            return;

        if (commentItem.isMine() || commentItem.isUpVoted() || commentItem.isDownVoted()) {
            String errorMessage = null;
            if (commentItem.isUpVoted()) {
                errorMessage = "You cannot upvote and downvote the same comment";
            } else if (commentItem.isMine()) {
                errorMessage = "You cannot downvote your own comment";
            }
            AppUtils.showToast(CommentListingActivity.this, errorMessage);
            return;
        }

        toggleDownVote(commentItem);
    }

    /**
     * Same checks as voteDown, with the upvote wording.
     */
    @Override
    public void voteUp(CommentItem commentItem) {
        if (!requireLogin(108, commentItem))
            return;

        if (commentItem.isMine() || commentItem.isDownVoted() || commentItem.isUpVoted()) {
            String errorMessage = null;
            if (commentItem.isDownVoted()) {
                errorMessage = "You cannot upvote and downvote the same comment";
            } else if (commentItem.isMine()) {
                errorMessage = "You cannot upvote your own comment";
            }
            AppUtils.showToast(CommentListingActivity.this, errorMessage);
            return;
        }

        toggleUpVote(commentItem);
    }

    /**
     * Only live comments can be replied to. The reply screen is this activity started again with
     * the current intent's extras, plus the parent comment and its reply count as a string.
     */
    @Override
    public void onReply(CommentItem commentItem) {

        if (!commentItem.isLive()) {
            AppUtils.showToast(this, "You cannot reply on your comment until it goes live");
            return;
        }

        Intent intent = getIntent();
        intent.putExtra("commentItemParent", (Parcelable) commentItem);
        intent.putExtra("commentCount", "" + commentItem.getReplyCount());
        startActivity(intent);
    }

    /**
     * Needs a login (code 103). Your own comments and comments you upvoted cannot be flagged. The
     * report screen is opened for result code 103 with a shared-element transition from the given
     * layout.
     */
    @Override
    public void onReport(CommentItem commentItem, LinearLayout linearLayout) {
        if (!requireLogin(103, commentItem))
            return;

        if (commentItem.isMine() || commentItem.isUpVoted()) {
            AppUtils.showToast(CommentListingActivity.this, "You cannot flag your own comment or a comment upvoted by you");
            return;
        }

        Intent intent = new Intent(this, CommentsReportActivity.class);
        intent.putExtra("commentItem", (Parcelable) commentItem);
        intent.putExtra("ComingFrom", comingFrom);
        intent.putExtra("NewsItem", newsItem);
        intent.putExtra("NewsHeadline", newsHeadline);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, linearLayout, getString(R.string.transition_photostory_overflow));
        startActivityForResult(intent, 103, options.toBundle());
    }

    /**
     * When opened with KEY_LAUNCH_DETAIL_AFTER for a valid news item, one of two hooks runs,
     * chosen by whether the last load failed. super.onBackPressed runs in every case.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("KEY_LAUNCH_DETAIL_AFTER", false) && isNewsItemValid()) {

            if (!hasFailed) {
                returnToDetail();
            } else {
                retryFailedLoad();
            }
        }

        super.onBackPressed();
    }

    protected void returnToDetail() {

    }

    private void retryFailedLoad() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_comments);
        updateCountTitle();
        setupViews();
        // New replies go below the parent comment shown at the top
        if (parentComment != null)
            insertIndex = 1;
        loadCommentsForUser();
        trackPageView(1);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        if (menu != null) {
            MenuItem item = menu.findItem(R.id.action_search);
            item.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The list view, adapter and items list are created here, and the adapter is bound to items
     * before the first fetch. For movie reviews the input box cannot take focus, and tapping it
     * starts the submit flow, which opens the rating dialog.
     */
    protected void setupViews() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.noDataFound.setText(isMovieReview() ? "Be the first to review" : "Be the first to comment");
        if (isMovieReview()) {
            binding.etAddComment.setFocusable(false);
            binding.etAddComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitComment();
                }
            });
        }
        binding.ivSubmitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        });
        binding.etAddComment.setHint(isReply ? R.string.lbl_add_reply : R.string.lbl_add_comment);
        listView = new RecycleMultiItemView(this);
        adapter = new SingleItemRecycleAdapter();
        items = new ArrayList<>();
        listView.isPullRefrshEnabled(true);
        initAdapter();
        setupLoadMore();
        adapter.setAdapterParams(items);
        listView.setAdapter(adapter);
        binding.llContainer.addView(listView.getPopulatedView());
        listView.setPullToRefreshListener(new MultiListInterfaces.OnPullToRefreshListener() {
            @Override
            public void onPulltoRefreshCalled() {
                refreshComments(true);
            }
        });
    }

    /**
     * Comments that are blank after trimming are ignored. On an empty reply screen the parent is
     * added first, so that insertIndex 1 is a valid position: the parent goes to row 0 and the new
     * reply to row 1.
     */
    protected void insertNewItem(CommentItem commentItem) {
        prepareInsert();
        showList();
        if (!TextUtils.isEmpty(commentItem.getComment().trim())) {
            CommentItemBinder binder = new CommentItemBinder(this, this);

            if (isReply && items.size() == 0)
                addItemToAdapter(parentComment);

            RecycleAdapterParams item = new RecycleAdapterParams(commentItem, binder);

            items.add(insertIndex, item);
            adapter.notifyItemHasInserted(insertIndex);

            listView.getRecyclerView().smoothScrollToPosition(insertIndex);
            // Later rows shift down by one, so every row from insertIndex on is reported as
            // changed.
            adapter.notifyItemRangeHasChanged(insertIndex, items.size());
        }
    }

    private void initAdapter() {

    }

    protected boolean isNewsItemValid() {
        if (newsItem == null)
            return false;

        return !(TextUtils.isEmpty(newsItem.getId()) || TextUtils.isEmpty(newsItem.getDomain()));
    }

    /**
     * Any page other than 1 counts as load-more. Its page view is tracked here; page 1 is tracked
     * in onCreate.
     */
    protected void fetchComments(String pageUrl, final int pageNumber, CommentsCallback callback) {
        this.currentUrl = pageUrl;
        String url = buildPageUrl(pageUrl, pageNumber);
        boolean loadMore = pageNumber != 1;

        if (pageNumber != 1)
            trackPageView(pageNumber);

        executeFeedRequest(url, loadMore, callback);
    }

    /**
     * The full-screen loader appears only for a first-page, non-refresh request that has no
     * callback.
     */
    protected void executeFeedRequest(final String url, final boolean loadMore, final CommentsCallback callback) {
        if (!loadMore && !isRefreshing && callback == null)
            showLoader();

        // The request is tagged with this activity's hash code and parsed into CommentItems, and
        // FeedCallback receives the response.
        FeedParams.GetParamBuilder paramBuilder = new FeedParams.GetParamBuilder(url, new FeedCallback(this, callback, loadMore, url)).setActivityTaskId(hashCode())
                .setModelClassForJson(CommentItems.class).isToBeRefreshed(Boolean.TRUE);

        FeedManager.getInstance().executeRequest(paramBuilder.build());
    }

    /**
     * Needs a login (code 105). Movie reviews go through the rating dialog; other comments need
     * non-empty trimmed text. The object id is "0" when there is no parent comment.
     */
    protected void submitComment() {

        if (!requireLogin(105, null))
            return;

        if (isMovieReview()) {
            showInputDialog();
            return;
        }

        if (TextUtils.isEmpty(getComment())) {
            AppUtils.showToast(this, "Please enter comment");
            return;
        }

        String objectId = (parentComment == null ? "0" : parentComment.getObjectId());
        postComment(objectId);
    }

    /**
     * When a callback is given, FeedCallback passes the result to it and leaves the list
     * untouched.
     */
    interface CommentsCallback {
        void onSuccess(CommentItems commentItems);

        void onFailure(FeedResponse msg);
    }
}
