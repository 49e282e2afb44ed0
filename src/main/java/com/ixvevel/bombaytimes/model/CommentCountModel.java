/*
 * Pairs an "id" key with a "cc" comment count, both kept as strings.
 */
package com.ixvevel.bombaytimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class CommentCountModel extends BusinessObject {
	
	private static final long serialVersionUID = 1L;
	@SerializedName("id")
	private String id;
	@SerializedName("cc")
	private String commentCount;
	public String getCommentCount() {
		return commentCount;
	}
	/**
	 * Overrides the base-class getter to return this parsed id.
	 */
	@Override
	public String getId() {
		return id;
	}
	
	
	

}
