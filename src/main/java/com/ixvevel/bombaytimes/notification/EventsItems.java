/*
 * Holds push notification settings read by Gson, with the per-item list taken from the "items"
 * key. copy and differsFrom work as a pair. A copy taken before edits, asked for differsFrom
 * against the edited object, reports its own values as oldvalue and the edited ones as newvalue.
 * Top-level strings are shared with the copy, which is harmless because strings are immutable; the
 * items are duplicated field by field.
 */
package com.ixvevel.bombaytimes.notification;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;
import com.ixvevel.bombaytimes.appbar.Copyable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Push preferences: alerts on or off ("0" = None), quiet time ("1" = on) with its hours, and the
 * options (type "0") and categories (type "1") with their selection ("true"/"false").
 */
public class EventsItems extends BusinessObject implements Copyable {
    private static final long serialVersionUID = 1L;

    private String alertStatus;
    private String quietTimeStatus;
    private String fromTime;
    private String toTime;
    private String genericStatus;

    @SerializedName("items")
    private ArrayList<EventsItem> arrlistItem;

    /**
     * One option or category row. selected is its only field with a setter, so it is the value
     * that edits change in place.
     */
    public static class EventsItem extends BusinessObject {
        private static final long serialVersionUID = 1L;

        private String type;
        private String name;
        private String selected;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getSelected() {
            return selected;
        }

        /**
         * Changing selected on a live item leaves an earlier copy untouched, because copy built
         * new EventsItem objects.
         */
        public void setSelected(String selected) {
            this.selected = selected;
        }
    }

    public ArrayList<EventsItem> getArrlistItem() {
        return arrlistItem;
    }

    public String getAlertStatus() {
        return alertStatus;
    }

    public void setAlertStatus(String alertStatus) {
        this.alertStatus = alertStatus;
    }

    public String getQuietTimeStatus() {
        return quietTimeStatus;
    }

    public void setQuietTimeStatus(String quietTimeStatus) {
        this.quietTimeStatus = quietTimeStatus;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getGenericStatus() {
        return genericStatus;
    }

    public void setGenericStatus(String genericStatus) {
        this.genericStatus = genericStatus;
    }

    /**
     * A copy whose items are copies too, so changing the live feed leaves it as it was.
     */
    @Override
    public Copyable copy() {
        EventsItems copy = new EventsItems();
        copy.alertStatus = alertStatus;
        copy.quietTimeStatus = quietTimeStatus;
        copy.fromTime = fromTime;
        copy.toTime = toTime;
        copy.genericStatus = genericStatus;
        // A null list stays null in the copy, and differsFrom then skips the item-by-item
        // comparison.
        if (arrlistItem != null) {
            copy.arrlistItem = new ArrayList<>();
            for (EventsItem item : arrlistItem) {
                EventsItem itemCopy = new EventsItem();
                itemCopy.type = item.type;
                itemCopy.name = item.name;
                itemCopy.selected = item.selected;
                copy.arrlistItem.add(itemCopy);
            }
        }
        return copy;
    }

    /**
     * Adds an oldvalue/newvalue pair under key when the two strings differ, ignoring case. Two
     * nulls count as equal, and null against a value counts as a change in either direction. For
     * example, "True" against "true" adds nothing.
     */
    private static void compare(HashMap<String, Object> map, String key, String oldValue, String newValue) {
        if (oldValue == null ? newValue != null : !oldValue.equalsIgnoreCase(newValue)) {
            HashMap<String, Object> change = new HashMap<>();
            change.put("oldvalue", oldValue);
            change.put("newvalue", newValue);
            map.put(key, change);
        }
    }

    /**
     * JSON like {"isnotificationenable":{"oldvalue":"1","newvalue":"0"}} for every setting and
     * item (by name) that differs in other, or "" when none does.
     */
    @Override
    public String differsFrom(Copyable other) {
        // A non-EventsItems argument, including null, yields the same "" as no change.
        if (!(other instanceof EventsItems)) return "";
        EventsItems feed = (EventsItems) other;
        HashMap<String, Object> map = new HashMap<>();
        compare(map, "isnotificationenable", alertStatus, feed.alertStatus);
        compare(map, "isnightmodeon", quietTimeStatus, feed.quietTimeStatus);
        compare(map, "notification_notreceived_fromtime", fromTime, feed.fromTime);
        compare(map, "notification_notreceived_totime", toTime, feed.toTime);
        if (arrlistItem != null && feed.arrlistItem != null) {
            // Items are paired by position, not by name, and only up to the shorter list. For
            // example, three old items against two new ones compares indexes 0 and 1 and ignores
            // the third.
            for (int i = 0; i < arrlistItem.size() && i < feed.arrlistItem.size(); i++) {
                // The old item's name is the key, so items with the same name overwrite each
                // other's entry in the map.
                compare(map, arrlistItem.get(i).name, arrlistItem.get(i).selected, feed.arrlistItem.get(i).selected);
            }
        }
        // A fresh Gson serializes the nested maps as JSON objects. An empty map returns "" instead
        // of "{}".
        return map.isEmpty() ? "" : new Gson().toJson(map);
    }
}
