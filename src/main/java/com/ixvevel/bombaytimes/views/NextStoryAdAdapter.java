/*
 * Shows the next-story recommendation block for one article. onCreateHolder inflates
 * view_ads_nextstory and wraps it in a holder that data-binds the view. The first bind builds a
 * NewsDetailRecommendations with the item id, the ad unit id and that binding, and starts loading.
 * The bound flag makes the load happen once per adapter instance.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.databinding.NextStoryAdBinding;
import com.ixvevel.bombaytimes.recommended.NewsDetailRecommendations;

class NextStoryAdAdapter extends BaseAdapterView implements MultiListInterfaces.OnRecycleViewHolderListner {
    private String itemId;
    private String adUnitId;
    private boolean bound = false;
    /**
     * Passed to the recommendations as their night-mode setting.
     */
    private boolean showBadge = false;

    NextStoryAdAdapter(Context context, String itemId, String adUnitId, boolean showBadge) {
        super(context);
        this.itemId = itemId;
        this.adUnitId = adUnitId;
        this.showBadge = showBadge;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object mObjItem, boolean isSelected) {
        AdViewHolder viewHolder = (AdViewHolder) holder;
        // Later binds do nothing, even with a different holder, so a holder first bound after that
        // stays unfilled.
        if (!bound) {
            bound = true;
            NewsDetailRecommendations recommendations = new NewsDetailRecommendations(context, itemId, "", viewHolder.binding, adUnitId);
            recommendations.setNightMode(showBadge);
            recommendations.loadRecommended();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = super.inflate(R.layout.view_ads_nextstory, parent);
        // The click handler registered by the base class does nothing here. The returned value is
        // ignored.
        super.attachClickListener(view,parent ,null);
        return new AdViewHolder(view);
    }

    class AdViewHolder extends RecyclerView.ViewHolder {
        NextStoryAdBinding binding;

        public AdViewHolder(View itemView) {
            super(itemView);
            // The layout must be a data-binding layout whose generated binding is
            // NextStoryAdBinding, or the bind or the cast fails.
            binding = (NextStoryAdBinding) androidx.databinding.DataBindingUtil.bind(itemView);
        }
    }
}
