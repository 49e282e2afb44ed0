/*
 * Binds a NewsItemViewModel to a headline row. On each pass it sets the item's share click
 * listener on the root, puts its headline and media label into two text views, applies two
 * visibility values, and passes the image URL to NewsItemViewModel.loadImage. setItem registers
 * the item for change notifications and sets bit 0x1. onFieldChange sets the same bit when the
 * item reports a whole-object change, and invalidateAll sets 0x2. executeBindings takes a snapshot
 * of the flags, clears them, and refreshes every view if either bit was set.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.viewmodel.NewsItemViewModel;
import com.sybezo.imageloader.TOIImageView;

public class HeadlineBinding extends HeadlineBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slot 5 is looked up by id; slots 1 to 4 are bound views that mapBindings finds
        // through their binding tags, which the constructor then clears.
        sViewsWithIds.put(R.id.ll_in_headline,5);
    }

    private final RelativeLayout rootLayout;
    private final ImageView imageView;
    private final TextView titleView;
    private final TextView captionView;

    public HeadlineBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // 6 slots: the root, the four bound views and the inner layout.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }
    private HeadlineBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // A local field count of 1 reserves observable slot 0, the one setItem registers the item
        // in.
        super(_bindingComponent, _root, 1
                , (LinearLayout) _bindings[5]
                , (TOIImageView) _bindings[1]
        );
        this.rootLayout = (RelativeLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) _bindings[2];
        this.imageView.setTag(null);
        this.titleView = (TextView) _bindings[3];
        this.titleView.setTag(null);
        this.captionView = (TextView) _bindings[4];
        this.captionView.setTag(null);
        this.image.setTag(null);

        setRootTag(_root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setItem that lands while the views are
            // updated sets a fresh bit and schedules another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsItemViewModel item = this.item;
        String itemImageUrl = null;
        int itemCaptionVisibility = 0;
        String itemHeadline = null;
        String itemCaption = null;
        int itemImageVisibility = 0;
        android.view.View.OnClickListener itemOnClickListener = null;

        // Bit 0x1 (item set or changed) or bit 0x2 (full rebind) both force a recompute; for
        // example, after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item the defaults stay: a null listener and null texts, visibility 0
                // (View.VISIBLE), and a null URL passed to loadImage.
                if (item != null) {
                    itemCaptionVisibility = item.getMediaVisibility();
                    itemOnClickListener = item.getShareClickListener();
                    itemHeadline = item.getHeadLine();
                    itemImageVisibility = item.getVideoVisibility();
                    itemCaption = item.getMediaLabel();
                    itemImageUrl = item.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setOnClickListener(itemOnClickListener);
            // The image view's visibility comes from getVideoVisibility, while the caption's comes
            // from getMediaVisibility.
            this.imageView.setVisibility(itemImageVisibility);
            TextViewBindingAdapter.setText(this.titleView, itemHeadline);
            TextViewBindingAdapter.setText(this.captionView, itemCaption);
            this.captionView.setVisibility(itemCaptionVisibility);
            NewsItemViewModel.loadImage(this.image, itemImageUrl);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the item observed through setItem's updateRegistration call.
                return onItemChange((NewsItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onItemChange(NewsItemViewModel item, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a whole-object change, marks the item dirty; notifications for
            // other property ids return false and trigger no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(NewsItemViewModel Item) {
        // Stops observing the previous item and observes the new one in local field 0, so its
        // notifications reach onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        // Id 1 is the same variable id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // dirty flags: 0x1L item changed, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
