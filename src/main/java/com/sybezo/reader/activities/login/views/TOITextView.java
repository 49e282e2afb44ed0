/*
 * Adds no behaviour to TextView; its only constructor is the two-argument one that layout
 * inflation uses.
 */
package com.sybezo.reader.activities.login.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text of the login screens (labels and text links).
 */
public class TOITextView extends TextView {

    public TOITextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
