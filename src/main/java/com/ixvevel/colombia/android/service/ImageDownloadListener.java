/*
 * Image service listener that keeps the AdRequestResponse it was built for; its completion
 * callback takes no action.
 */
package com.ixvevel.colombia.android.service;

import com.ixvevel.colombia.android.utils.ImageService;

final class ImageDownloadListener
        implements ImageService.ImageServiceListener {
    ImageDownloadListener(AdRequestResponse adRequestResponse) {
        response = adRequestResponse;
    }

    @Override
    public final void onAllImageDownloadsFinish() {
    }

    final AdRequestResponse response;
}
