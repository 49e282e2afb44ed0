/* Stand-in for the maker's sign-in (SSO) SDK, not served: result handed to a callback of h.a.a.a. */
package f.e.a.h;

/** Server error: code, message. */
public class c_2 {
    public int a;
    public String b;

    public c_2(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
