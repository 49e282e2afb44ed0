package com.sybezo.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import f.b.a.o.h.j_2;

/**
 * Lazily created singleton. getInstance is synchronized so concurrent first calls share one
 * instance.
 */
public class ImageLoader {
    private static ImageLoader instance;
    private ImageLoaderConfig config;

    public static synchronized ImageLoader getInstance() {
        if (instance == null)
            instance = new ImageLoader();
        return instance;
    }

    private void doLoad(final ImageRequest request, ImageView view) {
        f.b.a.e_2.g(view);
        String logUrl = "IMAGE_URL : "+request.getUrl();
            f.b.a.a builder = null;
                // The branches differ only in the extra N() call when the placeholder id is 0.
                if (request.getPlaceholderId() == 0) {

                    builder = f.b.a.e_2
                            .r(request.getContext())
                            .q(request.getUrl());

                    builder.K(request.getPlaceholderId());
                    builder.S(request.getPlaceholderDrawable());
                    builder.N();
                } else {
                    builder = f.b.a.e_2
                            .r(request.getContext())
                            .q(request.getUrl());

                    builder.K(request.getPlaceholderId());
                    builder.S(request.getPlaceholderDrawable());
                }
            if (request.getTransformation() != null) {
                // getId returns the transformation's key, so equal keys must mean equal output.
                builder.G(new f.b.a.l.k.e.d_2(view.getContext()) {
                    @Override
                    protected Bitmap a(f.b.a.l.i.m.c_2 pool, Bitmap source, int outWidth, int outHeight) {
                        // The pool and target size are ignored, so output size comes only from the
                        // transformation.
                        return request.getTransformation().transform(source);
                    }

                    @Override
                    public String getId() {
                        return request.getTransformation().key();
                    }
                });
            }
            // No listener is attached when the request has no callback.
            if (request.getCallback() != null)
                builder.P(new f.b.a.o.d_2<String, f.b.a.l.k.f.b_2>() {
                    @Override
                    public boolean a(Exception e, String s, j_2<f.b.a.l.k.f.b_2> target, boolean isFirstResource) {
                        // Failure is reported with a null bitmap and without the exception.
                        request.getCallback().onFailure(null);
                        return false;
                    }

                    @Override
                    public boolean b(f.b.a.l.k.f.b_2 resource, String model, j_2<f.b.a.l.k.f.b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        request.getCallback().onSuccess();
                        return false;
                    }
                });
            builder.t(view);
        }

    /**
     * Null until setConfig is called.
     */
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
