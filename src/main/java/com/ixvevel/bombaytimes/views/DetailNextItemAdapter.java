/*
 * A single-row adapter that shows a title, fixed when the adapter is built, in
 * view_detail_next_item. Tapping the row calls the RetryListener's onRetry.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.appbar.RetryListener;

public class DetailNextItemAdapter extends BaseAdapterView {
    private final String title;
    private final RetryListener clickListener;

    public DetailNextItemAdapter(Context context, String title, RetryListener clickListener) {
        super(context);
        this.title = title;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object mObjItem, boolean isSelected) {
        NextItemViewHolder viewHolder = (NextItemViewHolder) holder;
        viewHolder.titleView.setText(title);
        // A new listener is set on every bind and replaces the one from earlier binds.
        // clickListener must be non-null, or a tap throws.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onRetry();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's layout params but is not attached to the parent.
        View view = super.inflate(R.layout.view_detail_next_item, parent);
        return new NextItemViewHolder(view);
    }

    private class NextItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        NextItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_next_story);
        }
    }
}
