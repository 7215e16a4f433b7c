/*
 * Success and failure callbacks for a bitmap load, both keyed by the requested url.
 */
package app.image2;

import android.graphics.Bitmap;

public interface BitmapCallback
{
    void onSuccess(String url, Bitmap bitmap);

    void onFailed(String url);
}
