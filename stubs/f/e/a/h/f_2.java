/* Stand-in for the maker's sign-in (SSO) SDK, not served: result handed to a callback of h.a.a.a. */
package f.e.a.h;

/** Global session: email, first name, last name, mobile, ssec, tg id, ticket id. */
public record f_2(String a, String b, String c, String d, String e, String f, String g) {
}
