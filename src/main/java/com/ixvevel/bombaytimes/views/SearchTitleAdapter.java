/*
 * Renders one fixed title string into a view_search_title row. The title is set at construction,
 * so every bound row shows the same text whatever object is passed to onBindViewHolder.
 * onCreateHolder inflates the layout, and the holder binds it once as a SingleTextBinding.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.databinding.SingleTextBinding;

public class SearchTitleAdapter extends BaseAdapterView {
    private String title;

    public SearchTitleAdapter(Context context, String title) {
        super(context);
        // Assigns the context field inherited from BaseAdapterView again after the super call.
        this.context = context;
        this.title = title;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object object, boolean isLongView) {
        // The cast assumes the holder was made by onCreateHolder; the object argument is not used.
        SearchTitleViewHolder holder1 = (SearchTitleViewHolder) holder;
        holder1.binding.textView.setText(title);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = super.inflate(R.layout.view_search_title, parent);
        return new SearchTitleViewHolder(view);
    }
    
    private class SearchTitleViewHolder extends RecyclerView.ViewHolder {
        private final SingleTextBinding binding;

        SearchTitleViewHolder(final View itemView1) {
            super(itemView1);
            this.binding = (SingleTextBinding) DataBindingUtil.bind(itemView1);
        }
    }
}
