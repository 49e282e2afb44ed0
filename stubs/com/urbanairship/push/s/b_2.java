// Stand-in for Urban Airship's default notification factory (push SDK, not served).
package com.urbanairship.push.s;

import android.content.Context;

public class b_2 extends f_2 {
    public b_2(Context context) { super(context); }
}
