/*
 * Shows the current filter name in a row and lets the user pick another from a single-choice
 * dialog. On confirm it shows a loading indicator, updates the labels and passes the chosen
 * FilterItem to the listener. Two bindings of the same layout are kept: headerBinding for a
 * standalone view built in the constructor or in getView, and itemBinding for the RecyclerView
 * holder. setupViews and the dialog keep both labels in step. selectedIndex persists between
 * dialogs, so the dialog reopens on the last choice.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.BaseActivity;
import com.ixvevel.bombaytimes.databinding.FilterBaseBinding;
import com.ixvevel.bombaytimes.model.FilterItem;

import java.util.ArrayList;

public class FilterAdapter extends BaseAdapterView {

    private final FilterSelectionListener listener;
    private final ArrayList<FilterItem> filterItems;
    /**
     * These are the dialog labels, with the first character upper-cased: "latest" becomes
     * "Latest".
     */
    private final CharSequence[] itemNames;
    /**
     * Indexes both filterItems and itemNames. It starts at 0, so the first filter is preselected.
     */
    private int selectedIndex = 0;
    private View headerView;
    private FilterBaseBinding headerBinding;
    // Set by FilterViewHolder; null until a holder has been created.
    private FilterBaseBinding itemBinding;

    public FilterAdapter(Context context, ArrayList<FilterItem> list, FilterSelectionListener listener) {
        super(context);
        this.filterItems = list;
        this.listener = listener;
        // Every name must be non-empty, because substring(0, 1) throws on an empty string. Reads
        // of itemNames[0] also need at least one filter.
        itemNames = new CharSequence[list.size()];
        for (int i = 0; i < filterItems.size(); i++) {
            itemNames[i] = filterItems.get(i).getName().substring(0, 1).toUpperCase() + filterItems.get(i).getName().substring(1);
        }
        if (headerView == null) {
            // The header is inflated with a null parent so a label view exists before getView is
            // called.
            headerView = inflate(R.layout.view_filter, null);
            headerBinding = (FilterBaseBinding) androidx.databinding.DataBindingUtil.bind(headerView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.view_filter, parent);
        return new FilterViewHolder(view);
    }

    /**
     * Fills blank labels with the first filter name, or copies the holder's text into a blank
     * header label. It then reattaches the header's click handler on each call.
     */
    private void setupViews() {
        if (itemBinding != null) {
            if (TextUtils.isEmpty(itemBinding.nameText.getText())) {
                itemBinding.nameText.setText(itemNames[0]);
                headerBinding.nameText.setText(itemNames[0]);
            }

            if (TextUtils.isEmpty(headerBinding.nameText.getText())) {
                headerBinding.nameText.setText(itemBinding.nameText.getText());
            }
        } else {
            headerBinding.nameText.setText(itemNames[0]);
        }

        headerBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });
    }

    private void showFilterDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null click listener means tapping a choice only moves the check mark; the choice is
        // read when Select is pressed.
        builder.setSingleChoiceItems(itemNames, selectedIndex, null);
        builder.setNegativeButton(R.string.lbl_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                ((BaseActivity) context).showProgress(getResources().getString(R.string.lbl_loading));
                // The checked row is read from the dialog's list, so it reflects the last row
                // tapped before confirming.
                selectedIndex = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                if (itemBinding != null) {
                    // The labels get the raw getName value, not the capitalised itemNames entry.
                    itemBinding.nameText.setText(filterItems.get(selectedIndex).getName());
                }
                headerBinding.nameText.setText(filterItems.get(selectedIndex).getName());
                listener.onFilterSelected(filterItems.get(selectedIndex));
            }
        });
        builder.show();
    }

    /**
     * A null convertView causes a fresh inflate and rebinds headerBinding to it, replacing the
     * binding made in the constructor. A supplied convertView is returned as is, and headerBinding
     * stays on whichever view was bound last.
     */
    public View getView(View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = super.inflate(R.layout.view_filter, parent);
            headerBinding = (FilterBaseBinding) androidx.databinding.DataBindingUtil.bind(convertView);
        }
        setupViews();
        return convertView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, boolean isNetworkAvailable) {
        FilterViewHolder viewHolder = ((FilterViewHolder) holder);
        // Reads the adapter-wide itemBinding, which belongs to the most recently created holder,
        // not to viewHolder.
        if (TextUtils.isEmpty(itemBinding.nameText.getText())) {
            itemBinding.nameText.setText(itemNames[0]);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });
    }

    private class FilterViewHolder extends RecyclerView.ViewHolder {
        public FilterViewHolder(View itemView) {
            super(itemView);
            // The binding is stored in the outer adapter's field, so the newest holder becomes the
            // one that setupViews and the dialog update.
            itemBinding = (FilterBaseBinding) androidx.databinding.DataBindingUtil.bind(itemView);
        }
    }

    public interface FilterSelectionListener {
        /**
         * Called once per confirmed choice with the FilterItem at the selected index.
         */
        void onFilterSelected(FilterItem sort);
    }
}
