package app.crypto.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the Coke SDK's private preference files.
 */
public class PrefsProvider {

    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
