/*
 * Binds a native video ad layout made of the root ColombiaNativeVideoAdView and eight child views
 * found by id, with no variables. The constructor maps nine slots and hands the eight children to
 * VideoAdBindingBase in that class's parameter order. It then clears the root's tag, records the
 * binding on the root and marks it dirty. There is nothing to write, so executeBindings only
 * resets the dirty flag.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NativeVideoAdBinding extends VideoAdBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 8 are filled by id, and slot 0 is reserved for the tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.video_icon, 1);
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.video_headline, 2);
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.ll_video_body, 3);
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.video_body, 4);
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.ll_video_colom, 5);
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.native_video_view, 6);
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.adAttributionText, 7);
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.nativeColomIcon, 8);
    }

    @NonNull
    private final com.ixvevel.colombia.android.service.ColombiaNativeVideoAdView nativeVideoAdView;

    /**
     * All bits are set until the constructor's invalidateAll sets 0x1.
     */
    private long mDirtyFlags= -1;

    public NativeVideoAdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private NativeVideoAdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,  Object[] bindings) {
        // Slot-to-field mapping: 7 adAttributionText, 3 videoBodyLayout, 5 colomLayout, 8
        // colomIcon, 6 videoView, 4 videoBody, 2 videoHeadline, 1 videoIcon.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ImageView) bindings[8]
                , (com.ixvevel.colombia.android.service.ColombiaVideoView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
        );
        // The root is kept privately here because the base class has no field for it.
        this.nativeVideoAdView = (com.ixvevel.colombia.android.service.ColombiaNativeVideoAdView) bindings[0];
        this.nativeVideoAdView.setTag(null);
        setRootTag(root);
        // Starts the first pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // Returns false for every slot because no local fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
