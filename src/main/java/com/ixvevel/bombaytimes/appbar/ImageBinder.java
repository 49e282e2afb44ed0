/*
 * A callback whose only method, bindImage, is handed an ImageView.
 */
package com.ixvevel.bombaytimes.appbar;

import android.widget.ImageView;

public interface ImageBinder {
    void bindImage(ImageView v);
}
