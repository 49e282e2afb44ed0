/*
 * Checks that CircularImageView loads an image from a URL and shows it cropped to a square. A
 * 60x40 PNG is served from MockWebServer into the thumbnail view of an inflated data-binding
 * layout. The test waits until the loaded bitmap replaces whatever drawable the view had, then
 * checks that the bitmap is 40x40. That is the shorter side, so the crop keeps the centre square.
 */
package com.sybezo.imageloader;

import static com.ixvevel.bombaytimes.testing.AppTestBase.waitUntil;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.databinding.RatingReviewBindingBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class CircularImageViewTest {

    @Test
    public void loadsUrlIntoViewCroppedToCentreSquare() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 60x40 image makes the crop visible: only a result whose sides both equal the shorter
        // side, 40, passes.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(60, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        MockWebServer web = new MockWebServer();
        web.enqueue(new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray())));
        web.start();
        try {
            // As the splash screen configures the loader.
            ImageLoader.getInstance().setConfig(new ImageLoaderConfig().setImageSize(300));
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            RatingReviewBindingBase binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.view_rate_dialog, null, false);
            activity.setContentView(binding.getRoot());

            CircularImageView thumbnail = binding.thumbnail;
            thumbnail.loadUrl(web.url("/photos/poster.png").toString());
            // The wait checks the drawable's type, so only the bitmap from this load counts as
            // shown.
            waitUntil("poster shown", () -> thumbnail.getDrawable() instanceof GlideBitmapDrawable);

            Bitmap shown = ((GlideBitmapDrawable) thumbnail.getDrawable()).getBitmap();
            assertEquals(40, shown.getWidth());
            assertEquals(40, shown.getHeight());
        } finally {
            web.shutdown();
        }
    }
}
