/*
 * Media image receiver that stores the bitmap and its pixel size on the native item, then reports
 * the response's item as loaded.
 */
package com.ixvevel.colombia.android.service;

import android.graphics.Bitmap;

import com.ixvevel.colombia.android.utils.ImageService;

final class MediaImageReceiver implements ImageService.ImageReceiver {
    MediaImageReceiver(AdRequestResponse response, NativeItem item) {
        this.response = response;
        this.item = item;
    }

    @Override
    public final void onReceiveImage(Bitmap bitmap) {
        item.setImage(bitmap);
        item.setAdImgWidth(bitmap.getWidth());
        item.setAdImgHeight(bitmap.getHeight());
        // The load is reported only after the image and its size are set, so the listener sees
        // them.
        AdDispatcher.notifyItemLoaded(response.colombiaAdRequest, response.adListener, response.response);
    }

    @Override
    public void onFail() {
        // A failed download becomes a failure of this response's item request.
        response.onItemRequestFailedOnMainThread(new Exception("Error : failed to download media files"));
    }

    final AdRequestResponse response;
    final NativeItem item;
}
