// Stand-in for the Colombia ad SDK core: a VAST companion resource (image, HTML or iframe) and
// how it is shown.
package com.ixvevel.colombia.android.vast;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;

public class VastCompanionResource implements Serializable {
    public enum Type { STATIC_RESOURCE, HTML_RESOURCE, IFRAME_RESOURCE }

    public enum CreativeType { IMAGE }

    public static final Collection<String> VALID_IMAGE_TYPES = Arrays.asList("image/jpeg", "image/png", "image/bmp", "image/gif");
    public static final Collection<String> VALID_APPLICATION_TYPES = Arrays.asList("application/x-javascript");

    final String mResource;
    private final Type type;
    private final CreativeType creativeType;
    private final int width, height;

    public VastCompanionResource(String resource, Type type, CreativeType creativeType, int width, int height) {
        this.mResource = resource;
        this.type = type;
        this.creativeType = creativeType;
        this.width = width;
        this.height = height;
    }

    public Type getType() {
        return type;
    }

    public String getResource() {
        return mResource;
    }

    /** An image is downloaded into an ImageView; HTML or an iframe URL is loaded into a WebView. */
    public void initializeVastResourceView(View view) {
        switch (CompanionTypeSwitchMap.$SwitchMap$com$til$colombia$android$vast$VastCompanionResource$Type[type.ordinal()]) {
            case 1:
                if (view instanceof ImageView)
                    new CompanionImageCallback(this, view).onResult(null);
                break;
            case 2:
                if (view instanceof WebView)
                    ((WebView) view).loadData(mResource, "text/html", "UTF-8");
                break;
            case 3:
                if (view instanceof WebView)
                    ((WebView) view).loadUrl(mResource);
                break;
            default:
                break;
        }
    }

    void fillImageView(ImageView view, Bitmap bitmap) {
        if (bitmap != null)
            view.setImageBitmap(bitmap);
    }
}
