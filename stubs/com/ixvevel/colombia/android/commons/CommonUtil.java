// Stand-in for the Colombia ad SDK core: inline video helpers.
package com.ixvevel.colombia.android.commons;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.HashMap;

public final class CommonUtil {
    public enum AutoPlay { ON, OFF }

    public enum InlineVideoVisiblity { NONE, VISIBLE, HIDDEN }

    public enum VideoPauseMode { NONE, AUTO_PAUSE, USER_PAUSE, BUFFERING }

    /** Autoplay is held back in battery saver mode. */
    public static boolean isAutoPlayBlocked(Context context) {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return power != null && power.isPowerSaveMode();
    }

    /** Sizes the video surface to the frame's width at the video's aspect ratio. */
    public static void adjustVideoLayout(FrameLayout frame, TextureView textureView, MediaPlayer player, ImageView thumb) {
        if (player == null || player.getVideoWidth() <= 0 || frame.getWidth() <= 0)
            return;
        int height = frame.getWidth() * player.getVideoHeight() / player.getVideoWidth();
        ViewGroup.LayoutParams params = textureView.getLayoutParams();
        params.width = frame.getWidth();
        params.height = height;
        textureView.setLayoutParams(params);
        if (thumb != null)
            thumb.setVisibility(View.GONE);
    }

    public static void prepareContainer(Context context, RelativeLayout container) {
        container.removeAllViews();
    }

    public static Bitmap getVideoThumbnail(String mediaUrl) {
        if (mediaUrl == null)
            return null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mediaUrl, new HashMap<String, String>());
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static void setThumbnail(Bitmap bitmap, ImageView view) {
        view.setImageBitmap(bitmap);
        view.setVisibility(View.VISIBLE);
    }
}
