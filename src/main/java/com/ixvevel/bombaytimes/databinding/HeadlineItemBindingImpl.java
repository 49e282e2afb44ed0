/*
 * Binds a NewsItemViewModel to a headline row: headline and media-label text, label and video-icon
 * visibility, the image URL, and a click listener on the root. setItem registers the item as
 * observed field 0, stores it and sets bit 0x1; a change reported by the item sets the same bit,
 * and invalidateAll sets 0x2. executeBindings takes and clears the mask, reads each value from the
 * item once, and writes all of them to the views when either bit is set.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.viewmodel.NewsItemViewModel;
import com.sybezo.imageloader.TOIImageView;

public class HeadlineItemBindingImpl extends HeadlineItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the inner layout is found by id, filling slot 5; slots 0 to 4 are reached by tag.
        sViewsWithIds.put(R.id.ll_in_headline, 5);
    }

    /**
     * -1 sets every bit until the constructor's invalidateAll leaves 0x2.
     */
    private long mDirtyFlags = -1;
    private final ImageView videoIcon;
    private final RelativeLayout rootLayout;
    private final TextView headline;
    private final TextView mediaLabel;

    public HeadlineItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Field id 0 sets bit 0x1, so the next pass rereads the whole item; other ids return false.
     */
    private boolean onItemChanged(NewsItemViewModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onItemChanged((NewsItemViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setItem(NewsItemViewModel Item) {
        // Registers the new item as local field 0, so its change callbacks arrive in
        // onFieldChange. This moves the listener off any earlier item.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 1 changed, before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The mask is read and cleared under the lock, so a change arriving during the pass sets a
        // fresh bit for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The pass works from this one snapshot of the field.
        NewsItemViewModel item = this.item;

        // These defaults stay when item is null: 0, which equals View.VISIBLE, for both
        // visibilities, and null for the text, URL and listener.
        int itemMediaLabelVisibility = 0;
        java.lang.String itemImageUrl = null;
        java.lang.String itemMediaLabel = null;
        android.view.View.OnClickListener itemShareClickListener = null;
        int itemVideoVisibility = 0;
        java.lang.String itemHeadLine2 = null;

        // The mask 0x3 covers both an item change (0x1) and a full invalidate (0x2). For example,
        // after the constructor the mask is 0x2, so the first pass reads the item.
        if ((dirtyFlags & 0x3L) != 0) {


                if (item != null) {
                    // read item.mediaVisibility
                    itemMediaLabelVisibility = item.getMediaVisibility();
                    // read item.shareClickListener
                    itemShareClickListener = item.getShareClickListener();
                    // read item.headLine
                    itemHeadLine2 = item.getHeadLine();
                    // read item.videoVisibility
                    itemVideoVisibility = item.getVideoVisibility();
                    // read item.mediaLabel
                    itemMediaLabel = item.getMediaLabel();
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener removes any click listener set earlier on the row.
            this.rootLayout.setOnClickListener(itemShareClickListener);
            this.videoIcon.setVisibility(itemVideoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headline, itemHeadLine2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mediaLabel, itemMediaLabel);
            this.mediaLabel.setVisibility(itemMediaLabelVisibility);
            // Image loading goes through the view model's static helper; with a null item it
            // receives a null URL.
            NewsItemViewModel.loadImage(this.image, itemImageUrl);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Only this mask is checked, since there are no child bindings.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the mask with 0x2, dropping a pending 0x1, which the 0x3 check covers
                // anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private HeadlineItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives 1 tracked field, the inner layout from slot 5 as root, and the image
        // from slot 1.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[5]
            , (TOIImageView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.videoIcon = (ImageView) bindings[2];
        this.videoIcon.setTag(null);
        this.headline = (TextView) bindings[3];
        this.headline.setTag(null);
        this.mediaLabel = (TextView) bindings[4];
        this.mediaLabel.setTag(null);
        // The image's tag is cleared here because the base constructor has just stored the image
        // in its field.
        this.image.setTag(null);
        setRootTag(root);
        // Starts with a pass pending; with no item set yet, executeBindings writes the null
        // defaults.
        invalidateAll();
    }

}
