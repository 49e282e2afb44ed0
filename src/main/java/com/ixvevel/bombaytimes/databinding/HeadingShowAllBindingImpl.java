/*
 * Adds nothing to SectionHeadingBindingImpl; construction goes through its public constructor, so
 * views map by the tv_up and tv_count ids.
 */
package com.ixvevel.bombaytimes.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binds view_heading_more_padding, which holds the same views as view_heading_more.
 */
public class HeadingShowAllBindingImpl extends SectionHeadingBindingImpl {
    public HeadingShowAllBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
