// Stand-in for the Twitter Kit tweet view (not served): shows the tweet's link, built from its id.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.widget.TextView;

import com.twitter.sdk.android.core.v.o;

public class q0 extends TextView {
    public q0(Context context, o tweet) {
        super(context);
        setText("https://twitter.com/i/status/" + tweet.id);
    }
}
