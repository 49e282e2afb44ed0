/*
 * Holds loader defaults: an image size of 150, which ImageRequest uses as its starting
 * placeholderId, and a hook listener. The setters return this, so calls can be chained.
 */
package com.sybezo.imageloader;

public class ImageLoaderConfig {
    private ImageLoaderHook listener;
    private int imageSize = 150;

    public ImageLoaderConfig setDownsample(int value) {
        return this;
    }

    public ImageLoaderConfig setImageSize(int imageSize) {
        this.imageSize = imageSize;
        return this;
    }

    public int getImageSize() {
        return imageSize;
    }

    public ImageLoaderHook getListener() {
        return listener;
    }

    public ImageLoaderConfig setListener(ImageLoaderHook listener) {
        this.listener = listener;
        return this;
    }
}
