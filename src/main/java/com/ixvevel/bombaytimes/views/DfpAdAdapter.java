/*
 * Shows an already-built ad View that is passed in as the item. The row is hidden when the device
 * is offline or the item is not a View. Otherwise the View is moved into the row's container.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.app.AppUtils;

public class DfpAdAdapter extends BaseAdapterView {

    public DfpAdAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object mObjItem, boolean isSelected) {
        super.onBindViewHolder(holder, mObjItem, isSelected);
        // The root of view_dfp_ad must be a ViewGroup, because the ad view is added straight into
        // it.
        ViewGroup parent = (ViewGroup) holder.itemView;
        if (AppUtils.isNetworkAvailable(context) && mObjItem instanceof View) {
            parent.setVisibility(View.VISIBLE);
            try {
                // Android's addView throws if the view already has a parent. That exception is
                // caught and logged here, which leaves the row empty but visible.
                parent.removeAllViews();
                parent.addView((View) mObjItem);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        } else {
            parent.setVisibility(GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = super.inflate(R.layout.view_dfp_ad, parent);
        return new BaseViewHolder(view);
    }
}
