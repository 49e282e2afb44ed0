/*
 * Fills the abstract detail binding's fields from 48 view slots. Slots 0 to 3 are the root and
 * three other views that each host one included layout, slots 4 to 7 hold the four included
 * bindings, and slots 8 to 47 come from view ids. A change notice from a child sets that child's
 * dirty bit, invalidateAll sets the full-rebind bit, and each pass, pending check and invalidation
 * reaches all four children. The constructor resolves views first, clears their tags, tags the
 * root and invalidates last.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmenix.library.bottombar.CustomBottomBar;
import com.google.android.material.tabs.TabLayout;
import com.ixvevel.bombaytimes.R;

public class MovieReviewDetailBindingImpl extends MovieReviewDetailBinding {
    /**
     * Created in its declaration so the static block at the end of the class can fill it; 48 is
     * the slot count.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(48);

    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot 1, the parent of the parallax_smooth_applayout include.
     */
    @NonNull
    private final CoordinatorLayout coordinatorLayout;

    /**
     * Slot 0, the root, and the parent of the view_error include.
     */
    @NonNull
    private final RelativeLayout mainLayout;

    // Bits 0-3 mark changed included bindings; bit 4 means everything needs rebinding
    private long mDirtyFlags = -1L;

    public MovieReviewDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }

    /**
     * Field id 0 from the toolbar binding sets bit 2 (value 4); any other id returns false.
     */
    private boolean onToolbarChanged(ActionBarItemBinding toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for the error binding, using bit 3 (value 8).
     */
    private boolean onViewErrorChanged(ViewErrorBinding viewError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 (value 2), for the NextStoryAdBinding child.
     */
    private boolean onParallaxChanged(NextStoryAdBinding parallax, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0 (value 1), for the CollapsingAppBarBinding child.
     */
    private boolean onAdsChanged(CollapsingAppBarBinding ads, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local slots 0 to 3 are read as the four children by cast. For example, a notice in slot
        // 2 is treated as the toolbar and sets 4, while slots above 3 return false.
        if (localFieldId == 0) {
            return onAdsChanged((CollapsingAppBarBinding) object, fieldId);
        }
        if (localFieldId == 1) {
            return onParallaxChanged((NextStoryAdBinding) object, fieldId);
        }
        if (localFieldId == 2) {
            return onToolbarChanged((ActionBarItemBinding) object, fieldId);
        }
        if (localFieldId != 3) {
            return false;
        }
        return onViewErrorChanged((ViewErrorBinding) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        // Cleared before the children run, so any bit set afterwards, even during their passes,
        // stays for the next pass.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Children run in a fixed order: error view, NextStoryAdBinding, CollapsingAppBarBinding,
        // then toolbar.
        executeBindingsOn(this.viewError);
        executeBindingsOn(this.parallaxSmoothAppLayout);
        executeBindingsOn(this.viewAdsNextStory);
        executeBindingsOn(this.viewDetailBottomToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The first child with pending work ends the check.
        if (this.viewError.hasPendingBindings()) {
            return true;
        }
        if (this.parallaxSmoothAppLayout.hasPendingBindings()) {
            return true;
        }
        if (this.viewAdsNextStory.hasPendingBindings()) {
            return true;
        }
        if (this.viewDetailBottomToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, so earlier child bits are dropped; the full-rebind bit
            // alone keeps hasPendingBindings true.
            this.mDirtyFlags = 16L;
        }
        this.viewError.invalidateAll();
        this.parallaxSmoothAppLayout.invalidateAll();
        this.viewAdsNextStory.invalidateAll();
        this.viewDetailBottomToolbar.invalidateAll();
        // Requested after all four children are invalidated, so the scheduled pass covers them.
        requestRebind();
    }

    private MovieReviewDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 4, and the casts follow the tables. For example, R.id.tv_cast
        // maps to 30, so bindings[30] becomes tvCast, and the include that fills slot 5 becomes
        // parallaxSmoothAppLayout. A layout whose view type differs from a cast fails here with a
        // ClassCastException.
        super(bindingComponent, root, 4, (ActionBarItemBinding) bindings[7], (CustomBottomBar) bindings[3], (Button) bindings[28], (Button) bindings[27], (ViewErrorBinding) bindings[4], (ImageView) bindings[13], (ImageView) bindings[43], (ImageView) bindings[16], (ImageView) bindings[19], (ImageView) bindings[23], (LinearLayout) bindings[26], (LinearLayout) bindings[29], (LinearLayout) bindings[40], (LinearLayout) bindings[38], (LinearLayout) bindings[31], (LinearLayout) bindings[44], (RelativeLayout) bindings[2], (NextStoryAdBinding) bindings[5], (TextView) bindings[47], (CollapsingAppBarBinding) bindings[6], (LinearLayout) bindings[45], (LinearLayout) bindings[10], (LinearLayout) bindings[41], (LinearLayout) bindings[46], (View) bindings[34], (ProgressBar) bindings[8], (RelativeLayout) bindings[11], (LinearLayout) bindings[12], (RelativeLayout) bindings[21], (RelativeLayout) bindings[17], (LinearLayout) bindings[18], (LinearLayout) bindings[22], (NestedScrollView) bindings[9], (TabLayout) bindings[35], (TextView) bindings[36], (TextView) bindings[30], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[33], (TextView) bindings[37], (TextView) bindings[39], (TextView) bindings[32], (TextView) bindings[25], (TextView) bindings[42], (TextView) bindings[20], (TextView) bindings[24]);
        // Slots 0 to 3 have no id entry, so mapBindings found them by tag. bottomBar and
        // contentLayout are slots 3 and 2, and each tag is cleared once the view is held.
        this.bottomBar.setTag(null);
        this.contentLayout.setTag(null);
        this.mainLayout = (RelativeLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[1];
        this.coordinatorLayout.setTag(null);
        // Stores this binding on the root view; invalidateAll then runs last, after every field is
        // set.
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Each include names its parent slot, then the slot its binding fills: view_error sits
        // under slot 0 and fills slot 4.
        sIncludes.setIncludes(0, new String[]{"view_error"}, new int[]{4}, new int[]{R.layout.view_error});
        sIncludes.setIncludes(1, new String[]{"parallax_smooth_applayout"}, new int[]{6}, new int[]{R.layout.parallax_smooth_applayout});
        sIncludes.setIncludes(2, new String[]{"view_ads_nextstory"}, new int[]{5}, new int[]{R.layout.view_ads_nextstory});
        sIncludes.setIncludes(3, new String[]{"view_detail_bottom_toolbar"}, new int[]{7}, new int[]{R.layout.view_detail_bottom_toolbar});
        // Ids fill slots 8 to 47, after the tagged views and includes at 0 to 7, which makes 48
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 8);
        sViewsWithIds.put(R.id.scroll_news_detail, 9);
        sViewsWithIds.put(R.id.ll_rating, 10);
        sViewsWithIds.put(R.id.rl_critics_rating, 11);
        sViewsWithIds.put(R.id.rl_critics_rating_part, 12);
        sViewsWithIds.put(R.id.iv_critics_rating, 13);
        sViewsWithIds.put(R.id.tv_critics_rating, 14);
        sViewsWithIds.put(R.id.tv_critics_rating_label, 15);
        sViewsWithIds.put(R.id.iv_revised, 16);
        sViewsWithIds.put(R.id.rl_user_rating, 17);
        sViewsWithIds.put(R.id.rl_user_rating_part, 18);
        sViewsWithIds.put(R.id.iv_users_rating, 19);
        sViewsWithIds.put(R.id.tv_users_rating, 20);
        sViewsWithIds.put(R.id.rl_rate, 21);
        sViewsWithIds.put(R.id.rl_your_rating_part, 22);
        sViewsWithIds.put(R.id.iv_your_rating, 23);
        sViewsWithIds.put(R.id.tv_your_rating, 24);
        sViewsWithIds.put(R.id.tv_rate_label, 25);
        sViewsWithIds.put(R.id.ll_button, 26);
        sViewsWithIds.put(R.id.btn_review_movie, 27);
        sViewsWithIds.put(R.id.btn_gaana, 28);
        sViewsWithIds.put(R.id.ll_cast, 29);
        sViewsWithIds.put(R.id.tv_cast, 30);
        sViewsWithIds.put(R.id.ll_director, 31);
        sViewsWithIds.put(R.id.tv_director, 32);
        sViewsWithIds.put(R.id.tv_critics_review, 33);
        sViewsWithIds.put(R.id.no_tab_divider, 34);
        sViewsWithIds.put(R.id.tabs, 35);
        sViewsWithIds.put(R.id.tv_byline, 36);
        sViewsWithIds.put(R.id.tv_critics_review_text, 37);
        sViewsWithIds.put(R.id.ll_depth_analysis_header, 38);
        sViewsWithIds.put(R.id.tv_depth_disclaimer, 39);
        sViewsWithIds.put(R.id.ll_depth_analysis_content, 40);
        sViewsWithIds.put(R.id.ll_read_more_less, 41);
        sViewsWithIds.put(R.id.tv_read_more_less, 42);
        sViewsWithIds.put(R.id.iv_read_more_less, 43);
        sViewsWithIds.put(R.id.ll_mrec, 44);
        sViewsWithIds.put(R.id.ll_photos_videos, 45);
        sViewsWithIds.put(R.id.ll_summary, 46);
        sViewsWithIds.put(R.id.ll_next_story_container, 47);
    }
}
