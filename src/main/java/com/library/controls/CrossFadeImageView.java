/*
 * Image view that fetches a URL through the shared ImageDownloaderCrossFade and cross-fades from
 * its current drawable to the new bitmap. Every bind overload ends in load, which records boundUrl
 * before any fetch. The download callback checks that field, so a recycled view ignores results
 * for URLs it no longer shows. bindImage always allows a network fetch, while bindImageInternal
 * follows the downloader's bandwidth mode.
 */
package com.library.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.library.util.ImageDownloaderCrossFade;

/**
 * ImageView that loads a URL through ImageDownloaderCrossFade and fades the bitmap in over what
 * it showed before. Only the result for the URL bound last is shown.
 */
public class CrossFadeImageView extends ImageView {

	private static final int FADE_DURATION_MS = 300;

	public interface ImageLoadingCompeletedListener {
		void onImageLoadingCompeleted(Bitmap bitmap);
	}

	/**
	 * Written on every load, even when load returns early, so any pending download for an earlier
	 * URL is discarded when it arrives.
	 */
	private String boundUrl;

	public CrossFadeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bindImage(String url) {
		bindImage(url, null, null);
	}

	public void bindImage(String url, ImageView.ScaleType scaleType) {
		bindImage(url, null, scaleType);
	}

	public void bindImage(String url, ImageLoadingCompeletedListener listener) {
		bindImage(url, listener, null);
	}

	public void bindImage(String url, ImageLoadingCompeletedListener listener, ImageView.ScaleType scaleType) {
		load(url, listener, scaleType, true);
	}

	/**
	 * Shows a cached bitmap, and downloads only when the bandwidth mode allows it on the current
	 * connection.
	 */
	public void bindImageInternal(String url, ImageLoadingCompeletedListener listener, ImageView.ScaleType scaleType) {
		load(url, listener, scaleType, ImageDownloaderCrossFade.getInstance().isDownloadAllowed(getContext()));
	}

	private void load(String url, final ImageLoadingCompeletedListener listener, ImageView.ScaleType scaleType, boolean download) {
		if (scaleType != null) {
			setScaleType(scaleType);
		}
		boundUrl = url;
		ImageDownloaderCrossFade downloader = ImageDownloaderCrossFade.getInstance();
		// When downloading is off and the cache misses, the view keeps whatever it showed before;
		// no placeholder is set.
		if (TextUtils.isEmpty(url) || (!download && downloader.getBitmapFromCache(url) == null)) {
			return;
		}
		downloader.download(getContext(), url, new ImageDownloaderCrossFade.OnBitmapLoaded() {
			@Override
			public void onBitmapLoaded(String loadedUrl, Bitmap bitmap) {
				// Compares with the URL bound now: if the view was rebound while this load ran,
				// the stale bitmap is dropped and the listener is not called.
				if (!loadedUrl.equals(boundUrl)) {
					return;
				}
				// An empty view fades in from transparent.
				Drawable previous = getDrawable() != null ? getDrawable() : new ColorDrawable(Color.TRANSPARENT);
				if (previous instanceof TransitionDrawable) {
					// After an earlier fade, that fade's second layer, the last bitmap, becomes
					// the start, so transitions never nest inside one another.
					previous = ((TransitionDrawable) previous).getDrawable(1);
				}
				TransitionDrawable fade = new TransitionDrawable(new Drawable[]{previous, new BitmapDrawable(getResources(), bitmap)});
				// Cross-fade also fades the old layer out, so a transparent bitmap does not show
				// the old image through it.
				fade.setCrossFadeEnabled(true);
				setImageDrawable(fade);
				fade.startTransition(FADE_DURATION_MS);
				if (listener != null) {
					listener.onImageLoadingCompeleted(bitmap);
				}
			}
		});
	}
}
