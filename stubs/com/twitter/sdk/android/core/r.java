// Stand-in for the Twitter Kit failure (not served).
package com.twitter.sdk.android.core;

public class r extends RuntimeException {
    public r(String message) { super(message); }
}
