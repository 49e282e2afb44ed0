/*
 * Binds the article detail layout, which has a root RelativeLayout, a bottom bar, two included
 * layouts held as child bindings and four views found by id, and declares no variables of its own.
 * The constructor maps the inflated tree into eight slots, hands them to ArticleDetailBindingBase
 * and then marks everything dirty. invalidateAll, hasPendingBindings and executeBindings all
 * forward to the two child bindings. mDirtyFlags only records that this binding needs a pass.
 * Flags are read and written under the instance lock.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ArticleDetailBinding extends ArticleDetailBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots match the count given to mapBindings. setIncludes(0, ...) places the
        // view_error include inside slot 0, the root, and stores its binding in slot 2.
        // setIncludes(1, ...) places the bottom-toolbar include inside slot 1, the bottom bar, and
        // stores it in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"view_error"}, new int[]{2}, new int[]{com.ixvevel.bombaytimes.R.layout.view_error});
        sIncludes.setIncludes(1, new String[]{"view_detail_bottom_toolbar"}, new int[]{3}, new int[]{com.ixvevel.bombaytimes.R.layout.view_detail_bottom_toolbar});
        // Views without binding tags are found by resource id and put in slots 4 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.progress_bar, 4);
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.ll_ad, 5);
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.ll_container, 6);
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.iv_nav_back, 7);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Starts with every bit set, so nothing reads as clean before the constructor's invalidateAll
     * narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1;

    public ArticleDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ArticleDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Local field count 2 reserves observer slots 0 and 1, which onFieldChange dispatches on.
        // errorView receives the included binding from slot 3 and bottomToolbar the one from slot
        // 2, followed by the four views found by id.
        super(bindingComponent, root, 2
                , (com.ixvevel.bombaytimes.databinding.ActionBarItemBinding) bindings[3]
                , (com.melmenix.library.bottombar.CustomBottomBar) bindings[1]
                , (com.ixvevel.bombaytimes.databinding.ViewErrorBinding) bindings[2]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ProgressBar) bindings[4]
        );
        // Clears the binding tags that mapBindings used to locate the bottom bar and the root, so
        // they are not taken for binding tags later; setRootTag then records this binding on the
        // root view.
        this.bottomBar.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the full-invalidation bit 0x4 replaces any earlier
            // per-child bits.
            mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, because this binding writes no view properties itself
        // and all bound content lives in them.
        bottomToolbar.invalidateAll();
        errorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first. The children are then queried outside the
        // lock, and either one reporting pending work makes the answer true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomToolbar.hasPendingBindings()) {
            return true;
        }
        if (errorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is routed to the errorView handler and slot 1 to the bottomToolbar handler. Any
        // other slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onErrorViewChanged((com.ixvevel.bombaytimes.databinding.ActionBarItemBinding) object, fieldId);
            case 1:
                return onBottomToolbarChanged((com.ixvevel.bombaytimes.databinding.ViewErrorBinding) object, fieldId);
        }
        return false;
    }

    // field id 0 is the "all properties" id
    private boolean onErrorViewChanged(com.ixvevel.bombaytimes.databinding.ActionBarItemBinding ErrorView, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true so that a rebind follows; any other id
        // leaves the flags untouched and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onBottomToolbarChanged(com.ixvevel.bombaytimes.databinding.ViewErrorBinding BottomToolbar, int fieldId) {
        // Same rule as the errorView handler, but it sets bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the children bind, so a change that arrives during the pass
            // sets a fresh bit and earns another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings immediately, bottomToolbar first,
        // so included content is current when this pass returns.
        executeBindingsOn(bottomToolbar);
        executeBindingsOn(errorView);
    }

    /* flag mapping
        flag 0 (0x1L): errorView
        flag 1 (0x2L): bottomToolbar
        flag 2 (0x4L): null
    flag mapping end*/
}
