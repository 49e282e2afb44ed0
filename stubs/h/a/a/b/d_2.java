/* Stand-in for the maker's sign-in (SSO) SDK, not served: SDK-side error (code, message). */
package h.a.a.b;

public class d_2 {
    public int a_4;
    public String b;

    public d_2(int a_4, String b) {
        this.a_4 = a_4;
        this.b = b;
    }
}
