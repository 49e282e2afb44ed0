/*
 * Implements ImageLoaderHook with a constructor that takes key and secret strings.
 */
package com.ixvevel.bombaytimes.deeplink;

import com.sybezo.imageloader.ImageLoaderHook;

public class ImageLoaderAdapter implements ImageLoaderHook {
    public ImageLoaderAdapter(String key, String secret) {
    }
}
