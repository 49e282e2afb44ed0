/*
 * Binds one item view model to an item layout. The layout has a clickable share area, a headline
 * text, a delete icon whose visibility comes from the model, and an image loaded from the model's
 * URL. setItem registers the model as observed field 0, stores it and sets dirty bit 0x1, and a
 * whole-object change from the model sets the same bit through onFieldChange. invalidateAll sets
 * bit 0x2. When either bit is set, executeBindings reads every value from the current item and
 * applies them all in one pass.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvevel.bombaytimes.viewmodel.NewsItemViewModel;
import com.sybezo.imageloader.TOIImageView;

public class ImageItemBinding extends ImageItemBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * With no id table, mapBindings finds the views for slots 1–4 from the layout's tags.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final TextView mboundView3;

    @NonNull
    private final ImageView mboundView4;

    /**
     * The value -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public ImageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, slot 0, which setItem observes. Slot 2 is the image view that
        // the base class keeps.
        super(bindingComponent, root, 1
                        , (TOIImageView) bindings[2]
        );
        // Each bound view's tag is cleared to remove the marker that mapBindings used to find it.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending item bit is dropped. The mask in
            // executeBindings treats 0x2 the same way, so the effect is the same.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private boolean onItemChange(NewsItemViewModel Item_1, int fieldId) {
        // Field id 0 means the whole model changed. Narrower property ids are ignored and trigger
        // no rebind.
        if (fieldId == 0) {
            synchronized (this) {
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
                return onItemChange((NewsItemViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setItem(@Nullable NewsItemViewModel Item) {
        // Registration comes first, so the listener moves off any previous item. A null item just
        // unregisters slot 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable id 1, the id setVariable accepts, has
        // changed.
        notifyPropertyChanged(1);
        // The rebind is only scheduled; the views update on the next pass or when
        // executePendingBindings is called.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock, so a change that arrives during this pass
        // schedules a new one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay when item is null: visibility 0, which is View.VISIBLE, plus null
        // listeners, headline and URL.
        int removeVisibilityItemRemoveVisibilityInt = 0;
        String headLine2Item = null;
        String imageUrl = null;
        NewsItemViewModel item = mItem;
        android.view.View.OnClickListener shareClickListenerItem = null;
        android.view.View.OnClickListener deleteClickListener = null;

        // The mask 0x3 covers both the item bit and the invalidate bit. After setItem alone,
        // dirtyFlags is 0x1 and 0x1 & 0x3 = 1, so the values are read. After invalidateAll it is
        // 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.removeVisibility
                removeVisibilityItemRemoveVisibilityInt = item.getRemoveVisibility();
                // read item.shareClickListener
                shareClickListenerItem = item.getShareClickListener();
                // read item.headLine_2
                headLine2Item = item.getHeadLine();
                // read item.imageUrl
                imageUrl = item.getImageUrl();
                // read item.deleteClickListener
                deleteClickListener = item.getDeleteClickListener();
            }
        }
        // The same mask is used, so views are written only when the values above were gathered.
        // With a null item the listeners and text are cleared and the delete icon is shown.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(shareClickListenerItem);
            TextViewBindingAdapter.setText(this.mboundView3, headLine2Item);
            this.mboundView4.setOnClickListener(deleteClickListener);
            this.mboundView4.setVisibility(removeVisibilityItemRemoveVisibilityInt);
            // The static loadImage on the view model class receives the image view and the URL,
            // which may be null.
            NewsItemViewModel.loadImage(this.imageView, imageUrl);
        }
    }
}
