/*
 * Lists Section names as text rows. Tapping a row opens a SectionFragment for that section in the
 * hosting activity, passing along the tag given at construction.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.BaseActivity;
import com.ixvevel.bombaytimes.databinding.TwoTextBaseBinding;
import com.ixvevel.bombaytimes.model.Section;
import com.ixvevel.bombaytimes.section.SectionFragment;

public class HeadingMoreAdapter extends BaseAdapterView {
    /**
     * Passed unchanged as the second argument of replaceFragment on every tap.
     */
    String tag;

    public HeadingMoreAdapter(Context context, String tag) {
        super(context);
        this.tag = tag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.view_heading_more, parent);
        return new HeadingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, boolean isNetworkAvailable) {
        HeadingViewHolder viewHolder = ((HeadingViewHolder) holder);
        // Items must be Section objects, or this cast fails.
        final Section section = (Section) item;

        // Only firstText is set; the other views in this binding are not touched here.
        viewHolder.binding.firstText.setText(section.getName());
        // The listener is replaced on each bind and captures the current section, so recycled rows
        // open the right one. The context must be a BaseActivity.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).replaceFragment(SectionFragment.newInstance(section, false),
                        tag);
            }
        });
    }

    private class HeadingViewHolder extends RecyclerView.ViewHolder {
        final TwoTextBaseBinding binding;

        public HeadingViewHolder(View itemView) {
            super(itemView);
            // The row layout must produce a TwoTextBaseBinding, or this cast fails.
            binding = (TwoTextBaseBinding) androidx.databinding.DataBindingUtil.bind(itemView);
        }
    }
}
