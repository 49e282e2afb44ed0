/*
 * Binds a headline row whose image is sized to the full screen width and three quarters of that as
 * its height. The size is applied once per created holder. The bind only passes the
 * NewsItemViewModel to data binding.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.databinding.HeadlineItemBinding;
import com.ixvevel.bombaytimes.viewmodel.NewsItemViewModel;

public class TopItemAdapter extends BaseAdapterView {
    private final int itemWidth;
    private final int itemHeight;

    public TopItemAdapter(Context context) {
        super(context);
        itemWidth = screenWidth;
        // Integer division rounds down: a width of 1080 gives a height of 810, and so does a width
        // of 1081.
        itemHeight = (itemWidth * 3) / 4;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object model, boolean visibility) {
        TopItemViewHolder viewHolder = (TopItemViewHolder) holder;
        // The model must be a NewsItemViewModel, or the cast throws.
        viewHolder.binding.setItem((NewsItemViewModel) model);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = super.inflate(R.layout.view_top_item, parent);
        TopItemViewHolder holder = new TopItemViewHolder(view);
        // Every row shares the same image size, so it is set when the holder is created and
        // binding never changes it.
        ViewGroup.LayoutParams layoutParams = holder.binding.image.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        holder.binding.image.setLayoutParams(layoutParams);
        return holder;
    }

    private class TopItemViewHolder extends RecyclerView.ViewHolder {
        private final HeadlineItemBinding binding;

        TopItemViewHolder(View itemView) {
            super(itemView);
            // The row layout must generate a HeadlineItemBinding; the image view sized above comes
            // from it.
            binding = (HeadlineItemBinding) androidx.databinding.DataBindingUtil.bind(itemView);
        }
    }
}
