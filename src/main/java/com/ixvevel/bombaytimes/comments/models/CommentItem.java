/*
 * Model of one comment or review, filled by Gson from short JSON keys and passed between screens
 * as a Parcelable. Vote and reply counts are stored as strings and changed by parsing, adjusting
 * and re-formatting them. Ratings parse to float with -1 meaning absent, which hasReview relies
 * on. Beside server fields it holds list state: adapter positions, reply loading state, expansion,
 * animation flags and an optional CommentItems of replies. equals and hashCode depend only on id.
 * writeToParcel and the Parcel constructor must handle fields in the same order.
 */
package com.ixvevel.bombaytimes.comments.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class CommentItem extends BusinessObject implements Parcelable {
    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<CommentItem> CREATOR = new Creator<CommentItem>() {
        @Override
        public CommentItem createFromParcel(Parcel in) {
            return new CommentItem(in);
        }

        @Override
        public CommentItem[] newArray(int size) {
            return new CommentItem[size];
        }
    };

    /**
     * Defaults to "0" so hasNotDownVoted holds when the JSON leaves the key out; the same applies
     * to upVoteCount.
     */
    @SerializedName("AC_D_C")
    private String downVoteCount = "0";

    @SerializedName("_id")
    private String id;

    @SerializedName("CITY")
    private String city;

    @SerializedName("Mine")
    private boolean isMine;

    @SerializedName("profile")
    private String profilePicUrl;

    @SerializedName("A_U_I")
    private String objectId;

    @SerializedName("AC_A_C")
    private String upVoteCount = "0";

    /**
     * Text from the server; getReplyCount reads null or non-numeric values as 0.
     */
    @SerializedName("AC_R_C_O_P")

    private String replyCount;

    @SerializedName("C_T")
    private String comment;

    @SerializedName("A_DT")
    private String commentPostedTime;

    @SerializedName("FL_N")
    private String name;

    @SerializedName("Agreed")
    private String agreed;

    @SerializedName("Disagreed")
    private String disagreed;

    @SerializedName("U_R")
    private String userRating;

    @SerializedName("C_M_RA")
    private String criticsRating;

    /**
     * -1 means no position has been assigned; decrementAdapterPosition never moves it below 0.
     */
    private int adapterPosition = -1;
    private int parentAdapterPosition = -1;

    /**
     * Optional; stays null until setReplies or insertReplyAtTop creates it.
     */
    private CommentItems replies;

    /**
     * Starts as NOT_STARTED, but a parcel written with a null state restores it as null.
     */
    private ReplyLoadingState replyLoadingState = ReplyLoadingState.NOT_STARTED;

    private String parentCommentId;
    private boolean repliesExpanded;
    private boolean isAReply;
    private boolean animateDownvote;
    private boolean animateUpVote;
    private boolean isThanksClosed = false;
    private boolean isLive = true;
    private boolean isListingInReplies = false;
    private boolean isMovieReview = false;

    /**
     * Local vote flags; isUpVoted and isDownVoted also count a non-empty agreed or disagreed value
     * from the server.
     */
    private boolean upVoted;
    private boolean downVoted;

    public CommentItem() {
    }

    /**
     * Returns -1 for null or unparsable text, e.g. "3.5" gives 3.5 and null gives -1, so a stored
     * "-1" cannot be told apart from a missing rating.
     */
    private float getFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Same -1 rule as getFloat, which the vote counters use to detect text they cannot adjust.
     */
    private int getInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return -1;
        }
    }

    public void decrementAdapterPosition() {
        if (adapterPosition > 0) {
            adapterPosition--;
        }
    }

    /**
     * "5" becomes "4"; unparsable text is left as it is. "0" becomes "-1", and after that getInt
     * returns -1, so later increments and decrements leave it unchanged.
     */
    public void decrementDownVote() {
        int val = getInt(downVoteCount);
        downVoteCount = val == -1 ? downVoteCount : val - 1 + "";
    }

    /**
     * Goes through getReplyCount, so a null count becomes "-1".
     */
    public void decrementReplyCount() {

        replyCount = getReplyCount() - 1 + "";
    }

    public void decrementUpVote() {
        int val = getInt(upVoteCount);
        upVoteCount = val == -1 ? upVoteCount : val - 1 + "";
    }

    /**
     * A String argument is compared with id directly; another CommentItem is equal only when its
     * id is non-null and matches this id.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof String) {
            return obj.equals(id);
        } else if (!(obj instanceof CommentItem)) {
            return false;
        }

        CommentItem item = (CommentItem) obj;
        if (item.getId() == null) {
            return false;
        } else {
            return item.getId().equals(id);
        }
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public String getCity() {
        return city;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentPostedTime() {
        return commentPostedTime;
    }

    public float getCriticsRating() {
        return getFloat(criticsRating);
    }

    public String getDownVoteCount() {
        return downVoteCount;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getObjectId() {
        return objectId;
    }

    public int getParentAdapterPosition() {
        return parentAdapterPosition;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public CommentItems getReplies() {
        return replies;
    }

    /**
     * Unlike getInt, a failed parse gives 0 here, not -1.
     */
    public int getReplyCount() {
        try {
            return Integer.parseInt(replyCount);
        } catch (Exception e) {
        }
        return 0;
    }

    public ReplyLoadingState getReplyLoadingState() {
        return replyLoadingState;
    }

    public String getUpVoteCount() {
        return upVoteCount;
    }

    public float getUserRating() {
        return getFloat(userRating);
    }

    /**
     * True only when the stored text is exactly "0".
     */
    public boolean hasNotDownVoted() {
        return getDownVoteCount().equals("0");
    }

    public boolean hasNotUpVoted() {
        return getUpVoteCount().equals("0");
    }

    /**
     * False for null, empty or unparsable ratings, since getFloat maps all of them to -1.
     */
    public boolean hasReview() {
        return getUserRating() != -1;
    }

    /**
     * Matches equals by hashing only the id, so items can be found in hash-based collections by
     * id.
     */
    @Override
    public int hashCode() {
        return (id == null) ? 0 : id.hashCode();
    }

    public void incrementDownVote() {
        int val = getInt(downVoteCount);
        downVoteCount = val == -1 ? downVoteCount : val + 1 + "";
    }

    public void incrementReplyCount() {

        replyCount = getReplyCount() + 1 + "";
    }

    public void incrementUpVote() {
        int val = getInt(upVoteCount);
        upVoteCount = val == -1 ? upVoteCount : val + 1 + "";

    }

    /**
     * Creates the replies container and its list when missing, then puts the item first; unlike
     * setReplies, it does not mark the item as a reply.
     */
    public void insertReplyAtTop(CommentItem item) {
        if (replies == null) {
            replies = new CommentItems();
        }
        if (replies.getArrlistItem() == null) {
            ArrayList<CommentItem> arr = new ArrayList<CommentItem>();
            replies.setArrCommentItems(arr);
        }
        replies.getArrlistItem().add(0, item);
    }

    public boolean isAReply() {
        return isAReply;
    }

    public boolean isAnimateDownvote() {
        return animateDownvote;
    }

    public boolean isAnimateUpVote() {
        return animateUpVote;
    }

    /**
     * True when flagged locally or when the server's disagreed field is non-empty.
     */
    public boolean isDownVoted() {
        return downVoted || !TextUtils.isEmpty(disagreed);
    }

    public boolean isListingInReplies() {
        return isListingInReplies;
    }

    public boolean isLive() {
        return isLive;
    }

    public boolean isMine() {
        return isMine;
    }


    public boolean isMovieReview() {
        return isMovieReview;
    }

    public boolean isRepliesExpanded() {
        return repliesExpanded;
    }

    public boolean isThanksClosed() {
        return isThanksClosed;
    }

    public boolean isUpVoted() {
        return upVoted || !TextUtils.isEmpty(agreed);
    }

    public void setAdapterPosition(int position) {
        adapterPosition = position;
    }

    public void setAnimateDownvote(boolean animate) {
        animateDownvote = animate;
    }

    public void setAnimateUpVote(boolean animateUpVote) {
        this.animateUpVote = animateUpVote;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentPostedTime(String commentPostedTime) {
        this.commentPostedTime = commentPostedTime;
    }

    public void setCriticsRating(String criticsRating) {
        this.criticsRating = criticsRating;
    }

    public void setDownVoteCount(String downVoteCount) {
        this.downVoteCount = downVoteCount;
    }

    public void setDownVoted(boolean downVoted) {
        this.downVoted = downVoted;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAReply(boolean isAReply) {
        this.isAReply = isAReply;
    }

    public void setIsListingInReplies(boolean isListingInReplies) {
        this.isListingInReplies = isListingInReplies;
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    public void setIsMine(boolean isMine) {
        this.isMine = isMine;
    }

    public void setIsMovieReview(boolean movieReview) {
        isMovieReview = movieReview;
    }

    public void setIsThanksClosed(boolean isClosed) {
        isThanksClosed = isClosed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentAdapterPosition(int position) {
        parentAdapterPosition = position;

    }

    public void setParentCommentId(String id) {
        this.parentCommentId = id;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    /**
     * Marks every reply as a reply of this comment, with listing off, before storing; replies and
     * its item list must both be non-null, or the loop in setIsForReplies fails.
     */
    public void setReplies(CommentItems replies) {

        replies.setIsForReplies(true, false, getId());
        this.replies = replies;
    }

    public void setRepliesExpanded(boolean repliesExpanded) {
        this.repliesExpanded = repliesExpanded;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public void setReplyLoadingState(ReplyLoadingState replyLoadingState) {
        this.replyLoadingState = replyLoadingState;
    }

    public void setUpVoteCount(String upVoteCount) {
        this.upVoteCount = upVoteCount;
    }

    public void setUpVoted(boolean upVoted) {
        this.upVoted = upVoted;
    }

    public void setUserRating(String userRating) {
        this.userRating = userRating;
    }

    /**
     * Field order is the wire format and must match the Parcel constructor; isListingInReplies is
     * not written, so it comes back false.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(id);
        parcel.writeString(downVoteCount);
        parcel.writeByte((byte) (isMine ? 1 : 0));
        parcel.writeString(city);
        parcel.writeString(profilePicUrl);
        parcel.writeString(objectId);
        parcel.writeString(upVoteCount);
        parcel.writeString(replyCount);
        parcel.writeString(comment);
        parcel.writeString(commentPostedTime);
        parcel.writeString(name);
        parcel.writeString(agreed);
        parcel.writeString(disagreed);
        parcel.writeString(userRating);
        parcel.writeString(criticsRating);
        // Replies go through Java serialization, so CommentItems and everything it holds must be
        // Serializable.
        parcel.writeSerializable(replies);
        parcel.writeByte((byte) (downVoted ? 1 : 0));
        parcel.writeByte((byte) (upVoted ? 1 : 0));
        parcel.writeInt(adapterPosition);
        parcel.writeInt(parentAdapterPosition);
        parcel.writeString(parentCommentId);
        parcel.writeByte((byte) (animateDownvote ? 1 : 0));
        parcel.writeByte((byte) (animateUpVote ? 1 : 0));
        // Stored as its ordinal, with -1 for null; reading maps it back through values(), so the
        // enum's order must be the same on both ends.
        parcel.writeInt(replyLoadingState == null ? -1 : replyLoadingState.ordinal());
        parcel.writeByte((byte) (repliesExpanded ? 1 : 0));
        parcel.writeByte((byte) (isAReply ? 1 : 0));
        parcel.writeByte((byte) (isLive ? 1 : 0));
        parcel.writeByte((byte) (isMovieReview ? 1 : 0));
        parcel.writeByte((byte) (isThanksClosed ? 1 : 0));
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; RootCommentItem reads its
     * own fields after this.
     */
    protected CommentItem(Parcel in) {
        id = in.readString();
        downVoteCount = in.readString();
        isMine = in.readByte() != 0;
        city = in.readString();
        profilePicUrl = in.readString();
        objectId = in.readString();
        upVoteCount = in.readString();
        replyCount = in.readString();
        comment = in.readString();
        commentPostedTime = in.readString();
        name = in.readString();
        agreed = in.readString();
        disagreed = in.readString();
        userRating = in.readString();
        criticsRating = in.readString();
        replies = (CommentItems) in.readSerializable();
        downVoted = in.readByte() != 0;
        upVoted = in.readByte() != 0;
        adapterPosition = in.readInt();
        parentAdapterPosition = in.readInt();
        parentCommentId = in.readString();
        animateDownvote = in.readByte() != 0;
        animateUpVote = in.readByte() != 0;
        int val = in.readInt();
        // -1 restores null, not NOT_STARTED.
        replyLoadingState = val == -1 ? null : ReplyLoadingState.values()[val];
        repliesExpanded = in.readByte() != 0;
        isAReply = in.readByte() != 0;
        isLive = in.readByte() != 0;
        isMovieReview = in.readByte() != 0;
        isThanksClosed = in.readByte() != 0;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public enum ReplyLoadingState {LOADING, LOADED, TEMP_ADDED, FAILED, NOT_STARTED};
}
