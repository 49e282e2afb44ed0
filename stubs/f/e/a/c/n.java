/* Stand-in for the maker's sign-in (SSO) SDK, not served: callback of h.a.a.a. */
package f.e.a.c;

public interface n {
    void onSuccess();

    void onFailure(f.e.a.h.c_2 error);

    void onSdkFailure(h.a.a.b.d_2 error);
}
