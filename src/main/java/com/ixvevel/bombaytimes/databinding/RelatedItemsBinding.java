/*
 * Binds a layout with a LinearLayout root and two parallel related-item blocks. Each block has a
 * native ad view, an inner container, a crossfade image, a heading and a brand-name text view. All
 * ten children are found by id and passed to the RelatedItemsBindingBase superclass. There are no
 * variables or observed fields, so a binding pass only clears the dirty flags.
 */
package com.ixvevel.bombaytimes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.library.controls.CrossFadeImageView;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.colombia.android.service.ColombiaNativeAdView;

public class RelatedItemsBinding extends RelatedItemsBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.outbrain_container1,1);
        sViewsWithIds.put(R.id.ll_outbrain1,2);
        sViewsWithIds.put(R.id.iv_related_image1,3);
        sViewsWithIds.put(R.id.tv_item_heading1,4);
        sViewsWithIds.put(R.id.tv_item_brand_name1,5);
        sViewsWithIds.put(R.id.outbrain_container2,6);
        sViewsWithIds.put(R.id.ll_outbrain2,7);
        sViewsWithIds.put(R.id.iv_related_image2,8);
        sViewsWithIds.put(R.id.tv_item_heading2,9);
        // The second block repeats the first with every slot shifted by 5; for example, the
        // heading is slot 4 in block 1 and 4 + 5 = 9 in block 2.
        sViewsWithIds.put(R.id.tv_item_brand_name2,10);
    }

    private final LinearLayout container;
    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x1.
     */
    private long mDirtyFlags = -1L;

    public RelatedItemsBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // 11 slots: the root in 0 plus the ten ids registered above.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 11, sIncludes, sViewsWithIds));
    }
    private RelatedItemsBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Arguments pair each block-1 view with its block-2 twin in the order the superclass
        // parameters take: images 3 and 8, containers 2 and 7, ad views 1 and 6, brand names 5 and
        // 10, headings 4 and 9.
        super(_bindingComponent, _root, 0
                , (CrossFadeImageView) _bindings[3]
                , (CrossFadeImageView) _bindings[8]
                , (LinearLayout) _bindings[2]
                , (LinearLayout) _bindings[7]
                , (ColombiaNativeAdView) _bindings[1]
                , (ColombiaNativeAdView) _bindings[6]
                , (TextView) _bindings[5]
                , (TextView) _bindings[10]
                , (TextView) _bindings[4]
                , (TextView) _bindings[9]
        );
        // The root is kept privately here; the superclass only receives the child views.
        this.container = (LinearLayout) _bindings[0];
        this.container.setTag(null);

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
            // No expressions exist, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, no notification can mark this binding dirty.
        return false;
    }

}
