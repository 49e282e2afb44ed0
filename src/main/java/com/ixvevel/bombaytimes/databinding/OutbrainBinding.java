/*
 * Binds the recommendations layout, which has no variables and no observed fields. mapBindings
 * fills five slots: the root at 0, then the label, inner layout, recommend text and icon by id at
 * 1–4. The constructor reorders the slots into the base class's parameter order. The one dirty bit
 * only marks whether the first pass has run, and executeBindings clears it without setting any
 * values.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;

public class OutbrainBinding extends OutbrainBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // These four ids plus the root account for the five slots passed to mapBindings below.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_label_name, 1);
        viewsWithIds.put(R.id.ll_outbrain, 2);
        viewsWithIds.put(R.id.recommend_txt, 3);
        viewsWithIds.put(R.id.recommended_icon, 4);
    }

    /**
     * The value -1 marks the binding pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public OutbrainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private OutbrainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed as the inner layout and slot 0, the root, as the container that the
        // base class exposes as rootLayout.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[1]
        );
        // rootLayout is the base-class field holding slot 0, so this clears the root's own tag.
        this.rootLayout.setTag(null);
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
            // Sets bit 0x1 and schedules a rebind, which only clears the bit.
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
}
