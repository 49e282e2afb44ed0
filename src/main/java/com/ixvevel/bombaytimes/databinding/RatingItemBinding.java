/*
 * Abstract binding for a rating row that exposes ten views as public final fields and holds one
 * NewsItemViewModel variable, ratingItem. The generic setVariable routes variable id 1 to the
 * abstract setRatingItem. The subclass implements setRatingItem to register, store and rebind the
 * model; other ids are refused.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.viewmodel.NewsItemViewModel;
import com.sybezo.imageloader.TOIImageView;

public abstract class RatingItemBinding extends ViewDataBinding {
    public final LinearLayout ratingContainer;
    public final RelativeLayout firstRatingPart;
    public final RelativeLayout secondRatingPart;
    public final LinearLayout criticsRatingPart;
    public final RelativeLayout thirdRatingPart;
    public final LinearLayout userRatingPart;
    public final TOIImageView ratingImage;
    public final TextView ratingTitleText;
    public final TextView ratingValueText;
    public final TextView ratingLabelText;
    /**
     * Assigned only through setRatingItem; the subclass reads it during executeBindings to fill
     * the views.
     */
    protected NewsItemViewModel ratingItem;

    public abstract void setRatingItem(NewsItemViewModel newsItemViewModel);

    protected RatingItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout ratingContainer, RelativeLayout firstRatingPart, RelativeLayout secondRatingPart, LinearLayout criticsRatingPart, RelativeLayout thirdRatingPart, LinearLayout userRatingPart, TOIImageView ratingImage, TextView ratingTitleText, TextView ratingValueText, TextView ratingLabelText) {
        super(bindingComponent, root, localFieldCount);
        this.ratingContainer = ratingContainer;
        this.firstRatingPart = firstRatingPart;
        this.secondRatingPart = secondRatingPart;
        this.criticsRatingPart = criticsRatingPart;
        this.thirdRatingPart = thirdRatingPart;
        this.userRatingPart = userRatingPart;
        this.ratingImage = ratingImage;
        this.ratingTitleText = ratingTitleText;
        this.ratingValueText = ratingValueText;
        this.ratingLabelText = ratingLabelText;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is the ratingItem variable. Any other id returns false, telling the caller the
        // value was not consumed. For id 1, a value that is not a NewsItemViewModel fails the cast
        // below with ClassCastException.
        if (variableId != 1) return false;
        setRatingItem((NewsItemViewModel) variable);
        return true;
    }
}
