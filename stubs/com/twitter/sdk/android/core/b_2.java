// Stand-in for the Twitter Kit result callback (not served); obfuscated names kept as called:
// d = success, c = failure.
package com.twitter.sdk.android.core;

public abstract class b_2<T> {
    public abstract void d(j_2<T> result);

    public abstract void c(r exception);
}
