// Stand-in for the Google sign-in client (play-services auth, not on Maven Central). p() is the
// sign-in intent: it carries a fixed local test identity (id token in JWT form), and handing it
// back as the result data signs in as that identity (no network); its photo is served by the content
// server the app's feeds come from (R.string.ROOT_FEED). r() signs out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import f.d.b.d.g.i_2;

public class b_2 {
    public static final String TEST_ID = "100000000000000000001", TEST_EMAIL = "test.user@example.com",
            TEST_NAME = "Test User";
    private final Context context;
    private final GoogleSignInOptions options;

    b_2(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /**
     * Carries the account inside the intent instead of opening the account picker as Play services
     * does.
     */
    public Intent p() {
        Bundle account = new Bundle();
        account.putString("id", TEST_ID);
        account.putString("name", TEST_NAME);
        Uri feeds = Uri.parse(context.getString(com.ixvevel.bombaytimes.R.string.ROOT_FEED));
        account.putString("photo", feeds.getScheme() + "://" + feeds.getAuthority() + "/img/profile/" + TEST_ID);
        if (options.email) account.putString("email", TEST_EMAIL);
        // The id token is unsigned (alg none, empty signature part), unlike Google's RS256-signed
        // tokens, so a server that verifies signatures rejects it.
        if (options.serverClientId != null) account.putString("idToken", idToken(options.email));
        return new Intent("com.google.android.gms.auth.SIGN_IN").putExtra("account", account);
    }

    /** An unsigned JWT-form id token whose claims name the identity (email only when requested). */
    private String idToken(boolean email) {
        String claims = "{\"sub\":\"" + TEST_ID + "\",\"aud\":\"" + options.serverClientId + "\",\"name\":\"" + TEST_NAME + "\""
                + (email ? ",\"email\":\"" + TEST_EMAIL + "\"" : "") + "}";
        return jwt("{\"alg\":\"none\"}") + "." + jwt(claims) + ".";
    }

    private static String jwt(String json) {
        return android.util.Base64.encodeToString(json.getBytes(java.nio.charset.StandardCharsets.UTF_8),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);
    }

    public i_2<Void> r() { return new i_2<>(null, null); }
}
