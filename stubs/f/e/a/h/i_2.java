/* Stand-in for the maker's sign-in (SSO) SDK, not served: result handed to a callback of h.a.a.a. */
package f.e.a.h;

/** Updated profile: city, dob, first name, gender, last name. */
public record i_2(String a, String b, String c, String d, String e) {
}
