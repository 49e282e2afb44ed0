/*
 * Gson model of one rating bucket, holding the "k" and "v" strings, ordered by the parsed "v"
 * count.
 */
package com.ixvevel.bombaytimes.comments.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class Rating extends BusinessObject implements Comparable {

	@Expose
	@SerializedName("k")
	private String numStars;
	@Expose
	@SerializedName("v")
	private String ratingCount;

	/**
	 * Ascending by count, e.g. 3 against 10 gives -7; a null or non-Rating argument compares as
	 * equal, and an unparsable count counts as 0.
	 */
	@Override
	public int compareTo(Object another) {
		if (another == null || !(another instanceof Rating)) {
			return 0;
		}
        
		Rating anotherRating = (Rating)another;
		return this.getRatingCount() - anotherRating.getRatingCount();
	}

	public String getNumStars() {
		return numStars;
	}

	public int getRatingCount() {
		try {
			return Integer.parseInt(ratingCount);
		} catch (Exception e) {
		}
		return 0;
	}

	public void setNumStars(String numStars) {
		this.numStars = numStars;
	}

	public void setRatingCount(String ratingCount) {
		this.ratingCount = ratingCount;
	}
}
