/*
 * Holds one settings value and, through Copyable, can clone itself and describe as JSON how
 * another instance's value differs from this one.
 */
package com.ixvevel.bombaytimes.settings;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.library.basemodels.BusinessObject;
import com.ixvevel.bombaytimes.appbar.Copyable;

import java.util.HashMap;

public class SettingsItems extends BusinessObject implements Copyable {

    private String value;

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public Copyable copy() {
        // Returns null, after printing the stack trace, when clone() throws
        // CloneNotSupportedException.
        Copyable sItem = null;
        try {
            sItem = (Copyable) this.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return sItem;
    }

    @Override
    public String differsFrom(Copyable sp) {
        if (sp == null) return "";
        HashMap<String, Object> map = new HashMap<>();
        SettingsItems s = (SettingsItems) sp;
        // A change is reported only when the other value is non-empty and differs ignoring case.
        // For example, this "on" against other "off" yields a syncImages entry with oldvalue "on"
        // and newvalue "off", while other "" or "ON" yields "".
        if (!TextUtils.isEmpty(s.value) && !s.value.equalsIgnoreCase(this.value)) {

            HashMap<String, Object> map1 = new HashMap<>();
            map1.put("oldvalue", this.value);
            map1.put("newvalue", s.value);

            map.put("syncImages", map1);
        }


        return map.isEmpty() ? "" : new Gson().toJson(map);
    }

}
