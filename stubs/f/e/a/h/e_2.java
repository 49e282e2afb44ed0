/* Stand-in for the maker's sign-in (SSO) SDK, not served: result handed to a callback of h.a.a.a. */
package f.e.a.h;

import java.util.Map;

/** Profile: city, dob, picture, emails (verified or not), first name, gender, last name, mobiles, primary email, ssoid. */
public record e_2(String a, String b, String c, Map<String, Boolean> d, String e, String f, String g, Map<String, Boolean> h, String i, String j) {
}
