/*
 * Binds CommentItem data into the comment row for a multi-type RecyclerView list. onCreateHolder
 * inflates the data-binding layout once per holder. onBindViewHolder fills every view again on
 * each bind, because holders are recycled between comments. Taps go to the CommentActionListener
 * with the bound item. The item's vote animation flags are consumed here, so each animation plays
 * only once.
 */
package com.ixvevel.bombaytimes.views.binder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.comments.models.CommentItem;
import com.ixvevel.bombaytimes.databinding.CommentItemBaseBinding;
import com.ixvevel.bombaytimes.interfaces.comments.listeners.CommentActionListener;
import com.melmenix.library.helpers.MultiListInterfaces;

/**
 * Draws one comment row (view_comment_item) and hands its vote, reply and report taps to the
 * listener.
 */
public class CommentItemBinder implements MultiListInterfaces.OnRecycleViewHolderListner {
    /**
     * Line count at which a long comment collapses and the read more toggle appears.
     */
    private static final int COLLAPSED_LINES = 4;
    private final Context context;
    private final CommentActionListener listener;

    public CommentItemBinder(Context context, CommentActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        CommentItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_comment_item, parent, false);
        return new CommentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, boolean isScrolling) {
        final CommentItemBaseBinding binding = ((CommentViewHolder) holder).binding;
        final CommentItem commentItem = (CommentItem) item;
        // CommentListingActivity finds the row again through this position.
        commentItem.setAdapterPosition(holder.getAdapterPosition());

        binding.tivProfilePic.loadUrl(commentItem.getProfilePicUrl());
        binding.tvUserName.setText(commentItem.getName());
        binding.tvDateline.setText(commentItem.getCommentPostedTime());
        // The dateline container hides when there is no posted time, so no empty gap remains.
        binding.llDateline.setVisibility(TextUtils.isEmpty(commentItem.getCommentPostedTime()) ? View.GONE : View.VISIBLE);
        // Rating visibility is set on both branches, because a recycled holder may still show the
        // previous comment's rating.
        if (commentItem.hasReview()) {
            binding.tvRating.setText(String.valueOf(commentItem.getUserRating()));
            binding.llRating.setVisibility(View.VISIBLE);
        } else {
            binding.llRating.setVisibility(View.GONE);
        }
        bindCommentText(binding, commentItem.getComment());

        binding.tvUpvote.setText(commentItem.getUpVoteCount());
        binding.llUpvote.setSelected(commentItem.isUpVoted());
        // The flag is cleared before the animation starts, so a later rebind, such as scrolling
        // back, does not replay the scale animation.
        if (commentItem.isAnimateUpVote()) {
            commentItem.setAnimateUpVote(false);
            binding.ivUpvote.startAnimation(AnimationUtils.loadAnimation(context, R.anim.open_scale));
        }
        binding.tvDownvote.setText(commentItem.getDownVoteCount());
        binding.llDownvote.setSelected(commentItem.isDownVoted());
        if (commentItem.isAnimateDownvote()) {
            commentItem.setAnimateDownvote(false);
            // Same one-shot rule as the upvote animation.
            binding.ivDownvote.startAnimation(AnimationUtils.loadAnimation(context, R.anim.open_scale));
        }

        // A reply screen lists the parent and its replies; none of them opens a further reply list.
        binding.llReply.setVisibility(commentItem.isListingInReplies() || commentItem.isAReply() ? View.GONE : View.VISIBLE);
        // getQuantityString picks the plural form from the count and also formats the count in: 1
        // gives the singular string, 3 the plural.
        binding.tvReply.setText(context.getResources().getQuantityString(R.plurals.reply, commentItem.getReplyCount(), commentItem.getReplyCount()));

        // Listeners are set on every bind so each one captures the item bound now, not an item
        // from an earlier use of this holder.
        binding.llUpvote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.voteUp(commentItem);
            }
        });
        binding.llDownvote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.voteDown(commentItem);
            }
        });
        binding.llReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReply(commentItem);
            }
        });
        binding.llFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReport(commentItem, binding.llFlag);
            }
        });
    }

    /**
     * Long text is clipped to COLLAPSED_LINES lines, with read more / read less to toggle it.
     */
    private void bindCommentText(final CommentItemBaseBinding binding, String comment) {
        // Max lines are reset to unlimited and the toggle is hidden first, so a recycled holder
        // starts uncollapsed before its line count is measured.
        binding.tvCommentText.setText(comment);
        binding.tvCommentText.setMaxLines(Integer.MAX_VALUE);
        binding.tvReadMoreLess.setVisibility(View.GONE);
        // Posted so it runs after layout; before that getLineCount returns 0 and nothing would
        // collapse.
        binding.tvCommentText.post(new Runnable() {
            @Override
            public void run() {
                if (binding.tvCommentText.getLineCount() > COLLAPSED_LINES) {
                    binding.tvCommentText.setMaxLines(COLLAPSED_LINES);
                    binding.tvReadMoreLess.setText(R.string.lbl_read_more);
                    binding.tvReadMoreLess.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.tvReadMoreLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State is read from the view itself: max lines equal to COLLAPSED_LINES means
                // collapsed, so one tap expands and the next collapses.
                boolean collapsed = binding.tvCommentText.getMaxLines() == COLLAPSED_LINES;
                binding.tvCommentText.setMaxLines(collapsed ? Integer.MAX_VALUE : COLLAPSED_LINES);
                binding.tvReadMoreLess.setText(collapsed ? R.string.lbl_read_less : R.string.lbl_read_more);
            }
        });
    }

    /**
     * Keeps the binding so the bind step reaches the row's views without lookups.
     */
    private static class CommentViewHolder extends RecyclerView.ViewHolder {
        final CommentItemBaseBinding binding;

        CommentViewHolder(CommentItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
