/*
 * Binds one NewsItemViewModel to the five views of view_photo_video_item. setItem registers the
 * model, stores it and marks bit 0x1; onFieldChange marks the same bit when the model reports
 * field 0; invalidateAll marks 0x2. Each path ends in a rebind request. executeBindings takes and
 * clears the flags under the lock, then, if either bit is set, writes every view value from the
 * current item.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.ixvevel.bombaytimes.viewmodel.NewsItemViewModel;
import com.sybezo.imageloader.TOIImageView;

/**
 * Binds a NewsItemViewModel to view_photo_video_item: the item click on the root, the image, the
 * video icon, the headline and the media label. All views are found by tag.
 */
public class ThumbnailItemBindingImpl extends ThumbnailItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1: the item changed; 0x2: full invalidation.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    private final ImageView videoIcon;
    private final TextView headline;
    private final TextView mediaLabel;

    public ThumbnailItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0, the image at 1, then the video icon, headline and media label
        // at 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ThumbnailItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is for the observed item.
        super(bindingComponent, root, 1, (TOIImageView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image.setTag(null);
        this.videoIcon = (ImageView) bindings[2];
        this.videoIcon.setTag(null);
        this.headline = (TextView) bindings[3];
        this.headline.setTag(null);
        this.mediaLabel = (TextView) bindings[4];
        this.mediaLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(NewsItemViewModel Item) {
        // Registration slot 0 is the localFieldId that onFieldChange checks. Registering a
        // different item drops the listener on the previous one.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 1 changed, the same id that setVariable
        // accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is the whole-object change id, so it covers any change the item reports that
        // way. Other ids return false and leave the flags as they are.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed together under the lock. A setItem that arrives
            // during the pass therefore sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsItemViewModel item = this.item;
        // Mask 0x3 covers both the item bit and the full invalidation bit. For example, after
        // construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so every view is set.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item the views get visible (0), null text, no listener and a null URL.
            View.OnClickListener clickListener = item != null ? item.getShareClickListener() : null;
            this.rootLayout.setOnClickListener(clickListener);
            this.videoIcon.setVisibility(item != null ? item.getVideoVisibility() : 0);
            TextViewBindingAdapter.setText(this.headline, item != null ? item.getHeadLine() : null);
            TextViewBindingAdapter.setText(this.mediaLabel, item != null ? item.getMediaLabel() : null);
            this.mediaLabel.setVisibility(item != null ? item.getMediaVisibility() : 0);
            NewsItemViewModel.loadImage(this.image, item != null ? item.getImageUrl() : null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
