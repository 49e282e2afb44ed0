/*
 * Supplies a loading row that inflates only the progress_bar layout and carries no item data, so
 * binding it does nothing.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenix.library.helpers.MultiListInterfaces;
import com.ixvevel.bombaytimes.R;

public class ProgressBarAdapter extends BaseAdapterView implements MultiListInterfaces.OnRecycleViewHolderListner {

    public ProgressBarAdapter(Context context) {
        super(context);
    }

    /**
     * Intentionally empty: the progress row has no views that depend on the bound item.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, Object item, boolean isLongView) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = super.inflate(R.layout.progress_bar, parent);
        return new ProgressBarViewHolder(view);
    }

    /**
     * A plain holder with no bound views, since the row is static.
     */
    private class ProgressBarViewHolder extends RecyclerView.ViewHolder {
        public ProgressBarViewHolder(final View itemView1) {
            super(itemView1);
        }
    }
}
