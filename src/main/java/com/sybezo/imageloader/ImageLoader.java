/*
 * Process-wide singleton that turns an ImageRequest into a Glide load on an ImageView. It clears
 * any earlier load on the view and applies the placeholder and cross-fade. It wraps the request's
 * Transformation as a Glide BitmapTransformation and forwards success or failure to the request's
 * callback. The config held here supplies defaults to ImageRequest, so setConfig must run before
 * any ImageRequest is constructed.
 */
package com.sybezo.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoader {
    /**
     * Created lazily under the class lock and never reset.
     */
    private static ImageLoader instance;
    private ImageLoaderConfig config;

    public static synchronized ImageLoader getInstance() {
        if (instance == null)
            instance = new ImageLoader();
        return instance;
    }

    private void doLoad(final ImageRequest request, ImageView view) {
        // Clearing first cancels a pending load on a reused view, so an older image cannot land
        // after this one.
        Glide.clear(view);
            DrawableRequestBuilder<String> builder = null;
                // The id is used as the cross-fade duration in ms; 0 also turns animation off (dontAnimate).
                if (request.getPlaceholderId() == 0) {

                    builder = Glide
                            .with(request.getContext())
                            .load(request.getUrl());

                    builder.crossFade(request.getPlaceholderId());
                    builder.placeholder(request.getPlaceholderDrawable());
                    builder.dontAnimate();
                } else {
                    builder = Glide
                            .with(request.getContext())
                            .load(request.getUrl());

                    // Default requests carry the config's image size as their id, 150 unless
                    // changed, so they fade over 150 ms.
                    builder.crossFade(request.getPlaceholderId());
                    builder.placeholder(request.getPlaceholderDrawable());
                }
            if (request.getTransformation() != null) {
                // Glide uses getId as part of its cache key, so transformations with the same
                // key() share cached results. The requested output width and height are ignored.
                builder.transform(new BitmapTransformation(view.getContext()) {
                    @Override
                    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
                        return request.getTransformation().transform(source);
                    }

                    @Override
                    public String getId() {
                        return request.getTransformation().key();
                    }
                });
            }
            if (request.getCallback() != null)
                builder.listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean isFirstResource) {
                        request.getCallback().onFailure(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        request.getCallback().onSuccess();
                        return false;
                    }
                });
            builder.into(view);
        }

    public ImageLoaderConfig getConfig() {
        return config;
    }

    public void load(ImageRequest request, ImageView view) {
        doLoad(request, view);
    }
    public void setConfig(ImageLoaderConfig config) {
        this.config = config;
    }

    public interface ImageLoadCallback {
        void onSuccess();
        void onFailure(Bitmap bitmap);
    }
}
