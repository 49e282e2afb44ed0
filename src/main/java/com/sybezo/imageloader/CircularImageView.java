/*
 * ImageView subclass that crops every load to a circle. It attaches CropCircleTransformation to
 * the request before the normal load, replacing any rounded-corner transformation already set.
 */
package com.sybezo.imageloader;

import android.content.Context;
import android.util.AttributeSet;

public class CircularImageView extends TOIImageView {

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadRequest(ImageRequest request){

        request.transformation(new CropCircleTransformation());
        super.loadRequest(request);
    }
}
