// Stand-in for the Urban Airship notification factory (push SDK, not served): s = small icon,
// q = large icon.
package com.urbanairship.push.s;

import android.content.Context;

public class f_2 {
    public final Context context;
    public int smallIconId, largeIconId;

    public f_2(Context context) { this.context = context; }
    public void s(int id) { smallIconId = id; }
    public void q(int id) { largeIconId = id; }
}
