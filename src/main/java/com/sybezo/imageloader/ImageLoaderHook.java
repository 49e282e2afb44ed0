/*
 * Marker interface with no methods; it is the type of ImageLoaderConfig's listener.
 */
package com.sybezo.imageloader;

public interface ImageLoaderHook {}
