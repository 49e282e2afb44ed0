// Stand-in for a Google sign-in account (play-services auth, not on Maven Central), read from the
// sign-in result; obfuscated getters kept as called: n photo, g email, m id token, f name, l id.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Bundle;

public class GoogleSignInAccount {
    private final Bundle values;

    GoogleSignInAccount(Bundle values) { this.values = values; }
    public Uri n() { return Uri.parse(values.getString("photo")); }
    public String g() { return values.getString("email"); }
    public String m() { return values.getString("idToken"); }
    public String f() { return values.getString("name"); }
    public String l() { return values.getString("id"); }
}
