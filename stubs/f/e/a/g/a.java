/* Stand-in for the maker's sign-in (SSO) SDK, not served: local stores of h.a.a.a. */
package f.e.a.g;

public class a {
    /** Drops the local session. */
    public static void i() {
        h.a.a.a.L().clearLocal(false);
    }

    /** Drops the local session and the pending OTPs. */
    public static void g() {
        h.a.a.a.L().clearLocal(true);
    }
}
