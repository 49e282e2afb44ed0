package com.library.glide.helper;

import android.content.Context;

import f.b.a.e_2;
import f.b.a.f_2;
import f.b.a.m.a;

/**
 * This class used to initialize the Glide cache setup. All the glide caching setup are do here.     
 *
 */

public class ToiGlideModule implements a {

    private static final int GLIDE_DISK_CACHE_SIZE_MB=10;

    /**
     * Sets an internal disk cache of {@link #GLIDE_DISK_CACHE_SIZE_MB} MB.
     */
    @Override
    public void applyOptions(Context context, f_2 builder) {
        // The size argument is in bytes: 1024 * 1024 * 10 = 10,485,760.
        builder.b(new f.b.a.l.i.n.f_2(context,
                1024 * 1024 * GLIDE_DISK_CACHE_SIZE_MB));

    }

    @Override
    public void registerComponents(Context context, e_2 glide) {
        // register ModelLoaders here.
    }
}
