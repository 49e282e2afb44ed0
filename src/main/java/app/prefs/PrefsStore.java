/*
 * Gives one named preferences file, "coke_prefs", through PrefsProvider, plus typed put helpers.
 * Each put fetches the preferences again and writes with apply. The write is queued without
 * waiting for disk, but a read right after it already sees the new value.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.crypto.prefs.PrefsProvider;

public class PrefsStore {


    private static final String PREF_FILE_NAME = "coke_prefs";


    public static SharedPreferences getPrefs(Context context){
        return PrefsProvider.getSharedPreferences(context,PREF_FILE_NAME);
    }

    public static void putBoolean(Context context,String key,boolean value){
        getPrefs(context).edit().putBoolean(key,value).apply();
    }

    public static void putInt(Context context,String key,int value){
        getPrefs(context).edit().putInt(key,value).apply();
    }

    public static void putLong(Context context,String key,long value){
        getPrefs(context).edit().putLong(key,value).apply();
    }

    public static void putString(Context context,String key,String value){
        getPrefs(context).edit().putString(key,value).apply();
    }

}
