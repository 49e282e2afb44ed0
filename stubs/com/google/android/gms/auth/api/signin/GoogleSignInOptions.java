// Stand-in for Google sign-in options (play-services auth, not on Maven Central); obfuscated names
// kept as called: a = builder, p = default sign-in, d = request id token, b = request email, a() = build.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions p = new GoogleSignInOptions(null, false);
    final String serverClientId;
    final boolean email;

    GoogleSignInOptions(String serverClientId, boolean email) {
        this.serverClientId = serverClientId;
        this.email = email;
    }

    public static class a {
        private String serverClientId;
        private boolean email;

        public a(GoogleSignInOptions base) {
            serverClientId = base.serverClientId;
            email = base.email;
        }

        public a d(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public a b() {
            email = true;
            return this;
        }

        public GoogleSignInOptions a() { return new GoogleSignInOptions(serverClientId, email); }
    }
}
