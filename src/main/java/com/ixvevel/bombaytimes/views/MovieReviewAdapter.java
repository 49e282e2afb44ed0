/*
 * Binds rating cards from NewsItemViewModel items inside a grid. It gives featured items a bottom
 * gap of half the parent padding and all other items no margin.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.databinding.RatingItemBinding;
import com.ixvevel.bombaytimes.viewmodel.NewsItemViewModel;

public class MovieReviewAdapter extends BaseAdapterView {

    public MovieReviewAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object object, boolean isNetworkAvailable) {
        MovieReviewViewHolder holder1 = ((MovieReviewViewHolder) holder);
        // Items must be NewsItemViewModel instances, or this cast fails.
        NewsItemViewModel item = (NewsItemViewModel) object;
        holder1.binding.setRatingItem(item);
        ViewGroup.LayoutParams layoutParams = holder1.itemView.getLayoutParams();
        // This cast requires the RecyclerView to use a GridLayoutManager; other layout params
        // throw a ClassCastException.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) layoutParams;


        // Case-insensitive match. A null or empty viewType counts as not featured.
        if (!TextUtils.isEmpty(item.getViewType()) && item.getViewType().equalsIgnoreCase("featured")) {
            // getDimensionPixelSize rounds the dimension to whole pixels. Only the bottom margin
            // is non-zero.
            params.setMargins(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.parent_padding_half));
        } else {
            // The margin is zeroed explicitly because a recycled holder may still carry the
            // featured margin from its previous item.
            params.setMargins(0, 0, 0, 0);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.view_movie_review_item, parent);
        return new MovieReviewViewHolder(view);
    }

    private class MovieReviewViewHolder extends RecyclerView.ViewHolder {
        final RatingItemBinding binding;

        public MovieReviewViewHolder(View itemView) {
            super(itemView);
            // The item layout must produce a RatingItemBinding, or this cast fails.
            binding = (RatingItemBinding) androidx.databinding.DataBindingUtil.bind(itemView);
        }
    }
}
