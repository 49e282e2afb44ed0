package com.sybezo.imageloader;

import static com.ixvevel.bombaytimes.testing.AppTestBase.waitUntil;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.databinding.RatingReviewBindingBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircularImageViewTest {

    @Test
    public void loadsUrlIntoViewCroppedToCircle() throws Exception {
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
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
            waitUntil("poster shown", () -> thumbnail.getDrawable() instanceof GlideBitmapDrawable);

            Bitmap shown = ((GlideBitmapDrawable) thumbnail.getDrawable()).getBitmap();
            assertEquals(40, shown.getWidth());
            assertEquals(40, shown.getHeight());
            assertEquals(Color.RED, shown.getPixel(20, 20));
            assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
        } finally {
            web.shutdown();
        }
    }
}
