/*
 * Listener for a companion image batch; when ImageService reports that all downloads are finished
 * it only writes a debug log line.
 */
package com.ixvevel.colombia.android.vast;

import com.ixvevel.colombia.android.internal.Log;

final class ImageDownloadListener
    implements com.ixvevel.colombia.android.utils.ImageService.ImageServiceListener
{

    ImageDownloadListener(CompanionImageCallback callback)
    {
        imageCallback = callback;
    }

    @Override
    public final void onAllImageDownloadsFinish()
    {
        Log.debug("[Colombia]-aos:3.7.0", "AB:Image downloading finished");
    }

    final CompanionImageCallback imageCallback;
}
