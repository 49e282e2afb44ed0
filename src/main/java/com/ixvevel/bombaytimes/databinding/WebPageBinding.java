/*
 * Binds a web page screen made of a root LinearLayout with a toolbar, a progress bar and a WebView
 * found by id, and no variables. The constructor maps four slots, passes the three children to
 * WebViewToolbarBindingBase, clears the root's tag and marks the binding dirty. Binding passes
 * only reset that flag.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WebPageBinding extends WebViewToolbarBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 come from ids, and the root fills slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.toolbar, 1);
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.progressBar, 2);
        sViewsWithIds.put(com.ixvevel.bombaytimes.R.id.webview, 3);
    }

    @NonNull
    private final LinearLayout container;

    private long mDirtyFlags= -1;

    public WebPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WebPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,  Object[] bindings) {
        // The base order is progress bar (slot 2), toolbar (slot 1), web view (slot 3), which is
        // not slot order.
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.webkit.WebView) bindings[3]
        );
        // The root LinearLayout has no field in the base class, so it is kept here to clear its
        // tag.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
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
        // Nothing is observed, so every callback returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
