/*
 * Binds a layout whose root is a RelativeLayout and whose three children are one image view and
 * two text views, all found by id. The children go to the IconTextBinding superclass. The binding
 * has no variables or observed fields, so a binding pass does nothing but clear the dirty flags.
 * The public constructor maps the view tree, the private one hands out the slots, and
 * invalidateAll schedules the first pass.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.R;

public class ArrowItemBinding extends IconTextBinding {

    private final RelativeLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for the
     * root view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set, but the constructor body runs after this initializer and narrows
     * it to 0x1 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_title,1);
        sViewsWithIds.put(R.id.tv_caption,2);
        sViewsWithIds.put(R.id.iv_arrow,3);
    }

    public ArrowItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // Asks for 4 slots: the root plus the three ids registered in the static block.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
    }
    private ArrowItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The zero means no observable fields, which is why onFieldChange can return false for
        // everything.
        super(_bindingComponent, _root, 0
                , (ImageView) _bindings[3]
                , (TextView) _bindings[2]
                , (TextView) _bindings[1]
        );
        this.rootLayout = (RelativeLayout) _bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(_root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough here because there is nothing finer-grained to invalidate.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
