/*
 * TOIImageView variant that sets placeholderId to 0 on each request, so ImageLoader loads the
 * image without any fade animation.
 */
package com.sybezo.imageloader;

import android.content.Context;
import android.util.AttributeSet;

public class TOINoCrossfadeImageView extends TOIImageView {

    public TOINoCrossfadeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void loadRequest(ImageRequest request){

        request.placeholderId(0);
        super.loadRequest(request);
    }
}
