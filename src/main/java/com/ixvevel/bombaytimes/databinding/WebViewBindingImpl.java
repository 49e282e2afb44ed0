/*
 * Maps the web view and progress bar by id, keeps the RelativeLayout root itself and registers the
 * binding on the root view. With no expressions, the rebind cycle is just bookkeeping.
 * invalidateAll sets the flag and requests a pass, executeBindings clears it, and
 * hasPendingBindings reads it under the same lock.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;

/**
 * Uses three slots: the RelativeLayout root at 0, the web view at 1 and the progress bar at 2. No
 * variables are bound.
 */
public class WebViewBindingImpl extends WebViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Filled once in the static block before any instance is built. mapBindings reads it to place
     * each id-matched view in its slot.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webview, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
    }

    /**
     * The root is kept here because the superclass constructor takes only the progress bar and the
     * web view.
     */
    @NonNull
    private final RelativeLayout container;

    /**
     * The initial -1 sets every bit, and the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags= -1;

    public WebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,  Object[] bindings) {
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[2]
                , (WebView) bindings[1]
        );
        // Assigned after the super call, because Java requires super to run first.
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Sets only the invalidate-all bit and schedules the first pass, which then just clears
        // it.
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
            // Any nonzero value counts, whether the initial -1 or the 0x1 from invalidateAll. In
            // this class only executeBindings brings it back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags is the whole pass; there are no view values to write.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
