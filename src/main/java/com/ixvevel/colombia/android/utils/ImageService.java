/*
 * Downloads a batch of images in parallel background tasks, one per registered receiver, and
 * reports each result to its receiver and the end of the whole batch to a single listener. Callers
 * register receiver and URL pairs and a listener, then call execute. Each ImageDownloader fetches
 * and decodes its URL, calls back its receiver, then calls finishDownload, which removes that
 * receiver from the shared map. When the map empties the listener is notified and both fields are
 * nulled, so an instance serves one batch only.
 */
package com.ixvevel.colombia.android.utils;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;

import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.internal.util.CommonUtils;
import com.ixvevel.colombia.android.internal.util.UrlUtils;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ImageService
{
    /**
     * Pending downloads, one URL per receiver; registering the same receiver again replaces its
     * URL, and entries leave the map as their downloads finish.
     */
    HashMap<ImageReceiver, String> imageUrls = new HashMap<ImageReceiver, String>();

    ImageServiceListener imageServiceListener;

    /**
     * A BitmapDrawable gives back its own bitmap; any other drawable is drawn at its intrinsic
     * size onto a new ARGB_8888 bitmap, so a drawable without a positive intrinsic width and
     * height makes createBitmap throw.
     */
    public static Bitmap drawableToBitmap(Drawable drawable)
    {
        if (drawable == null)
            return null;

        if (drawable instanceof BitmapDrawable)
            return ((BitmapDrawable) drawable).getBitmap();

        Bitmap b = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
            drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        // Render the drawable into the new bitmap
        Canvas canvas = new Canvas(b);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return b;
    }

    /**
     * Closes the batch; later finishDownload calls return early because the map is null.
     */
    private void finish()
    {
        imageUrls = null;
        imageServiceListener = null;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public synchronized void execute()
    {
        // Without a listener nothing is downloaded and the registrations are discarded, so
        // registerNotification must be called before execute.
        if (imageServiceListener == null)
        {
            finish();
            return;
        }

        // An empty batch reports completion at once.
        if (imageUrls == null || imageUrls.isEmpty())
        {
            imageServiceListener.onAllImageDownloadsFinish();
            finish();
            return;
        }

        // The loop holds this object's lock and finishDownload is synchronized too, so a task that
        // ends early waits until every task has been started before it can change the map.
        for (Map.Entry<ImageReceiver, String> e : imageUrls.entrySet())
        {
            ImageDownloader task = new ImageDownloader(e.getKey(), e.getValue(), this);
            Log.debug("[Colombia]-aos:3.7.0", "Downloading image from url: "+e.getValue());

            // From Honeycomb on, tasks go to the shared thread pool so the downloads run
            // concurrently.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                task.execute();
        }
    }

    /**
     * One download; the service and receiver are held weakly so a pending task keeps neither
     * alive, and the callback for whichever has been collected is skipped.
     */
    class ImageDownloader extends AsyncTask<Void, Void, Bitmap>
    {
        WeakReference<ImageService> caller;
        WeakReference<ImageReceiver> imageReceiver;

        String url;

        @Override
        protected void onCancelled() 
        {
            super.onCancelled();
            imageReceiver.clear();
            caller.clear();
        }

        ImageDownloader(ImageReceiver imageReceiver, String url, ImageService caller)
        {
            this.caller = new WeakReference<ImageService>(caller);
            this.imageReceiver = new WeakReference<ImageReceiver>(imageReceiver);
            this.url = url;
        }

        @Override
        protected Bitmap doInBackground(Void... params)
        {
            if(isCancelled())
                return null;

            // Connection keep-alive is turned off on releases before Froyo.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
            {
                System.setProperty("http.keepAlive", "false");
            }

            ImageReceiver recv = imageReceiver.get();
            ImageService mgr = caller.get();
            Bitmap bitmap = null;
            HttpURLConnection con = null;
            try
            {
                url = UrlUtils.prepareUrl(url);
                URL aURL = new URL(url);
                con = (HttpURLConnection) aURL.openConnection();
                // Only the read timeout is set, taken from the static TIMEOUT shared by all
                // instances.
                con.setReadTimeout(TIMEOUT);
                con.setUseCaches(true);
                Object o = con.getContent();

                // If the content is not an InputStream this cast throws and the catch below
                // reports failure.
                InputStream is = (InputStream) o;
                bitmap = BitmapFactory.decodeStream(is);
                is.close();

                // Receiver callbacks run on this background thread, so receivers that touch views
                // must hand off to the main thread; a stream that does not decode gives a null
                // bitmap and counts as a failure.
                if (recv != null)
                {
                    if (bitmap == null)
                        recv.onFail();
                    else
                        recv.onReceiveImage(bitmap);
                }
                // Called after the receiver callback, so the listener's completion notice follows
                // every receiver's result.
                if (mgr != null)
                    mgr.finishDownload(recv);
                return bitmap;
            }
            catch (Exception e)
            {
                // Any exception ends as onFail plus finishDownload, so the batch still completes.
                Log.log("[Colombia]-aos:3.7.0", "", e);
                if (recv != null)
                    recv.onFail();
                if (mgr != null)
                    mgr.finishDownload(recv);
                return null;
            }
            finally
            {
                // Runs on both the success and failure paths.
                if (con != null)
                    con.disconnect();
            }
        }
    }

    /**
     * Receivers not in the map are ignored, so a second call for the same receiver does nothing.
     * Example: with two receivers registered, the first call leaves one entry and returns; the
     * second leaves none, notifies the listener once and closes the batch.
     */
    public synchronized void finishDownload(ImageReceiver recv)
    {
        if (imageUrls == null || !imageUrls.containsKey(recv))
            return;

        imageUrls.remove(recv);

        if (imageUrls.size() == 0)
        {
            imageServiceListener.onAllImageDownloadsFinish();
            Log.debug("[Colombia]-aos:3.7.0", "Images downloading finished.");
            finish();
        }
    }

    public void registerImageReceiver(ImageReceiver recv, String url)
    {
        // Null receivers and empty URLs are dropped without notice.
        if(CommonUtils.isEmpty(url) || recv == null)
            return;

        imageUrls.put(recv, url);
    }

    public void registerNotification(ImageServiceListener notificationReceiver)
    {
        imageServiceListener = notificationReceiver;
    }

    /**
     * 
     * @param timeout
     *            In milliseconds
     */
    public void setTimeout(int timeout)
    {
        // TIMEOUT is static, so a value set through any instance applies to later downloads of
        // every instance.
        TIMEOUT = timeout;
    }

    /**
     * Default read timeout of 15 seconds.
     */
    private static int TIMEOUT = 15000;

    public interface ImageServiceListener
    {
        void onAllImageDownloadsFinish();
    }

    public interface ImageReceiver
    {
        void onReceiveImage(Bitmap bitmap);
        void onFail();
    }

}
