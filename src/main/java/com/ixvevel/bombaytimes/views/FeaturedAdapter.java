/*
 * Lays out featured headline cards in two columns. Each card's image size is computed once from
 * the screen width, in the constructor, and applied when a holder is created. Binding only hands
 * the NewsItemViewModel to the layout.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.databinding.HeadlineBindingBase;
import com.ixvevel.bombaytimes.viewmodel.NewsItemViewModel;

public class FeaturedAdapter extends BaseAdapterView {
    private final int itemWidth;
    private final int itemHeight;

    public FeaturedAdapter(Context context) {
        super(context);
        // Three half-padding gaps are subtracted and the rest is halved with integer division,
        // because the cast happens before "/ 2". For example, a 1080 px screen with a 24 px half
        // padding gives (1080 - 72) / 2 = 504 px.
        itemWidth = (int) (screenWidth - this.context.getResources().getDimension(R.dimen.parent_padding_half) * 3) / 2;
        // The height is kept at a 4:3 width-to-height ratio: 504 * 3 / 4 = 378 px.
        itemHeight = (itemWidth * 3) / 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.view_featured_item, parent);
        FeaturedViewHolder holder = new FeaturedViewHolder(view);
        // The size is set only at creation and bind never changes it, so every recycled holder
        // keeps the same dimensions.
        ViewGroup.LayoutParams params = holder.binding.image.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        holder.binding.image.setLayoutParams(params);
        return holder;
    }

    /**
     * Items must be NewsItemViewModel instances; the layout reads everything it shows from that
     * variable.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, boolean isNetworkAvailable) {
        ((FeaturedViewHolder) holder).binding.setItem((NewsItemViewModel) item);

    }

    private class FeaturedViewHolder extends RecyclerView.ViewHolder {
        final HeadlineBindingBase binding;

        public FeaturedViewHolder(View itemView) {
            super(itemView);
            binding = (HeadlineBindingBase) androidx.databinding.DataBindingUtil.bind(itemView);
        }
    }
}
