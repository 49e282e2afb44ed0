/*
 * Fluent description of one image load: url, context, placeholder, transformation and callback.
 * into() hands the request to the ImageLoader singleton. placeholderId starts from the config's
 * image size, and ImageLoader reads it as the cross-fade duration.
 */
package com.sybezo.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageRequest {
    private String url;
    private ImageLoader.ImageLoadCallback callback;
    private Transformation transformation;
    private Context context;
    private int placeholderId;
    private Drawable placeholderDrawable;

    public ImageRequest(Context context) {
        // Requires ImageLoader.setConfig to have been called first. Without a config, getConfig()
        // returns null and this line throws a NullPointerException.
        this.placeholderId = ImageLoader.getInstance().getConfig().getImageSize();
        ImageLoader.getInstance().getConfig().getListener();
        this.context = context;
    }

    /**
     * Setting 0 makes ImageLoader skip the fade animation entirely.
     */
    public ImageRequest placeholderId(int placeholderId){
        this.placeholderId = placeholderId;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public ImageLoader.ImageLoadCallback getCallback() {
        return callback;
    }

    public Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    public Transformation getTransformation() {
        return transformation;
    }

    public String getUrl() {
        return url;
    }

    public void into(ImageView view) {
        ImageLoader.getInstance().load(this, view);
    }

    public ImageRequest callback(ImageLoader.ImageLoadCallback callback) {
        this.callback = callback;
        return this;
    }

    public ImageRequest url(String url) {
        this.url = url;
        return this;
    }

    public ImageRequest placeholderDrawable(Drawable placeholderDrawable) {
        this.placeholderDrawable = placeholderDrawable;
        return this;
    }

    /**
     * Only one transformation is kept, so a later call replaces an earlier one.
     */
    public ImageRequest transformation(Transformation transformation){
        this.transformation = transformation;
        return this;
    }
}
