package com.library.glide.helper;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

/**
 * This class used to initialize the Glide cache setup. All the glide caching setup are do here.     
 *
 */

public class ToiGlideModule implements GlideModule {

    private static final int GLIDE_DISK_CACHE_SIZE_MB=10;

    /**
     * Sets an internal disk cache of {@link #GLIDE_DISK_CACHE_SIZE_MB} MB.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The size argument is in bytes: 1024 * 1024 * 10 = 10,485,760.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context,
                1024 * 1024 * GLIDE_DISK_CACHE_SIZE_MB));

    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // register ModelLoaders here.
    }
}
