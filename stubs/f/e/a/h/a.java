/* Stand-in for the maker's sign-in (SSO) SDK, not served: result handed to a callback of h.a.a.a. */
package f.e.a.h;

/** App session: ssec, ticket id. */
public record a(String a, String b) {
}
