/*
 * Runnable that CompanionImageReceiver posts to the main looper, so a downloaded companion bitmap
 * is put into its ImageView by the companion resource on the UI thread.
 */
package com.ixvevel.colombia.android.vast;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class BitmapDisplayRunnable
    implements Runnable
{

    BitmapDisplayRunnable(CompanionImageReceiver imageReceiver, Bitmap bitmap)
    {
        receiver = imageReceiver;
        bm = bitmap;
    }

    @Override
    public final void run()
    {
        CompanionImageCallback imageCallback = receiver.imageCallback;
        imageCallback.resource.fillImageView((ImageView)imageCallback.view, bm);
    }

    final Bitmap bm;
    final CompanionImageReceiver receiver;
}
