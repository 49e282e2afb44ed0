/* Stand-in for the maker's sign-in (SSO) SDK, not served: result handed to a callback of h.a.a.a. */
package f.e.a.h;

/** User-exists answer: message, code. */
public record b_2(String a, int b) {
}
