/*
 * Renders a single tappable row that shows the identifier it was given and forwards every tap to
 * the supplied RetryListener. The bound item is ignored, so each row it produces looks the same;
 * PhotoStoryFeedView uses it as the trailing next-story entry for the photo type, with a listener
 * that moves a NewsDetailActivity to its next page.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.appbar.RetryListener;

public class NextStoryAdapter extends BaseAdapterView
{
    private final RetryListener listener;
    private final String storyId;

    public NextStoryAdapter(Context context, String storyId, RetryListener listener)
    {
        super(context);
        this.storyId = storyId;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, boolean isSeleted)
    {
        final NextStoryHolder viewHolder = (NextStoryHolder)holder;

        // The text is the constructor's storyId, not anything taken from the bound item.
        viewHolder.titleView.setText(storyId);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                listener.onRetry();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(final ViewGroup viewGroup, int type)
    {
        View rootView = super.inflate(R.layout.layout_photostory_next_item, viewGroup);

        final NextStoryHolder holder = new NextStoryHolder(rootView);
        return holder;
    }

    private class NextStoryHolder extends RecyclerView.ViewHolder
    {
        TextView titleView;

        NextStoryHolder(View rootView)
        {
            super(rootView);
            titleView = (TextView) rootView.findViewById(R.id.tv_nextstory);
        }
    }
}
