/*
 * Receives a companion image download result on the downloader's background thread; a failure is
 * only logged with the resource URL, and a success is posted to the main looper as a
 * BitmapDisplayRunnable.
 */
package com.ixvevel.colombia.android.vast;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.ixvevel.colombia.android.internal.Log;

final class CompanionImageReceiver
    implements com.ixvevel.colombia.android.utils.ImageService.ImageReceiver
{

    CompanionImageReceiver(CompanionImageCallback callback)
    {
        imageCallback = callback;
    }

    @Override
    public final void onFail()
    {
        Log.debug("[Colombia]-aos:3.7.0", (new StringBuilder("AB:Image downloading failed for url ")).append(imageCallback.resource.mResource).toString());
    }

    /**
     * A new main-looper Handler is made per call; the post is needed because ImageService delivers
     * this callback off the UI thread.
     */
    @Override
    public final void onReceiveImage(Bitmap bitmap)
    {
        (new Handler(Looper.getMainLooper())).post(new BitmapDisplayRunnable(this, bitmap));
    }

    final CompanionImageCallback imageCallback;
}
