/*
 * Lists past search queries as rows. Each row shows its query string and, when tapped, opens
 * SearchActivity with the query under "KEY_QUERY". onCreateHolder inflates the row and binds it
 * once in a holder, and onBindViewHolder fills that binding on each bind.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.SearchActivity;
import com.ixvevel.bombaytimes.databinding.SearchPastItemBinding;

public class SearchPastAdapter extends BaseAdapterView {

    public SearchPastAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, Object item, boolean isLast) {
        SearchPastViewHolder pastViewHolder = (SearchPastViewHolder) holder;
        final String query = (String) item;
        // A null or empty query leaves the row untouched, so a recycled row keeps the text and the
        // click listener of the query it showed before.
        if (!TextUtils.isEmpty(query)) {
            pastViewHolder.binding.titleText.setText(query);
            pastViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The query is captured per bind, so each row's listener starts a search for
                    // its own query.
                    Intent intent = new Intent(context, SearchActivity.class);
                    intent.putExtra("KEY_QUERY", query);
                    context.startActivity(intent);
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = super.inflate(R.layout.view_search_past_item, parent);
        return new SearchPastViewHolder(view);
    }

    private class SearchPastViewHolder extends RecyclerView.ViewHolder {
        private final SearchPastItemBinding binding;

        SearchPastViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
