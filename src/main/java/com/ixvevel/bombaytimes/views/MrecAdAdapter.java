/*
 * Places a ready-made ad View, passed in as the item, into the row's container. The row is hidden
 * when the network is unavailable or when the item is not a View.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.app.AppUtils;

public class MrecAdAdapter extends BaseAdapterView {

    public MrecAdAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, boolean isNetworkAvailable) {
        // The base bind runs first, before the checks.
        super.onBindViewHolder(holder, item, isNetworkAvailable);
        ViewGroup layout = (ViewGroup) holder.itemView;
        // Connectivity is checked on every bind. A hidden row returns early and keeps whatever
        // children it already had.
        if (!AppUtils.isNetworkAvailable(context)) {
            layout.setVisibility(View.GONE);
            return;
        }
        if (!(item instanceof View)) {
            layout.setVisibility(View.GONE);
            return;
        }
        try {
            // The container is cleared first because a recycled row may still hold a previous ad.
            layout.removeAllViews();
            View adView = (View) item;
            // A View can have only one parent, so it is detached from its old container; addView
            // would otherwise throw an IllegalStateException.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            layout.addView(adView);
            layout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Failures are only logged, and the row's visibility stays as it was before this bind.
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.view_mrec_ad, parent);
        // A plain BaseViewHolder is enough because no data binding is used.
        return new BaseViewHolder(view);
    }
}
