/* Stand-in for the maker's sign-in (SSO) SDK, not served: result handed to a callback of h.a.a.a. */
package f.e.a.h;

/** Login-OTP answer: unregistered, OTP sent, unverified, defunct. */
public class d_2 {
    public boolean a, b, c, d;

    public d_2(boolean a, boolean b, boolean c, boolean d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
