/*
 * A seek bar that sets up a Paint with a 6-pixel stroke in a fixed grey when it is built. Only the
 * XML constructor exists.
 */
package com.ixvevel.bombaytimes.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class CustomSeekBar extends AppCompatSeekBar {
    private Paint paint = new Paint();

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6.0f);
        paint.setColor(getCurrentThemeBackgroundColor());
    }

    /**
     * Returns a fixed grey; nothing is read from the theme.
     */
    private int getCurrentThemeBackgroundColor() {
        return Color.parseColor("#b6b6b6");
    }
}
