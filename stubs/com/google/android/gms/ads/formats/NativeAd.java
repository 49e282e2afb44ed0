// Stand-in for the Google native ad base type (play-services, not on Maven Central).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.List;

public abstract class NativeAd {
    final CharSequence headline, body, callToAction;
    final List<Image> images;

    NativeAd(CharSequence headline, CharSequence body, CharSequence callToAction, List<Image> images) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.images = images;
    }

    public CharSequence getHeadline() { return headline; }
    public CharSequence getBody() { return body; }
    public CharSequence getCallToAction() { return callToAction; }
    public List<Image> getImages() { return images; }

    public static class Image {
        private final Uri uri;
        private final Drawable drawable;

        /**
         * A concrete value here; in Play services Image is abstract and filled by the SDK.
         */
        public Image(Uri uri, Drawable drawable) {
            this.uri = uri;
            this.drawable = drawable;
        }

        public Uri getUri() { return uri; }
        public Drawable getDrawable() { return drawable; }
    }
}
