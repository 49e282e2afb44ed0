/*
 * Binds a layout whose root is a RelativeLayout and whose children, an icon view without crossfade
 * and a title text view, are found by id and passed to the ImageCaptionBinding superclass. No
 * variables or observed fields are declared, so invalidateAll only schedules a pass, and
 * executeBindings only clears the flags. The public constructor fills a 3-slot array that the
 * private constructor reads.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;
import com.sybezo.imageloader.TOINoCrossfadeImageView;

public class IconTitleBinding extends ImageCaptionBinding {

    private final RelativeLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set and is narrowed to 0x1 by the invalidateAll call at the end of
     * construction.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_icon,1);
        sViewsWithIds.put(R.id.tv_title,2);
    }

    public IconTitleBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // 3 slots: the root in 0, the icon in 1 and the title in 2, as the static block maps them.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }
    private IconTitleBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Zero local fields, so onFieldChange has nothing to observe and always returns false.
        super(_bindingComponent, _root, 0
                , (TOINoCrossfadeImageView) _bindings[1]
                , (TextView) _bindings[2]
        );
        this.rootLayout = (RelativeLayout) _bindings[0];
        // The root's binding tag was only needed to find it during mapping.
        this.rootLayout.setTag(null);

        setRootTag(_root);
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
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, which makes hasPendingBindings false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
