// Stand-in for the Twitter Kit tweet loader (not served): e(id, callback) answers on the main
// looper with the tweet of that id, or a failure for an id that is not positive. No network.
package com.twitter.sdk.android.tweetui;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.b_2;
import com.twitter.sdk.android.core.j_2;
import com.twitter.sdk.android.core.r;
import com.twitter.sdk.android.core.v.o;

public class p0 {
    public static void e(long tweetId, b_2<o> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (tweetId > 0) callback.d(new j_2<>(new o(tweetId)));
            else callback.c(new r("no tweet with id " + tweetId));
        });
    }
}
