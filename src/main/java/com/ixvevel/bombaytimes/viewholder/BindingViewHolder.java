/*
 * Wraps a RecyclerView row view and binds its data-binding object once in the constructor, so
 * adapters can fetch it through getBinding without binding again.
 */
package com.ixvevel.bombaytimes.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.bombaytimes.databinding.ItemBindingBase;

public class BindingViewHolder extends RecyclerView.ViewHolder {

    private final ItemBindingBase binding;

    public BindingViewHolder(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
    }

    public ItemBindingBase getBinding() {
        return binding;
    }
}
