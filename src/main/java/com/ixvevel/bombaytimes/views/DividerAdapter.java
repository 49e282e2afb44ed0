/*
 * An adapter for static divider rows. It inflates layout_divider, and its bind does nothing
 * because a divider has no data.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.bombaytimes.R;

public class DividerAdapter extends BaseAdapterView {

    public DividerAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = super.inflate(R.layout.layout_divider, parent);
        return new DividerViewHolder(view);
    }


    /**
     * Intentionally empty: the divider row has no data to bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object mObjItem, boolean isSelected) {
    }


    private class DividerViewHolder extends RecyclerView.ViewHolder {

        DividerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
