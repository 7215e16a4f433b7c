/*
 * A bitmap drawable tied to the image load task that produced it. The task is held only weakly, so
 * getBitmapDownloaderTask returns null once the task is collected. The task's URL is copied at
 * construction and stays readable; a null task leaves the URL null.
 */
package app.widget.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

public class DownloadedDrawable extends BitmapDrawable {
	private final WeakReference<ImageLoadTask> mTaskReference;
	private String mUrl = null;
	
	public DownloadedDrawable(Resources res, Bitmap bitmap,
			ImageLoadTask bitmapDownloaderTask) {
		super(res, bitmap);
		mTaskReference = new WeakReference<ImageLoadTask>(bitmapDownloaderTask);
		if (bitmapDownloaderTask != null) {
			mUrl = bitmapDownloaderTask.getUrl();
		}
	}
	
	public ImageLoadTask getBitmapDownloaderTask() {
		return mTaskReference.get();
	}
	
	public String getUrl() {
		return mUrl;
	}
}
