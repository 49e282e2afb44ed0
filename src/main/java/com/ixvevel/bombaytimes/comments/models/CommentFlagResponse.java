/*
 * Gson model of the flag endpoint's JSON reply, holding the error, errormessage and errortype
 * strings behind plain getters and setters.
 */
package com.ixvevel.bombaytimes.comments.models;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class CommentFlagResponse extends BusinessObject {
    @SerializedName("error")
    private String error;

    @SerializedName("errormessage")
    private String errormessage;

    /**
     * Kept as text; CommentsReportActivity parses it as an int, treating 2 and 3 as success and
     * anything else, null included, as failure.
     */
    @SerializedName("errortype")
    private String errortype;

    public String getError() {
        return error;
    }

    public String getErrormessage() {
        return errormessage;
    }

    public String getErrortype() {
        return errortype;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrormessage(String errormessage) {
        this.errormessage = errormessage;
    }

    public void setErrortype(String errortype) {
        this.errortype = errortype;
    }
}
