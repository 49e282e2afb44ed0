/*
 * Lazily created singleton over one SharedPreferences file, named by the home_settings_file
 * resource and opened through BTApplication's application context. When the preferences are null,
 * the typed getters fall back to the caller's default, "" or null, and the setters do nothing.
 * Objects are stored as strings made by Serializer and read back through it. Writes use apply(),
 * so the in-memory values change at once and reach disk asynchronously.
 */
package com.ixvevel.bombaytimes.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.library.util.Serializer;
import com.ixvevel.bombaytimes.BTApplication;
import com.ixvevel.bombaytimes.R;

import java.io.Serializable;

public class SettingsManager {

    private static SettingsManager instance;
    private Context context;
    private SharedPreferences preferences = null;

    private SettingsManager() {
        context = BTApplication.getInstance().getApplicationContext();
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = context.getSharedPreferences(context.getResources().getString(R.string.home_settings_file), 0);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The first call reads
     * BTApplication.getInstance(), so that instance must already exist.
     */
    public synchronized static SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (preferences != null) {
            return preferences.getBoolean(key, defaultValue);
        } else return defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        if (preferences != null) {
            return preferences.getLong(key, defaultValue);
        } else return defaultValue;
    }

    public Object getObject(String key) {
        if (preferences != null) {
            // A missing key and an empty stored string both give null without reaching the
            // deserializer.
            if (TextUtils.isEmpty(preferences.getString(key, "")))
                return null;
            return Serializer.deserialize(preferences.getString(key, ""));
        } else return null;
    }

    public String getString(String key) {
        if (preferences != null) {
            // A missing key gives "" rather than null.
            return preferences.getString(key, "");
        } else return "";
    }

    public boolean contains(String key) {
        return preferences != null && preferences.contains(key);
    }

    public void putObject(String key, Object object) {
        // The object must be Serializable, or the cast throws ClassCastException. A null object
        // passes the cast and reaches Serializer.serialize as null.
        putString(key, Serializer.serialize((Serializable) object));
    }

    public void putString(String key, String value) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    public void putLong(String key, Long value) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            // The Long is unboxed here, so a null value throws NullPointerException.
            editor.putLong(key, value);
            editor.apply();
        }
    }

    public void putBoolean(String key, boolean value) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }
}
