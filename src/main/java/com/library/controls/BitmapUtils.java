/*
 * Makes a blurred copy of a bitmap by blurring a downscaled copy in two separable box passes,
 * which costs far less than blurring at full size.
 */
package com.library.controls;

import android.graphics.Bitmap;

public class BitmapUtils {

	/**
	 * Shrink factor: a 1000 x 600 bitmap is blurred at 250 x 150, so each blurred pixel covers
	 * more of the picture.
	 */
	private static final int SCALE = 4;
	/**
	 * Up to 2 × 4 + 1 = 9 samples per pass, fewer at the edges.
	 */
	private static final int RADIUS = 4;

	/**
	 * A blurred copy of the same size: the bitmap is shrunk, box-blurred across and down, and
	 * scaled back up. Null gives null.
	 */
	public static Bitmap createBlurredBitmap(Bitmap source) {
		if (source == null) {
			return null;
		}
		// Math.max with 1 keeps bitmaps narrower or shorter than SCALE from producing a zero-size
		// array.
		int w = Math.max(1, source.getWidth() / SCALE);
		int h = Math.max(1, source.getHeight() / SCALE);
		int[] pixels = new int[w * h];
		int[] temp = new int[w * h];
		Bitmap.createScaledBitmap(source, w, h, true).getPixels(pixels, 0, w, 0, 0, w, h);
		boxBlur(pixels, temp, w, h, true);
		// The second pass writes back into pixels, so pixels ends up blurred in both directions.
		boxBlur(temp, pixels, w, h, false);
		Bitmap small = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
		return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
	}

	private static void boxBlur(int[] in, int[] out, int w, int h, boolean horizontal) {
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				for (int k = -RADIUS; k <= RADIUS; k++) {
					int xx = horizontal ? x + k : x;
					int yy = horizontal ? y : y + k;
					// Samples outside the image are skipped and n counts only those taken, so edge
					// pixels average a smaller window. k = 0 is always inside, so n is never zero.
					if (xx < 0 || yy < 0 || xx >= w || yy >= h) {
						continue;
					}
					int c = in[yy * w + xx];
					// >>> keeps alpha unsigned; the other channels are masked to 0–255.
					a += c >>> 24;
					r += (c >> 16) & 0xff;
					g += (c >> 8) & 0xff;
					b += c & 0xff;
					n++;
				}
				out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
	}
}
