// Stand-in for the Colombia ad SDK core: loads an ad image into a view (through ImageService).
package com.ixvevel.colombia.android.commons;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ixvevel.colombia.android.utils.ImageService;

public final class ImageDownloader {
    public void download(final ImageView view, final String url) {
        ImageService service = new ImageService();
        service.registerImageReceiver(new ImageService.ImageReceiver() {
            @Override
            public void onReceiveImage(final Bitmap bitmap) {
                ImageCache.put(url, bitmap);
                view.post(() -> view.setImageBitmap(bitmap));
            }

            @Override
            public void onFail() {
            }
        }, url);
        service.registerNotification(() -> { });
        service.execute();
    }
}
