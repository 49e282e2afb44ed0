/*
 * Holds one rating read from the "rating" JSON key as an unparsed string.
 */
package com.ixvevel.bombaytimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class RatingItem extends BusinessObject {
    private static final long serialVersionUID = 1L;

    @SerializedName("rating")
    private String rating;

    public RatingItem() {
    }

    public String getRating() {
        return rating;
    }
}
