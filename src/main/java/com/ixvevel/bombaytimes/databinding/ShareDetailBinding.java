/*
 * Binds a share row. mapBindings fills four slots: the root at 0, then the index text, detail text
 * and share layout by id at 1–3. The constructor passes slots 3, 2 and 1 to the inherited base
 * class. There are no variables and no observed fields, so the dirty flag only marks whether the
 * first pass has run. The field starts at 0 and is set to -1 in the constructor body.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;

public class ShareDetailBinding extends CaptionItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_index, 1);
        viewsWithIds.put(R.id.tv_detail, 2);
        viewsWithIds.put(R.id.ll_share, 3);
    }

    /**
     * There is no initializer, so the flag is 0 until the constructor sets it.
     */
    private long mDirtyFlags;

    public ShareDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ShareDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[3],
                (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1]);
        // Setting every bit marks the binding pending until the first executeBindings.
        this.mDirtyFlags = -1L;
        this.shareContainer = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root before setRootTag stores this
        // binding.
        this.shareContainer.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();

    }

    /**
     * The relative-layout root from slot 0 is assigned once in the constructor.
     */
    private final RelativeLayout shareContainer;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set. The value is read and returned inside the lock.
            return this.mDirtyFlags != 0L;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 and schedules a rebind that only clears it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
