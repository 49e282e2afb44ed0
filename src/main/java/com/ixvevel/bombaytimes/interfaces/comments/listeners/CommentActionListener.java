/*
 * Callback set that a comment row uses to pass user actions on its CommentItem back to the hosting
 * screen. onReport also hands over a LinearLayout from the row.
 */
package com.ixvevel.bombaytimes.interfaces.comments.listeners;

import android.widget.LinearLayout;

import com.ixvevel.bombaytimes.comments.models.CommentItem;

/**
 * Actions a comment row hands to its screen.
 */
public interface CommentActionListener {

    void onItemUpdated(CommentItem commentItem);

    void voteUp(CommentItem commentItem);

    void voteDown(CommentItem commentItem);

    void onReply(CommentItem commentItem);

    void onReport(CommentItem commentItem, LinearLayout anchor);
}
