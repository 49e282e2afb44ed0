/*
 * Maps a search screen layout straight onto ViewDataBinding as four public view fields.
 * mapBindings fills a 5-slot array; slots 1 to 4 become the fields, and the LinearLayout root at
 * slot 0 only has its tag cleared. No variables or observables exist, so the class keeps one dirty
 * bit that invalidateAll sets and executeBindings clears, and setVariable rejects every id.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixvevel.bombaytimes.R;

/**
 * Binds activity_search: toolbar, search input, progress bar and the list container.
 */
public class SearchToolbarBindingImpl extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        // et_search is exposed as searchInput and ll_container as listContainer; the constructor's
        // fixed indices decide this.
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.ll_container, 4);
    }
    public final Toolbar toolbar;
    public final EditText searchInput;
    public final ProgressBar progressBar;
    public final LinearLayout listContainer;

    private long mDirtyFlags = -1;

    public SearchToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the array size: the highest slot, 4, plus one. Mapping another view needs it
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SearchToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout's view class. Slot 1 must be the androidx Toolbar, not
        // the platform one, or construction throws ClassCastException.
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.searchInput = (EditText) bindings[2];
        this.progressBar = (ProgressBar) bindings[3];
        this.listContainer = (LinearLayout) bindings[4];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only clears the flag.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions: clearing the flags ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Every variable id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
