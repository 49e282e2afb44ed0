/*
 * Draws the source bitmap into a new bitmap of the same size as a rounded rectangle, shrunk by the
 * inset on every side, and leaves the area outside it transparent. It then recycles the source and
 * returns the new bitmap. The key string carries both parameters, so instances with different
 * settings produce different keys.
 */
package com.sybezo.imageloader.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.sybezo.imageloader.Transformation;

/**
 * This is to transform the image into a rounded corner shape.
 */

public class RoundedCornersTransformation implements Transformation {

    private final int radius;
    private final int inset;

    public RoundedCornersTransformation(int radius, int inset) {
        this.radius = radius;
        this.inset = inset;
    }

    @Override public Bitmap transform(Bitmap source) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // CLAMP would repeat the edge pixels, but the drawn shape never reaches past the source
        // bounds, so only the source's own pixels show.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // For a 100x80 source with inset 4, the rectangle runs from (4,4) to (96,76). The same
        // radius is used on both axes of each corner.
        canvas.drawRoundRect(new RectF(inset, inset, source.getWidth() - inset, source.getHeight() - inset),
                radius,
                radius,
                paint);
        // This overload of createBitmap returns a new bitmap, so the source is recycled here and
        // callers must not use it after transform returns.
        if (source != output) {
            source.recycle();
        }
        return output;
    }

    @Override public String key() {
        return "rounded(radius=" + radius + ", inset=" + inset + ")";
    }
}
