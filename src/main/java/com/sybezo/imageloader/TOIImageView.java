/*
 * ImageView that loads remote images through ImageRequest, reusing the drawable set in the layout
 * as the placeholder and optionally rounding the corners. Layout attributes supply scaleWidth and
 * scaleHeight, which default to 4 and 3, and a corner radius in dp that the constructor converts
 * to pixels once. Loads are skipped when the context is an Activity that is already destroyed.
 * Subclasses change behaviour by overriding loadRequest.
 */
package com.sybezo.imageloader;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.sybezo.imageloader.transform.RoundedCornersTransformation;

public class TOIImageView extends ImageView {
    private Drawable placeholder;
    private int scaleWidth;
    private int scaleHeight;
    private int cornerRadius;
    private boolean debugMode;

    public TOIImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.debugMode = false;
        this.scaleWidth = 4;
        this.scaleHeight = 3;
        this.cornerRadius = 0;

        // debugMode was set to false just above, so this call never colours the background, and a
        // later setDebugMode does not reapply it.
        applyDebugBackground();
        // Captures the src drawable from XML before any load replaces it, so every later load
        // shows it as the placeholder.
        placeholder = getDrawable();

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TOIImageView, 0, 0);
        scaleWidth = attributes.getInteger(R.styleable.TOIImageView_scaleWidth, this.scaleWidth);
        scaleHeight = attributes.getInteger(R.styleable.TOIImageView_scaleHeight, this.scaleHeight);
        cornerRadius = attributes.getInteger(R.styleable.TOIImageView_bt_cornerRadius, this.cornerRadius);
        if(cornerRadius != 0){
            // For example, a radius of 8 on a screen with density 2 becomes 16 px. A radius of 0
            // skips the conversion and means no rounding.
            cornerRadius = dpToPx(cornerRadius,context);
        }

    }

    private boolean canShowImage(Context context) {
        // isDestroyed exists only from API 17. Older versions and contexts that are not an
        // Activity always allow the load.
        if (context != null && context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            final Activity activity = (Activity) context;
            return !activity.isDestroyed();
        }
        return true;
    }

    private void applyDebugBackground() {
        if (debugMode)
            setBackgroundColor(Color.BLUE);
    }

    public void loadRequest(ImageRequest request){
        try {
            if (canShowImage(request.getContext()))
                request.into(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadUrl(String url) {
        loadUrlWithCallback(url, null);
    }

    public void loadUrlWithCallback(String url, ImageLoader.ImageLoadCallback callback) {
        ImageRequest request = new ImageRequest(getContext());
        request.placeholderDrawable(placeholder);
        request.callback(callback);
        request.url(url);
        if(cornerRadius != 0)
            request.transformation(new RoundedCornersTransformation(cornerRadius, cornerRadius));
        loadRequest(request);
    }

    public int dpToPx(int dp, Context context) {
        // The cast truncates: 3 dp at density 1.5 is 4.5, which becomes 4 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
}
