// Stand-in for the Twitter Kit result holder (not served); field a is the data.
package com.twitter.sdk.android.core;

public class j_2<T> {
    public final T a;

    public j_2(T data) { a = data; }
}
