/*
 * Abstract base that holds the views of two parallel related-item blocks as public final fields:
 * per block, a native ad view, an inner container, a crossfade image, a heading and a brand-name
 * text view. The subclass passes each view through the constructor, so the suffix 1 or 2 on a
 * field tells which block it belongs to. No variables can be set on it.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.library.controls.CrossFadeImageView;
import com.ixvevel.colombia.android.service.ColombiaNativeAdView;

public abstract class RelatedItemsBindingBase extends ViewDataBinding {
    public final ColombiaNativeAdView adView1;
    public final ColombiaNativeAdView adView2;
    public final TextView brandName1;
    public final TextView brandName2;
    public final LinearLayout container1;
    public final LinearLayout container2;
    public final CrossFadeImageView image1;
    public final CrossFadeImageView image2;
    public final TextView heading1;
    public final TextView heading2;

    /**
     * The parameters group the views by kind, images first and headings last, with block 1 before
     * block 2 within each kind; a subclass must pass them in exactly this order, since the two
     * views of each pair share a type and a swap would still compile.
     */
    protected RelatedItemsBindingBase(Object _bindingComponent, View _root,
            int _localFieldCount
            , CrossFadeImageView image1
            , CrossFadeImageView image2
            , LinearLayout container1
            , LinearLayout container2
            , ColombiaNativeAdView adView1
            , ColombiaNativeAdView adView2
            , TextView brandName1
            , TextView brandName2
            , TextView heading1
            , TextView heading2
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.adView1 = adView1;
        this.adView2 = adView2;
        this.brandName1 = brandName1;
        this.brandName2 = brandName2;
        this.container1 = container1;
        this.container2 = container2;
        this.image1 = image1;
        this.image2 = image2;
        this.heading1 = heading1;
        this.heading2 = heading2;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
