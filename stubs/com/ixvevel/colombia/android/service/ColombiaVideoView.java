// Stand-in for the Colombia ad SDK core: the container an inline video ad plays in.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ColombiaVideoView extends RelativeLayout {
    public ColombiaVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
