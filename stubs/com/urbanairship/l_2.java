// Stand-in for the Urban Airship logger (push SDK, not served).
package com.urbanairship;

import android.util.Log;

public class l_2 {
    public static void e(String message) { Log.i("UALib", message); }
}
