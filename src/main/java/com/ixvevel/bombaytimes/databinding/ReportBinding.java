/*
 * Binds a report form whose root is a scroll view. mapBindings fills six slots: the root at 0,
 * then the heading, reason group, comment, cancel and submit by id at 1–5. The constructor
 * reorders them into the base class's parameter order. There are no variables and no observed
 * fields, so the single dirty bit only records whether the first pass has run.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;

public class ReportBinding extends ReportBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // These five ids plus the root make up the six slots passed to mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_heading, 1);
        viewsWithIds.put(R.id.flag_reason, 2);
        viewsWithIds.put(R.id.et_comment, 3);
        viewsWithIds.put(R.id.btn_cancel, 4);
        viewsWithIds.put(R.id.btn_submit, 5);
    }

    /**
     * The value -1 keeps the binding pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public ReportBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private ReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 5 go first as the two text views, then slots 3, 2 and 1.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (EditText) bindings[3]
                , (RadioGroup) bindings[2]
                , (TextView) bindings[1]
        );
        // The scroll-view root from slot 0 is kept in a private field that is declared below and
        // assigned after the super call.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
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
            // Sets bit 0x1 and schedules a rebind that only clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    private ScrollView scrollView;
}
