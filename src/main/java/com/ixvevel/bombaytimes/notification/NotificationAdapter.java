/*
 * Builds one list row per notification item, with the name and checkbox shown only for category
 * items (type "1"). Checking or unchecking a shown box calls back into the hosting
 * PushNotificationActivity, when the context is one, so the screen is marked as having unsaved
 * changes. The row count comes from the list given to the constructor, not from the ArrayAdapter's
 * own storage, which receives no objects.
 */
package com.ixvevel.bombaytimes.notification;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixvevel.bombaytimes.R;

import java.util.ArrayList;

class NotificationAdapter extends ArrayAdapter<EventsItems> {

    private final Context context;
    /**
     * Backing list read by getCount and getView; item i here is drawn as row i.
     */
    private ArrayList<EventsItems.EventsItem> items = null;

    public NotificationAdapter(Context context, ArrayList<EventsItems.EventsItem> values) {
        super(context, R.layout.view_notification_item);
        this.context = context;
        this.items  = values;
    }

    /**
     * Does nothing when the adapter was built with any context other than
     * PushNotificationActivity.
     */
    public void refreshHostActivity() {
        if (context instanceof PushNotificationActivity) {
            ((PushNotificationActivity)context).markUnsaved();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The context must be an Activity, or this cast throws ClassCastException; a new row is
        // inflated on every call and convertView is not reused.
        LayoutInflater inflater = ((Activity)context).getLayoutInflater();
        View rowView = inflater.inflate(R.layout.view_notification_item, parent, false);
        CheckBox checkBox = (CheckBox)rowView.findViewById(R.id.chk1);
        TextView textView = (TextView)rowView.findViewById(R.id.txt1);

        // only category items (type "1") are shown as checkable rows
        if(items.get(position).getType().equals("1"))
            textView.setText(items.get(position).getName());
        else
            textView.setVisibility(View.GONE);

        // A category item whose selected value is neither "true" nor "false" (ignoring case) gets
        // a hidden checkbox, the same as every non-category item.
        if(items.get(position).getSelected().equalsIgnoreCase("true") && items.get(position).getType().equals("1"))
            checkBox.setChecked(true);
        else if(items.get(position).getSelected().equalsIgnoreCase("false") && items.get(position).getType().equals("1"))
            checkBox.setChecked(false);
        else
            checkBox.setVisibility(View.GONE);

        // The listener is attached after the initial setChecked call, so drawing a row does not
        // mark the screen unsaved.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshHostActivity();
            }
        });

        return rowView;
    }
}
