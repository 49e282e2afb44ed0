/*
 * Shows news list rows through data binding. onCreateHolder inflates view_news_item and binds it
 * once in a holder. onBindViewHolder hands the row its NewsItemViewModel, and the layout's
 * bindings render it. Each item must be a NewsItemViewModel, or the cast throws.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.databinding.ImageItemBaseBinding;
import com.ixvevel.bombaytimes.viewmodel.NewsItemViewModel;

public class NewsItemAdapter extends BaseAdapterView {

    public NewsItemAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, boolean isLast) {
        ((NewsItemViewHolder) holder).binding.setItem((NewsItemViewModel) item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = super.inflate(R.layout.view_news_item, parent);
        return new NewsItemViewHolder(view);
    }

    /**
     * Keeps the binding with the row view, so binding happens once when the holder is created
     * rather than on every bind.
     */
    private class NewsItemViewHolder extends RecyclerView.ViewHolder {
        final ImageItemBaseBinding binding;

        NewsItemViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
