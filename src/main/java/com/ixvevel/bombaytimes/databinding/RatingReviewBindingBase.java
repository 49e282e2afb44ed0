/*
 * Holds final references to the eleven child views of the rating and review layout, stored in the
 * constructor exactly as the subclass passes them. Beyond those references it adds nothing: no
 * child bindings are registered, and setVariable refuses every id because the layout has no
 * variables.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RatingReviewBindingBase extends ViewDataBinding {
    @NonNull
    public final com.sybezo.imageloader.CircularImageView thumbnail;
    @NonNull
    public final EditText reviewInput;
    @NonNull
    public final LinearLayout ratingBoard;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final com.ixvevel.bombaytimes.views.CustomSeekBar seekBar;
    @NonNull
    public final TextView alreadyRated;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView criticsLabel;
    @NonNull
    public final TextView ratingLabel;
    @NonNull
    public final TextView remainingChars;
    @NonNull
    public final TextView submitButton;

    /**
     * Parameter order fixes which slot ends up in which field, so changing it means changing the
     * subclass's super call to match.
     */
    protected RatingReviewBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , com.sybezo.imageloader.CircularImageView thumbnail
            , EditText reviewInput
            , LinearLayout ratingBoard
            , RatingBar ratingBar
            , com.ixvevel.bombaytimes.views.CustomSeekBar seekBar
            , TextView alreadyRated
            , TextView cancelButton
            , TextView criticsLabel
            , TextView ratingLabel
            , TextView remainingChars
            , TextView submitButton
    ) {
        // ViewDataBinding receives the observer slot count first; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.reviewInput = reviewInput;
        this.ratingBoard = ratingBoard;
        this.ratingBar = ratingBar;
        this.seekBar = seekBar;
        this.alreadyRated = alreadyRated;
        this.cancelButton = cancelButton;
        this.criticsLabel = criticsLabel;
        this.ratingLabel = ratingLabel;
        this.remainingChars = remainingChars;
        this.submitButton = submitButton;
    }

    /**
     * Always false, because no variable ids exist for this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
