/*
 * Cache callback for a companion image: cached bytes are decoded and shown at once, and when the
 * cache has none, a one-receiver ImageService downloads the resource URL and
 * CompanionImageReceiver displays the result on the main thread.
 */
package com.ixvevel.colombia.android.vast;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.ixvevel.colombia.android.utils.ImageService;

import java.io.ByteArrayInputStream;

final class CompanionImageCallback
    implements com.ixvevel.colombia.android.commons.cache.callbacks.ByteArrayCallback
{

    CompanionImageCallback(VastCompanionResource vastCompanionResource, View view)
    {
        resource = vastCompanionResource;
        this.view = view;
    }

    @Override
    public final void onResult(byte bytes[])
    {
        if (bytes != null)
        {
            Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes));
            resource.fillImageView((ImageView)view, bitmap);
            return;
        }
        // No bytes available: download the image from the resource URL
        CompanionImageReceiver imageReceiver = new CompanionImageReceiver(this);
        ImageService imageService = new ImageService();
        imageService.registerImageReceiver(imageReceiver, resource.mResource);
        ImageDownloadListener downloadListener = new ImageDownloadListener(this);
        imageService.registerNotification(downloadListener);
        try
        {
            // Any exception from starting the download is swallowed, leaving the view as it was.
            imageService.execute();
        }
        catch (Exception exception)
        {
        }
    }

    final VastCompanionResource resource;
    final View view;
}
