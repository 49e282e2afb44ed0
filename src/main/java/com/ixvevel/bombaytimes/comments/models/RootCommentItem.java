/*
 * A CommentItem that also carries a headline ("hl") and msid, and extends the parent's parcel
 * format by appending those two strings after the inherited fields.
 */
package com.ixvevel.bombaytimes.comments.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RootCommentItem extends CommentItem {
    /**
     * Its own CREATOR makes unparceling build a RootCommentItem; the inherited one would build a
     * plain CommentItem and leave the two extra strings unread.
     */
    public static final Parcelable.Creator<RootCommentItem> CREATOR = new Parcelable.Creator<RootCommentItem>() {
        @Override
        public RootCommentItem createFromParcel(Parcel in) {
            return new RootCommentItem(in);
        }

        @Override
        public RootCommentItem[] newArray(int size) {
            return new RootCommentItem[size];
        }
    };

    @SerializedName("hl")
    private String headline;

    @SerializedName("msid")
    private String msID;

    public RootCommentItem() {
    }

    public String getHeadline() {
        return headline;
    }

    public String getMsID() {
        return msID;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setMsID(String msID) {
        this.msID = msID;
    }

    /**
     * Writes msID and then headline after everything the parent writes; the Parcel constructor
     * reads them in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(msID);
        dest.writeString(headline);
    }

    /**
     * super(in) must consume the parent's fields first so that the next two reads line up with
     * msID and headline.
     */
    protected RootCommentItem(Parcel in) {
        super(in);
        msID = in.readString();
        headline = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
