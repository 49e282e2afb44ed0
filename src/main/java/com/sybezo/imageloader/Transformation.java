/*
 * A bitmap transform plus a key() string, which ImageLoader uses as the Glide cache id for the
 * transformed result.
 */
package com.sybezo.imageloader;

import android.graphics.Bitmap;

public interface Transformation {

    Bitmap transform(Bitmap b);


    String key();
}
