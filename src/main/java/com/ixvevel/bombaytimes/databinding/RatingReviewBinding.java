/*
 * Binds a rating and review layout made of a root FrameLayout and eleven child views found by id,
 * with no layout variables. The constructor maps twelve slots, passes the children to
 * RatingReviewBindingBase in its parameter order, keeps the root privately and clears its tag.
 * invalidateAll and executeBindings only set and clear one dirty bit, so this binding never writes
 * to the views.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RatingReviewBinding extends RatingReviewBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids fill slots 1 to 11 in layout order, and slot 0 is left for the tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.tv_critics, 1);
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.ll_rating_board, 2);
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.ratingBarRateMovie, 3);
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.tv_rating, 4);
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.seekbar, 5);
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.tv_already_rated, 6);
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.et_review, 7);
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.tv_remaining_chars, 8);
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.tv_cancel, 9);
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.tv_submit, 10);
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.civ_thumbnail, 11);
    }

    @NonNull
    private final FrameLayout rootLayout;

    private long mDirtyFlags= -1;

    public RatingReviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover the root plus the eleven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private RatingReviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,  Object[] bindings) {
        // Slot-to-field mapping: 11 thumbnail, 7 reviewInput, 2 ratingBoard, 3 ratingBar, 5
        // seekBar, 6 alreadyRated, 9 cancelButton, 1 criticsLabel, 4 ratingLabel, 8
        // remainingChars, 10 submitButton.
        super(bindingComponent, root, 0
                , (com.sybezo.imageloader.CircularImageView) bindings[11]
                , (android.widget.EditText) bindings[7]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.RatingBar) bindings[3]
                , (com.ixvevel.bombaytimes.views.CustomSeekBar) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
        );
        // The root has no field in the base class, so it is held here only to clear its tag.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // No fields are observed, so change callbacks always report nothing to rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
