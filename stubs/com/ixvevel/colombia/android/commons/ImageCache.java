// Stand-in for the Colombia ad SDK core: downloaded ad images in memory.
package com.ixvevel.colombia.android.commons;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class ImageCache {
    private static final LruCache<String, Bitmap> cache = new LruCache<>(32);

    public static Bitmap get(String url) {
        return url == null ? null : cache.get(url);
    }

    static void put(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
