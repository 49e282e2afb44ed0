package com.library.glide.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * A Transformation which crops an image into a circle.
 */
public class CropCircleTransformation implements Transformation<Bitmap> {

    /***
     * Instance of bitmap pool
     */
    private BitmapPool mBitmapPool;

    /***
     * Creates object with a bitmap pool from glide
     */
    public CropCircleTransformation(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    /***
     * Creates object with provided bitmap pool
     *
     * @param pool bitmap pool
     */
    public CropCircleTransformation(BitmapPool pool) {
        this.mBitmapPool = pool;
    }

    /***
     * Transforms source bitmap to circle bitmap
     */
    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        // The circle uses the shorter side. A 300x200 source gives size 200, left 50 and top 0,
        // which keeps the centred 200x200 square.
        int size = Math.min(source.getWidth(), source.getHeight());

        int left = (source.getWidth() - size) / 2;
        int top = (source.getHeight() - size) / 2;

        // When mBitmapPool.get yields null, a new ARGB_8888 bitmap of the same square size is
        // allocated instead.
        Bitmap squared = mBitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (squared == null) {
            squared = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(squared);
        Paint paint = new Paint();
        BitmapShader shader =
                new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The shift lines the centred square up with the canvas origin. It is skipped when the
        // source is already square.
        if (left != 0 || top != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-left, -top);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // A circle centred at (r, r) with radius r touches all four edges of the square. Nothing
        // is drawn outside it.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return BitmapResource.obtain(squared, mBitmapPool);
    }

    @Override
    public String getId() {
        // The id is a constant because the transformation has no parameters, so every instance
        // returns the same string.
        return "CropCircleTransformation()";
    }



}
