// Stand-in for the Colombia ad SDK core: one slot request and, once dispatched, its response.
package com.ixvevel.colombia.android.service;

import android.os.Handler;
import android.os.Looper;

import com.ixvevel.colombia.android.internal.util.CommonUtils;
import com.ixvevel.colombia.android.utils.ImageService;

import java.util.ArrayList;
import java.util.List;

public class AdRequestResponse {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final Long adUnitId;
    final int position;
    final String section;
    String requestCode;
    AdListener adListener;
    ColombiaAdRequest colombiaAdRequest;
    ItemResponse response;

    AdRequestResponse(Long adUnitId, int position, String section, AdListener listener) {
        this.adUnitId = adUnitId;
        this.position = position;
        this.section = section;
        this.adListener = listener;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public String getAdSlot() {
        return adUnitId + "-" + position;
    }

    void setResponse(ItemResponse response) {
        this.response = response;
    }

    /**
     * Fails the request when its response carries an error or no item. Otherwise starts the item
     * image downloads and notifies the listener; a media item's listener waits for its image.
     */
    void dispatchResponse(AdManagerHolder holder) {
        List<Item> items = new ArrayList<>(response.getPaidItems());
        items.addAll(response.getOrganicItems());
        if (response.exception != null || items.isEmpty()) {
            onItemRequestFailedOnMainThread(response.exception != null ? response.exception
                    : new Exception("no ad for slot " + getAdSlot()));
            return;
        }
        response.setRequestCode(requestCode);
        AdDispatcher dispatcher = new AdDispatcher(adListener, holder, response);
        ImageService imageService = new ImageService();
        boolean waitForMedia = false;
        for (Item item : items) {
            if (!(item instanceof NativeItem))
                continue;
            if (((NativeItem) item).media && !waitForMedia && !CommonUtils.isEmpty(item.getImageUrl())) {
                waitForMedia = true;
                imageService.registerImageReceiver(new MediaImageReceiver(this, (NativeItem) item), item.getImageUrl());
            } else {
                imageService.registerImageReceiver(new ItemImageReceiver(dispatcher, item), item.getImageUrl());
            }
        }
        imageService.registerNotification(new ImageDownloadListener(this));
        if (!waitForMedia)
            MAIN.post(new AdLoadedNotifier(dispatcher));
        imageService.execute();
    }

    void onItemRequestFailedOnMainThread(Exception e) {
        MAIN.post(new ItemFailedNotifier(this, e));
    }
}
