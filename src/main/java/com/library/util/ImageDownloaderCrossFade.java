/*
 * Shared singleton behind CrossFadeImageView. download checks the LRU memory cache before asking
 * Glide and stores each fetched bitmap under its URL. isDownloadAllowed classes the active
 * connection as Wi-Fi, high-speed or low-speed mobile, and checks that class against the list
 * given to setBandwithMode.
 */
package com.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.LruCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.library.helpers.Enums;

import java.util.ArrayList;

/**
 * Downloads bitmaps for CrossFadeImageView through Glide and keeps them in a memory cache keyed by
 * URL. The bandwidth mode lists the connection types on which downloads are allowed.
 */
public class ImageDownloaderCrossFade {

	public static boolean isProgressBarToBeShown = false;

	private static ImageDownloaderCrossFade instance;

	/**
	 * Sized in bytes, since sizeOf returns byte counts: a 256 MB heap limit gives a 32 MB cache,
	 * with the least recently used bitmaps evicted beyond it.
	 */
	private final LruCache<String, Bitmap> memoryCache =
			new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					return bitmap.getByteCount();
				}
			};

	/**
	 * Null until set, which allows every connection type.
	 */
	private ArrayList<Enums.ConnectionType> bandwidthMode;

	public interface OnBitmapLoaded {
		void onBitmapLoaded(String url, Bitmap bitmap);
	}

	public static synchronized ImageDownloaderCrossFade getInstance() {
		if (instance == null) {
			instance = new ImageDownloaderCrossFade();
		}
		return instance;
	}

	public Bitmap getBitmapFromCache(String url) {
		// A null URL returns null instead of reaching LruCache, which does not accept null keys.
		return url == null ? null : memoryCache.get(url);
	}

	public void setBandwithMode(ArrayList<Enums.ConnectionType> bandwidthMode) {
		this.bandwidthMode = bandwidthMode;
	}

	/**
	 * True when the bandwidth mode allows a download on the current connection. No connection
	 * counts as low speed.
	 */
	public boolean isDownloadAllowed(Context context) {
		if (bandwidthMode == null) {
			return true;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// Starts as low speed, which covers no network, a disconnected one and any mobile subtype
		// not listed below.
		Enums.ConnectionType type = Enums.ConnectionType.L_SPEED;
		if (info != null && info.isConnected()) {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				type = Enums.ConnectionType.WIFI;
			} else {
				// The listed 3G, LTE and 5G subtypes count as high speed; anything else, such as
				// EDGE, stays low speed.
				switch (info.getSubtype()) {
					case TelephonyManager.NETWORK_TYPE_UMTS:
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_HSPA:
					case TelephonyManager.NETWORK_TYPE_HSPAP:
					case TelephonyManager.NETWORK_TYPE_EHRPD:
					case TelephonyManager.NETWORK_TYPE_LTE:
					case TelephonyManager.NETWORK_TYPE_NR:
						type = Enums.ConnectionType.H_SPEED;
						break;
					default:
						break;
				}
			}
		}
		// With mode [WIFI] on LTE the type is H_SPEED, which is not in the list, so the result is
		// false.
		return bandwidthMode.contains(type);
	}

	/**
	 * Loads the bitmap (memory cache first) and hands it to the callback on the main thread.
	 */
	public void download(Context context, final String url, final OnBitmapLoaded callback) {
		Bitmap cached = getBitmapFromCache(url);
		if (cached != null) {
			// A cache hit calls back at once on the calling thread, before download returns.
			callback.onBitmapLoaded(url, cached);
			return;
		}
		// Glide.with ties the request to that context's lifecycle.
		Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
			@Override
			public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
				// Cached before the callback, so a bind made inside the callback already finds the
				// bitmap.
				memoryCache.put(url, bitmap);
				callback.onBitmapLoaded(url, bitmap);
			}
		});
	}
}
