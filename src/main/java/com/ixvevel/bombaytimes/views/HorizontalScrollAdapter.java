/*
 * Renders one heading over a horizontally scrolling strip of items inside a single cached view,
 * headingView. attachClickListener and onCreateHolder both inflate that view once and rebind it
 * through bindItems on every call. bindItems tags news items, shows or hides the title, and hands
 * the CustomHScrollView an item count and a callback that inflates or reuses item views.
 * onBindViewHolder is empty because all content is bound at creation.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenix.library.adapters.CustomHScrollView;
import com.library.basemodels.BusinessObject;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.databinding.HeadingScrollBinding;
import com.ixvevel.bombaytimes.model.NewsItems;
import com.ixvevel.bombaytimes.viewholder.BindingViewHolder;
import com.ixvevel.bombaytimes.viewmodel.NewsItemViewModel;

import java.util.ArrayList;

public class HorizontalScrollAdapter extends BaseAdapterView {
    /**
     * Held by reference: bindItems changes the view type of NewsItem entries in place, and the
     * list is passed into each item's view model.
     */
    private final ArrayList<?> items;
    private final String title;
    private boolean slideAnimated;
    private View headingView;

    public HorizontalScrollAdapter(Context context, String title, ArrayList<?> items, String navPath) {
        super(context);
        this.title = title;
        this.items = items;
        // navPath is inherited from BaseAdapterView and is passed to every item view model.
        this.navPath = navPath;
    }

    @Override
    public View attachClickListener(
            View convertView,
            ViewGroup parent,
            final BusinessObject bo) {
        // The first call inflates with its parent; later calls reuse the same view whatever parent
        // they receive.
        if (headingView == null) {
            headingView = super.inflate(R.layout.layout_heading_horizontal, parent);
        }
        bindItems(headingView);
        return headingView;
    }

    private void bindItems(View convertView) {
        // A fresh holder wrapper binds the same cached view again on each call.
        HorizontalViewHolder viewHolder = new HorizontalViewHolder(convertView);
        final ArrayList<?> items = this.items;
        // NewsItem entries are tagged "horizontalScroll"; elements of other types are left
        // unchanged.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof NewsItems.NewsItem) {
                ((NewsItems.NewsItem) items.get(i)).setViewType("horizontalScroll");
            }
        }
        // A null or empty title hides the heading with GONE, so it takes no space.
        if (!TextUtils.isEmpty(title)) {
            viewHolder.binding.headingText.setText(title);
            viewHolder.binding.headingText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.headingText.setVisibility(View.GONE);
        }
        viewHolder.binding.horizontalScrollView.setViewRecycleListner(items.size(), new CustomHScrollView.ViewRecycleListner() {
            @Override
            public View getCompatibleView(int position, View convertView, ViewGroup parent) {
                BindingViewHolder holder = null;
                // A view is reused only when it is non-null and has an id other than -1. Otherwise
                // a new one is inflated and its holder is stored in the tag, which the reuse
                // branch reads back.
                if (convertView == null || convertView.getId() == -1) {
                    convertView = inflater.inflate(R.layout.view_mixed_horizontal_item, null /* root */);
                    holder = new BindingViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (BindingViewHolder) convertView.getTag();
                }
                // A new view model is built per position and given the whole list plus navPath.
                holder.getBinding().setItem(new NewsItemViewModel(context, position, items, navPath));
                return convertView;
            }
        });

        // Slide the row in only the first time it is bound.
        if (!slideAnimated) {
            Animation slide = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
            viewHolder.binding.horizontalScrollView.startAnimation(slide);
            // The flag is per adapter instance, so a new adapter animates the strip again.
            slideAnimated = true;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Every call returns a new holder over the same cached view.
        if (headingView == null) {
            headingView = super.inflate(R.layout.layout_heading_horizontal, parent);
        }
        bindItems(headingView);
        return new HorizontalViewHolder(headingView);
    }

    /**
     * Intentionally empty: the strip's content is bound in onCreateHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, boolean isNetworkAvailable) {

    }

    private class HorizontalViewHolder extends RecyclerView.ViewHolder {
        private final HeadingScrollBinding binding;

        public HorizontalViewHolder(View itemView) {
            super(itemView);
            binding = (HeadingScrollBinding) androidx.databinding.DataBindingUtil.bind(itemView);
        }
    }

}
