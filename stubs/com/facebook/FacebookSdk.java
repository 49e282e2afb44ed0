// Stand-in for the Facebook SDK set-up (sign-in SDK stand-in). Sign-in gives this fixed local test
// identity; nothing goes to the network.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static final String TEST_USER_ID = "1000000000000001";
    public static final String TEST_NAME = "Test User";
    public static final String TEST_EMAIL = "test.user@example.com";
    private static volatile boolean initialized;

    /**
     * Only sets the flag and ignores the context, whereas the Facebook SDK loads its settings from
     * it.
     */
    public static void sdkInitialize(Context context) { initialized = true; }
    public static boolean isInitialized() { return initialized; }
}
