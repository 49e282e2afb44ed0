/* Stand-in for the maker's sign-in (SSO) SDK, not served: local login data of h.a.a.a. */
package f.e.a.l;

import android.content.Context;

public class d_2 {
    /** Drops the local session. */
    public static void i(Context context) {
        h.a.a.a.L().clearLocal(false);
    }
}
