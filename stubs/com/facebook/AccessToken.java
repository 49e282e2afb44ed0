// Stand-in for the Facebook access token (sign-in SDK stand-in; no network).
package com.facebook;

import java.util.Date;

public class AccessToken {
    private static AccessToken current;
    private final String token, userId;
    private final Date expires;

    public AccessToken(String token, String userId, Date expires) {
        this.token = token;
        this.userId = userId;
        this.expires = expires;
    }

    public static synchronized AccessToken getCurrentAccessToken() { return current; }
    /**
     * Held in memory only, whereas the Facebook SDK also saves the current token for later process
     * starts.
     */
    public static synchronized void setCurrentAccessToken(AccessToken token) { current = token; }
    public String getToken() { return token; }
    public String getUserId() { return userId; }
    public Date getExpires() { return expires; }
}
