/*
 * Concrete binding for the next-story ad layout. mapBindings fills a six-slot array, with slot 0
 * as the LinearLayout root and slots 1 to 5 as the views keyed in sViewsWithIds. The private
 * constructor casts them and passes them to the base class in its parameter order. No variables
 * are observed, so invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * mDirtyFlags.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;

public class NextStoryAdBindingImpl extends NextStoryAdBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 means the binding is pending until the first executeBindings sets the flag to 0.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    public NextStoryAdBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots cover the root at index 0 plus the five indices 1 to 5 registered in the
        // static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // view id -> index in the mapped bindings array
    static {
        sViewsWithIds.put(R.id.ll_next_story_ad_container, 1);
        sViewsWithIds.put(R.id.tv_ad_next_story, 2);
        sViewsWithIds.put(R.id.iv_ad_next_story, 3);
        sViewsWithIds.put(R.id.ll_recommed_container, 4);
        sViewsWithIds.put(R.id.progress_recommend, 5);
    }

    private NextStoryAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the image, 1 the ad container, 4 the recommendation container, 5 the progress
        // bar and 2 the text, matching the ids put into sViewsWithIds.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (LinearLayout) bindings[1], (LinearLayout) bindings[4], (ProgressBar) bindings[5], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag attaches this binding to the root view, and invalidateAll then schedules the
        // first pass.
        setRootTag(root);
        invalidateAll();
    }
}
