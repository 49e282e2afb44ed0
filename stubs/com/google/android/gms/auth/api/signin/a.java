// Stand-in for the Google sign-in entry point (play-services auth, not on Maven Central); obfuscated
// names kept as called: b = client for options, c = account from a sign-in result intent.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import f.d.b.d.g.i_2;

public class a {
    /** Status code of a result that carries no account. */
    public static final int SIGN_IN_FAILED = 1;

    public static b_2 b(Context context, GoogleSignInOptions options) { return new b_2(context, options); }

    public static i_2<GoogleSignInAccount> c(Intent data) {
        android.os.Bundle account = data == null ? null : data.getBundleExtra("account");
        // The failure carries status 1 here, whereas Play services reports SIGN_IN_FAILED as
        // 12500.
        return account != null ? new i_2<>(new GoogleSignInAccount(account), null)
                : new i_2<>(null, new com.google.android.gms.common.api.b_2(SIGN_IN_FAILED, "no account in the sign-in result"));
    }
}
