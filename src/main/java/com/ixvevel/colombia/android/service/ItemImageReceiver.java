/*
 * Image receiver that stores a downloaded bitmap on its item, casting the item to NativeItem. For
 * GENERAL items it also stores a data URL that InternalUtils builds from the bitmap. A failed
 * download is only logged, together with the item's image URL.
 */
package com.ixvevel.colombia.android.service;

import android.graphics.Bitmap;

import com.ixvevel.colombia.android.internal.InternalUtils;
import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.utils.ImageService;

final class ItemImageReceiver implements ImageService.ImageReceiver {
    ItemImageReceiver(AdDispatcher dispatcher, Item item) {
        this.handler = dispatcher;
        this.item = item;
    }

    @Override
    public final void onReceiveImage(Bitmap bitmap) {
        ((NativeItem) item).setImage(bitmap);
        if (item.getItemType() == ColombiaAdManager.ITEM_TYPE.GENERAL) {
            ((NativeItem) item).setImageDataUrl(InternalUtils.toDataUrl(bitmap));
        }
    }

    @Override
    public void onFail() {
        Log.logInternal("[Colombia]-aos:3.7.0", "Image downloading failed for url " + item.getImageUrl());
    }

    final Item item;
    final AdDispatcher handler;
}
