/*
 * Binds the number-entry layout, which has no variables and no observed fields. mapBindings fills
 * four slots: the root at 0, then the description, input and submit button by id at 1–3. The
 * constructor passes the slots to the base class in its parameter order. The single dirty bit only
 * records whether the first binding pass has run.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.views.ProgressButton;
import com.sybezo.reader.activities.login.views.TOIInputView;

public class NumberInputBinding extends NumberInputBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // There are no includes, so only these three ids and the root fill the four slots.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_desc, 1);
        viewsWithIds.put(R.id.input_number, 2);
        viewsWithIds.put(R.id.button_submit, 3);
    }

    /**
     * The value -1 keeps hasPendingBindings true until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public NumberInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private NumberInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes first as the button, and slot 0 is kept as containerLayout, so the container
        // is the root view itself.
        super(bindingComponent, root, 0
                , (ProgressButton) bindings[3]
                , (LinearLayout) bindings[0]
                , (TOIInputView) bindings[2]
                , (TextView) bindings[1]
        );
        // The root's plain tag is cleared, and setRootTag then stores this binding on the root
        // under its own key.
        this.containerLayout.setTag(null);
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
            // Sets the single bit 0x1 and schedules a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to bind; clearing the flag makes hasPendingBindings return false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
