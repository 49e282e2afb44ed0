/*
 * Binds a news list item to a NewsItemViewModel. setItem stores the model, registers it for change
 * callbacks in observer slot 0 and schedules a rebind; executeBindings then copies eight model
 * values onto seven views. Every view is found through a binding tag in one of seven slots, and
 * the root RelativeLayout doubles as the clickable container. Two dirty bits drive the pass: 0x1
 * for the item and 0x2 for a full invalidation, and either one rebinds every view at once. A
 * whole-object change notification from the model sets bit 0x1, just as setItem does.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.viewmodel.NewsItemViewModel;

public class ItemBinding extends ItemBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // No id table is needed because each of the seven views carries a binding tag.
        sViewsWithIds = null;
    }

    @NonNull
    private final RelativeLayout headerLayout;

    private long mDirtyFlags= -1;

    public ItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,  Object[] bindings) {
        // Slot order differs from field order. Slot 0 is the root, used as clickableContainer, and
        // slot 3 is the header layout kept only in this class. Slots 1, 2, 4, 5 and 6 go to image,
        // icon, captionView, titleView and subtitle.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[5]
                , (com.sybezo.imageloader.TOIImageView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[2]
        );
        // Each tagged view has its binding tag cleared once it is mapped, so no leftover tag is
        // read as a binding tag later.
        this.titleView.setTag(null);
        this.image.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[3];
        this.headerLayout.setTag(null);
        this.subtitle.setTag(null);
        this.clickableContainer.setTag(null);
        this.captionView.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 alone marks a full invalidation and replaces, rather than adds to, the item
            // bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((NewsItemViewModel) object, fieldId);
        }
        return false;
    }

    // field id 0 is the "all properties" id
    private boolean onItemChanged(NewsItemViewModel newsItem, int fieldId) {
        // Only fieldId 0 marks the item dirty and returns true; a change reported for a single
        // property returns false and requests nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags= 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a change that lands while views
            // are being set raises a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newsItemPhotoCount2 = null;
        android.view.View.OnClickListener newsItemshareClickListener = null;
        int newsItemVideoVisibility = 0;
        java.lang.String newsItemMediaLabel = null;
        java.lang.String newsItemImageUrl = null;
        java.lang.String newsItemHeadLine2 = null;
        com.ixvevel.bombaytimes.viewmodel.NewsItemViewModel newsItem = this.item;
        int newsItemMediaVisibility = 0;
        int newsItemPhotoCountVisibility = 0;

        // Mask 0x3 covers both the item bit and the full-invalidation bit. For example, after
        // setItem the flags are 0x1, and 0x1 & 0x3 = 1, so every value is read and applied.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null item the locals keep their defaults: null text, URL and listener, and
            // visibilities of 0, which is View.VISIBLE. The views are still written, showing no
            // text and staying visible.
            if (newsItem != null) {
                // read newsItem.photoCount
                newsItemPhotoCount2 = newsItem.getPhotoCount();
                // read newsItem.shareClickListener
                newsItemshareClickListener = newsItem.getShareClickListener();
                // read newsItem.headLine
                newsItemHeadLine2 = newsItem.getHeadLine();
                // read newsItem.mediaVisibility
                newsItemMediaVisibility = newsItem.getMediaVisibility();
                // read newsItem.videoVisibility
                newsItemVideoVisibility = newsItem.getVideoVisibility();
                // read newsItem.photoCountVisibility
                newsItemPhotoCountVisibility = newsItem.getPhotoCountVisibility();
                // read newsItem.mediaLabel
                newsItemMediaLabel = newsItem.getMediaLabel();
                // read newsItem.imageUrl
                newsItemImageUrl = newsItem.getImageUrl();
            }
        }
        // Uses the same mask as the read block, so every read is always followed by a write of all
        // eight values.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, newsItemHeadLine2);
            // The image goes through the static loadImage on NewsItemViewModel, which receives the
            // view and the possibly null URL.
            com.ixvevel.bombaytimes.viewmodel.NewsItemViewModel.loadImage(this.image, newsItemImageUrl);
            // photoCountVisibility controls the whole header layout, while the photo count text
            // itself goes to captionView.
            this.headerLayout.setVisibility(newsItemPhotoCountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, newsItemMediaLabel);
            this.subtitle.setVisibility(newsItemMediaVisibility);
            // A null listener removes any earlier click handler from the container.
            this.clickableContainer.setOnClickListener(newsItemshareClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionView, newsItemPhotoCount2);
            this.icon.setVisibility(newsItemVideoVisibility);
        }
    }

    @Override
    public void setItem(@Nullable com.ixvevel.bombaytimes.viewmodel.NewsItemViewModel Item) {
        // updateRegistration moves observer slot 0 onto the new item and drops the old one, so the
        // old item's changes stop reaching onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            // Sets only the item bit; executeBindings treats it the same as a full invalidation.
            mDirtyFlags |= 0x1L;
        }
        // property id of the "item" variable
        notifyPropertyChanged(1);
        // Asks for a rebind; the binding pass runs later through the ViewDataBinding scheduling,
        // not inside this call.
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
