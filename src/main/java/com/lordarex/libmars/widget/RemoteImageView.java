/*
 * Shows an image fetched from a URL. It first looks in the shared ImageCache from ConfigSingleton;
 * otherwise an ImageLoadTask downloads and decodes the image and stores it in that cache under its
 * URL. loadImage and setImageUrl record the wanted URL in remoteImageUrl and clear the cancelled
 * flag. The task checks that flag between reads on its worker thread, and back on the UI thread
 * applies its result only if the URL is still the wanted one. A failed download or decode calls
 * setImageUrl again, and retryCount stops the repeats after MAX_RETRY_COUNT.
 */
package com.lordarex.libmars.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import base.lib.kit.graphics.BitmapUtils;
import base.lib.kit.graphics.ImageCache;

import com.lordarex.libmars.common.ConfigSingleton;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.RejectedExecutionException;

public class RemoteImageView extends ImageView {

    private static int MAX_RETRY_COUNT = 3;

    private static String TAG = "RemoteImageView";

    /**
     * Counts repeated requests for the same remoteImageUrl, and a different URL resets it to 0.
     * With MAX_RETRY_COUNT 3, requests two to four for one URL count 1 to 3 and still load, while
     * the fifth reaches 4 and only shows the default image.
     */
    private int retryCount;

    private String remoteImageUrl;

    /**
     * Set only by onPostExecute after a successful load, and cleared by releaseImage. While it
     * matches, new requests for that URL return at once.
     */
    private String loadingUrl;

    /**
     * Last resource given to setImageResource; it is shown while loading and when the retries run
     * out.
     */
    private Integer defaultImage;

    private Bitmap remoteBitmap = null;

    private int position = -1;

    private RemoteImageLoadedListener remoteImageLoadedListener;

    /**
     * Starts true; load requests clear it and releaseImage sets it. The worker thread reads it
     * while copying, hence volatile.
     */
    private volatile boolean cancelled = true;

    public RemoteImageView(Context context) {
        super(context);
        init();
    }

    public RemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RemoteImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
    }


    private void showDefaultImage() {
        if (defaultImage != null) {
            setImageResource(defaultImage);
        }
    }

    public int getPosition() {
        return position;
    }

    public Bitmap getRemoteBitmap() {
        return remoteBitmap;
    }

    public String getRemoteImageUrl() {
        return remoteImageUrl;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    // this must be called on UI thread
    public void releaseImage() {
        // show the default image, if one was set
        showDefaultImage();
        // cancel any running task as it's useless now
        cancelled = true;

        // release the bitmap, and the url it was loaded for, so that url loads again; the bitmap
        // is not recycled, as the shared image cache holds it and hands it out on a cache hit
        remoteBitmap = null;
        loadingUrl = null;
    }

    // this must be called on UI thread
    public void loadImage(String remoteImageUrl, int position) {

        if (position < 4) {
            System.out.println("position:" + position);
        }
        this.cancelled = false;

        // check old loading state
        if (loadingUrl != null && loadingUrl.equals(remoteImageUrl)) {
            return;
        }

        // record what we really want
        if (this.remoteImageUrl != null && this.remoteImageUrl.equals(remoteImageUrl)) {
            retryCount++;
            if (retryCount > MAX_RETRY_COUNT) {
                showDefaultImage();
                return;
            }
        } else {
            this.remoteImageUrl = remoteImageUrl;
            retryCount = 0;
        }

        // check the cache
        ImageCache imageCache = ConfigSingleton.getInstance().getImageCache();
        // A cache hit shows the bitmap directly; remoteBitmap, loadingUrl and the listener are
        // left as they are on this path.
        if (imageCache.contains(remoteImageUrl)) {
            Bitmap bitmap = imageCache.get(remoteImageUrl).getBitmap();
            setImageBitmap(bitmap);
            return;
        }

        try {
            new ImageLoadTask().execute(remoteImageUrl);
        } catch (RejectedExecutionException ex) {
            // swallow up
        }
    }

    public void setDefaultImage(Integer defaultImage) {
        this.defaultImage = defaultImage;
        // Shows the default at once; the setImageResource override records it again.
        setImageResource(defaultImage);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Any resource set on this view becomes the image that showDefaultImage restores.
        this.defaultImage = resId;
    }
    
    // this must be called on UI thread
    public void setImageUrl(String remoteImageUrl) {

        // check the cache first
        ImageCache imageCache = ConfigSingleton.getInstance().getImageCache();
        // Unlike loadImage, the cache is checked before the cancelled flag is cleared and before
        // retries are counted, and a hit also records the URL.
        if (imageCache.contains(remoteImageUrl)) {
            this.remoteImageUrl = remoteImageUrl;
            Bitmap bitmap = imageCache.get(remoteImageUrl).getBitmap();
            setImageBitmap(bitmap);
            return;
        }

        this.cancelled = false;

        // check old loading state
        if (loadingUrl != null && loadingUrl.equals(remoteImageUrl)) {
            Log.e("cur", loadingUrl);
            return;
        }

        // record what we really want
        if (this.remoteImageUrl != null && this.remoteImageUrl.equals(remoteImageUrl)) {
            // onPostExecute calls back here after a failed download or decode, so this count also
            // bounds those automatic retries.
            retryCount++;
            if (retryCount > MAX_RETRY_COUNT) {
                showDefaultImage();
                return;
            }
        } else {
            this.remoteImageUrl = remoteImageUrl;
            retryCount = 0;
        }

        try {
            new ImageLoadTask().execute(remoteImageUrl);
        } catch (RejectedExecutionException ex) {
            // swallow up
        }
    }

    public void setOnRemoteImageLoadedListener(RemoteImageLoadedListener remoteImageLoadedListener) {
        this.remoteImageLoadedListener  = remoteImageLoadedListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Static accessors that ImageLoadTask uses to read and write this view's private state.
     */
    public static void applyDefaultImage(RemoteImageView image) {
        image.showDefaultImage();
    }

    public static boolean isViewCancelled(RemoteImageView image) {
        return image.cancelled;
    }

    public static Bitmap peekRemoteBitmap(RemoteImageView image) {
        return image.remoteBitmap;
    }

    public static Bitmap setRemoteBitmap(RemoteImageView image, Bitmap bitmap) {
        return image.remoteBitmap = bitmap;
    }

    public static String peekRemoteImageUrl(RemoteImageView image) {
        return image.remoteImageUrl;
    }

    public static RemoteImageLoadedListener getOnRemoteImageLoadedListener(RemoteImageView image) {
        return image.remoteImageLoadedListener;
    }

    public static String setLoadingUrl(RemoteImageView i, String url) {
        i.loadingUrl = url;
        return i.loadingUrl;
    }

    public class ImageLoadTask extends AsyncTask<String, Void, String> {

        /**
         * URL this task loads; onPostExecute reads it to tell whether the view still wants the
         * result.
         */
        private String url;

        private Bitmap bitmap;

        public ImageLoadTask() {
        }

        @Override
        public String doInBackground(String... params) {
            final String url;
            InputStream is = null;
            // The assignment inside the log call is what sets this.url, and onPostExecute ignores
            // the result while this.url is null.
            Log.e("taskurl", this.url = params[0]);
            try {
                url = this.url;
                URL imageUrl = new URL(this.url);
                ByteArrayOutputStream bais = new ByteArrayOutputStream();
                is = imageUrl.openStream();
                // Copy the is to the output stream
                byte[] buf = new byte[1024];
                int n;
                // Cancellation is checked between 1024-byte reads, so releaseImage stops the copy
                // at the next chunk boundary.
                while (!isViewCancelled(RemoteImageView.this)
                        && -1 != (n = is.read(buf))) {
                    bais.write(buf, 0, n);
                }
                // A cancelled download is dropped before decoding, so none of its bytes are
                // decoded or cached.
                if (isViewCancelled(RemoteImageView.this)) {
                    return null;
                }
                // The bitmap is kept on this task until onPostExecute. A failed decode leaves it
                // null, and onPostExecute then retries.
                bitmap = BitmapUtils.decodeBitmap(bais.toByteArray());
                try {
                    if (bitmap != null) {
                        BitmapDrawable bd = new BitmapDrawable(RemoteImageView.this.getResources(), bitmap);
                        // Cached under the same string that loadImage and setImageUrl look up.
                        ConfigSingleton.getInstance().getImageCache().put(url, bd);
                    }
                } catch (NullPointerException ex) {
                    // swallow up, no null pointer checks around the image cache
                }
            } catch (MalformedURLException ex) {
            } catch (IOException ex) {
            } finally {
                if (is != null)
                    try {
                        is.close();
                    } catch (IOException e) {
                        // swallow up
                    }
            }

            // After an IO or URL error the URL is still returned with no bitmap, which makes
            // onPostExecute try again through setImageUrl.
            return this.url;
        }

        @Override
        public void onPostExecute(String r) {
            super.onPostExecute(r);

            // Results for a URL the view no longer wants, or that arrive after releaseImage, are
            // dropped, so a reused view does not show an image it stopped asking for.
            if (this.url != null && this.url.equals(peekRemoteImageUrl(RemoteImageView.this))
                    && !isViewCancelled(RemoteImageView.this)) {
                if (bitmap == null) {
                    setImageUrl(r);
                } else {
                    // The listener gets the bitmap before it is shown. loadingUrl is set last, so
                    // later requests for this URL return early.
                    setRemoteBitmap(RemoteImageView.this, bitmap);
                    if (getOnRemoteImageLoadedListener(RemoteImageView.this) != null) {
                        getOnRemoteImageLoadedListener(RemoteImageView.this).onImageLoaded(peekRemoteBitmap(RemoteImageView.this));
                    }
                    setImageBitmap(peekRemoteBitmap(RemoteImageView.this));
                    setLoadingUrl(RemoteImageView.this, r);
                }
            }
        }

        @Override
        public void onPreExecute() {
            // first show default
            applyDefaultImage(RemoteImageView.this);

            super.onPreExecute();
        }
    }

    public interface RemoteImageLoadedListener {
        void onImageLoaded(Bitmap bitmap);
    }
}
