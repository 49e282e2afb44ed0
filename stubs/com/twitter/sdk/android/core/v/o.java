// Stand-in for the Twitter Kit tweet model (not served): a tweet known by its id.
package com.twitter.sdk.android.core.v;

public class o {
    public final long id;

    public o(long id) { this.id = id; }
}
