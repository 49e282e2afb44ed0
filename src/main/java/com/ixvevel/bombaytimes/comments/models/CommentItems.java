/*
 * Gson model of a page of comments: the "it" array of CommentItem plus "pg" pagination. isReplies
 * is not read from JSON and is set only by setIsForReplies.
 */
package com.ixvevel.bombaytimes.comments.models;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;
import com.ixvevel.bombaytimes.model.Pagination;

import java.util.ArrayList;

public class CommentItems extends BusinessObject {
	private static final long serialVersionUID = 1L;

	@SerializedName("pg")
	private Pagination pagination;
	private boolean isReplies = false;

	@SerializedName("it")
	private ArrayList<CommentItem> arrCommentItems;

	@Override
	public ArrayList<CommentItem> getArrlistItem() {
		return arrCommentItems;
	}

	public Pagination getPagination() {
		return pagination;
	}

	public boolean isReplies() {
		return isReplies;
	}

	public void setArrCommentItems(ArrayList<CommentItem> arrCommentItems) {
		this.arrCommentItems = arrCommentItems;
	}

	/**
	 * Sets the reply flag, listing flag and parent id on every item; it loops over arrCommentItems
	 * directly, so the list must already be set.
	 */
	public void setIsForReplies(boolean isForReplies, boolean isListing, String parentId) {
		this.isReplies = isForReplies;
		for (CommentItem item : arrCommentItems) {
			item.setIsAReply(isForReplies);
			item.setIsListingInReplies(isListing);
			item.setParentCommentId(parentId);
		}
	}

}
