// Stand-in for Urban Airship's UAirship (push SDK, not served): the same shared instance as h0,
// under the name part of the code uses.
package com.urbanairship;

import android.app.Application;

public class UAirship extends h0 {
    UAirship(Application app, c_2 config) { super(app, config); }
    public static UAirship shared() { return (UAirship) H(); }
    public PushManager getPushManager() { return z(); }
}
