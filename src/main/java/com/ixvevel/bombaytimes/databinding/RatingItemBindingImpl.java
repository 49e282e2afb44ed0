/*
 * Concrete binding that fills a rating row from a NewsItemViewModel. setRatingItem registers the
 * model as observed field 0, stores it, sets dirty bit 0 and requests a rebind. A later
 * notification for field id 0 arrives through onFieldChange and onRatingItemChanged and sets the
 * same bit. executeBindings snapshots and clears the flags under the lock. Then, if bit 0 or bit 1
 * is set, it calls each getter once and pushes texts, visibilities, click listeners and the image
 * URL into the views.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.viewmodel.NewsItemViewModel;
import com.sybezo.imageloader.TOIImageView;

public class RatingItemBindingImpl extends RatingItemBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: ratingItem changed, bit 1: full rebind requested
    private long mDirtyFlags = -1;
    /**
     * These views at mapped slots 9, 0 and 8 are not exposed by the base class; only this class
     * writes to them.
     */
    private final ImageView iconImage;
    private final RelativeLayout rootLayout;
    private final TextView titleText;

    public RatingItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: the root at 0, tagged views at 1 to 9 whose tags the constructor clears,
        // and the three id-only views at 10 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private boolean onRatingItemChanged(NewsItemViewModel ratingItem, int fieldId) {
        // Field id 0 is the only notification that dirties the row. Any other property id returns
        // false, so a change to that single property is not redrawn.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot that setRatingItem registers for ratingItem; it is the only
        // observed field, matching the count 1 passed to the base constructor.
        switch (localFieldId) {
            case 0:
                return onRatingItemChanged((NewsItemViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setRatingItem(NewsItemViewModel ratingItem) {
        // updateRegistration stops listening to any previous model in slot 0 and listens to the
        // new one, so notifications from an old item no longer dirty this row.
        updateRegistration(0, ratingItem);
        this.ratingItem = ratingItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Announces that variable 1 changed to anyone observing this binding, then schedules
        // executeBindings instead of running it right away.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing inside the lock means a setter that runs during this pass sets
            // a fresh flag and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one model even if setRatingItem replaces
        // the field in the meantime.
        NewsItemViewModel ratingItem = this.ratingItem;
        // Only this visibility gets its default here, because the else branch does not assign it;
        // with no item it stays 0, which is View.VISIBLE.
        int ratingItemCastVisibility = 0;
        int ratingItemUserRatingPartVisibility;
        View.OnClickListener ratingItemItemClickListener;
        String ratingItemHeadLine2;
        int ratingItemCriticsRatingPartVisibility;
        View.OnClickListener ratingItemDeleteClickListener;
        String ratingItemUserRatingText;
        String ratingItemCast2;
        int ratingItemRemoveVisibility;
        String ratingItemCriticsRatingText;
        String ratingItemImageUrl;
        // With a null ratingItem, every text, listener and URL becomes null and every visibility
        // 0, so the row shows empty but visible views instead of stale data.
        if ((dirtyFlags & 3) != 0 && ratingItem != null) {
            ratingItemCastVisibility = ratingItem.getCastVisibility();
            ratingItemUserRatingPartVisibility = ratingItem.getUserRatingVisibility();
            ratingItemItemClickListener = ratingItem.getShareClickListener();
            ratingItemHeadLine2 = ratingItem.getHeadLine();
            ratingItemCriticsRatingPartVisibility = ratingItem.getCriticsRatingVisibility();
            ratingItemDeleteClickListener = ratingItem.getDeleteClickListener();
            ratingItemUserRatingText = ratingItem.getUserRatingText();
            ratingItemCast2 = ratingItem.getCast();
            ratingItemRemoveVisibility = ratingItem.getRemoveVisibility();
            ratingItemCriticsRatingText = ratingItem.getCriticsRatingText();
            ratingItemImageUrl = ratingItem.getImageUrl();
        } else {
            ratingItemImageUrl = null;
            ratingItemItemClickListener = null;
            ratingItemHeadLine2 = null;
            ratingItemDeleteClickListener = null;
            ratingItemUserRatingText = null;
            ratingItemCast2 = null;
            ratingItemCriticsRatingText = null;
            ratingItemUserRatingPartVisibility = 0;
            ratingItemCriticsRatingPartVisibility = 0;
            ratingItemRemoveVisibility = 0;
        }
        // Example: after invalidateAll the flags are 2, and 2 & 3 is 2, so all views are written.
        // If a rebind runs with flags 0, every view write is skipped.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, ratingItemCast2);
            this.titleText.setVisibility(ratingItemCastVisibility);
            // The remove icon receives the delete listener, while the first rating part receives
            // the listener returned by getShareClickListener.
            this.iconImage.setOnClickListener(ratingItemDeleteClickListener);
            this.iconImage.setVisibility(ratingItemRemoveVisibility);
            this.firstRatingPart.setOnClickListener(ratingItemItemClickListener);
            this.secondRatingPart.setVisibility(ratingItemCriticsRatingPartVisibility);
            this.thirdRatingPart.setVisibility(ratingItemUserRatingPartVisibility);
            NewsItemViewModel.loadImage(this.ratingImage, ratingItemImageUrl);
            // Texts do not follow view names: critics text goes to ratingTitleText, the headline
            // to ratingValueText, user text to ratingLabelText and the cast to titleText.
            TextViewBindingAdapter.setText(this.ratingTitleText, ratingItemCriticsRatingText);
            TextViewBindingAdapter.setText(this.ratingValueText, ratingItemHeadLine2);
            TextViewBindingAdapter.setText(this.ratingLabelText, ratingItemUserRatingText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 instead of OR-ing it drops a pending bit 0, which does no harm because
            // bit 1 alone already makes executeBindings rewrite every view.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    // view id -> index in the mapped bindings array
    static {
        sViewsWithIds.put(R.id.ll_rating, 10);
        sViewsWithIds.put(R.id.rl_critics_rating_part, 11);
        sViewsWithIds.put(R.id.rl_user_rating_part, 12);
    }

    private RatingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 10 is the container, 1 the first part, 4 the second, 11 the critics part, 6 the
        // third, 12 the user part, 2 the image, 5 the title, 3 the value and 7 the label. Slots 8
        // and 9 stay in this class.
        super(bindingComponent, root, 1, (LinearLayout) bindings[10], (RelativeLayout) bindings[1], (RelativeLayout) bindings[4], (LinearLayout) bindings[11], (RelativeLayout) bindings[6], (LinearLayout) bindings[12], (TOIImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[7]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[8];
        this.titleText.setTag(null);
        this.iconImage = (ImageView) bindings[9];
        this.iconImage.setTag(null);
        this.firstRatingPart.setTag(null);
        this.secondRatingPart.setTag(null);
        this.thirdRatingPart.setTag(null);
        this.ratingImage.setTag(null);
        this.ratingTitleText.setTag(null);
        this.ratingValueText.setTag(null);
        this.ratingLabelText.setTag(null);
        setRootTag(root);
        // Forcing a full pass here draws the row even before setRatingItem is called; until then,
        // every view gets null content and visibility 0.
        invalidateAll();
    }
}
