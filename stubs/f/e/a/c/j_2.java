/* Stand-in for the maker's sign-in (SSO) SDK, not served: callback of h.a.a.a. */
package f.e.a.c;

public interface j_2 {
    void onLoginSuccess();

    void onLoginFailure(f.e.a.h.c_2 error);

    void onSdkFailure(h.a.a.b.d_2 error);
}
