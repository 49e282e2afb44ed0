/*
 * Holds the views of one comment row, from author picture and name to the text, read-more toggle,
 * dateline, rating and the upvote, downvote, reply and flag controls. A subclass locates these
 * views and hands them to the constructor. Code then reads the public final fields to fill the row
 * and attach its handlers. No variables are bound.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.sybezo.imageloader.CircularImageView;

/**
 * One comment row (layout view_comment_item). Fields are named after the view ids; comment_layout is the root.
 */
public abstract class CommentItemBaseBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so any view class can fill it.
     */
    public final View divider;
    /**
     * Named with an underscore, unlike the other fields; callers must use the name as it stands.
     */
    public final LinearLayout comment_layout;
    public final ImageView ivDownvote;
    public final ImageView ivFlag;
    public final ImageView ivReply;
    public final ImageView ivUpvote;
    public final LinearLayout llCount;
    public final LinearLayout llDateline;
    public final LinearLayout llDownvote;
    public final LinearLayout llFlag;
    public final LinearLayout llRating;
    public final LinearLayout llReply;
    public final LinearLayout llUpvote;
    public final CircularImageView tivProfilePic;
    public final TextView tvCommentText;
    public final TextView tvDateline;
    public final TextView tvDownvote;
    public final TextView tvFlag;
    public final TextView tvRating;
    public final TextView tvReadMoreLess;
    public final TextView tvReply;
    public final TextView tvUpvote;
    public final TextView tvUserName;

    /**
     * Arguments are taken by position, and many share a type: eight LinearLayouts, four ImageViews
     * and nine TextViews. Swapping two of the same type, such as tvUpvote and tvDownvote, still
     * compiles but binds each field to the other's view.
     */
    protected CommentItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View divider
            , LinearLayout comment_layout
            , ImageView ivDownvote
            , ImageView ivFlag
            , ImageView ivReply
            , ImageView ivUpvote
            , LinearLayout llCount
            , LinearLayout llDateline
            , LinearLayout llDownvote
            , LinearLayout llFlag
            , LinearLayout llRating
            , LinearLayout llReply
            , LinearLayout llUpvote
            , CircularImageView tivProfilePic
            , TextView tvCommentText
            , TextView tvDateline
            , TextView tvDownvote
            , TextView tvFlag
            , TextView tvRating
            , TextView tvReadMoreLess
            , TextView tvReply
            , TextView tvUpvote
            , TextView tvUserName
    ) {
        // _localFieldCount passes straight to the superclass; the fields are then set once and
        // never change.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.comment_layout = comment_layout;
        this.ivDownvote = ivDownvote;
        this.ivFlag = ivFlag;
        this.ivReply = ivReply;
        this.ivUpvote = ivUpvote;
        this.llCount = llCount;
        this.llDateline = llDateline;
        this.llDownvote = llDownvote;
        this.llFlag = llFlag;
        this.llRating = llRating;
        this.llReply = llReply;
        this.llUpvote = llUpvote;
        this.tivProfilePic = tivProfilePic;
        this.tvCommentText = tvCommentText;
        this.tvDateline = tvDateline;
        this.tvDownvote = tvDownvote;
        this.tvFlag = tvFlag;
        this.tvRating = tvRating;
        this.tvReadMoreLess = tvReadMoreLess;
        this.tvReply = tvReply;
        this.tvUpvote = tvUpvote;
        this.tvUserName = tvUserName;
    }

    /**
     * Returns false for every id, since the row layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
