/*
 * A downloaded bitmap drawable that counts how many caches and displays hold it, and recycles its
 * bitmap once none do. setCached and setDisplayed change their counter under the object lock, then
 * call recycleIfUnused, which checks every condition again under the same lock.
 */
package app.widget.image;

import android.content.res.Resources;
import android.graphics.Bitmap;

public class RecyclingDrawable extends DownloadedDrawable {
	
	public int mCacheCount = 0;
	public int mDisplayCount = 0;
	private boolean mEverDisplayed;

	public RecyclingDrawable(Resources res, Bitmap bitmap,
			ImageLoadTask bitmapDownloaderTask) {
		super(res, bitmap, bitmapDownloaderTask);
	}
	
	public RecyclingDrawable(Resources res, Bitmap bitmap,
			DownloadedDrawable drawable) {
		super(res, bitmap, drawable == null ? null : drawable.getBitmapDownloaderTask());
 
	}

	private synchronized void recycleIfUnused() {
		// Both counts must be at or below zero and the drawable must have been displayed at least
		// once. A bitmap that was only cached and then released is not recycled.
		if(mCacheCount <= 0 && mDisplayCount <= 0 && mEverDisplayed && hasValidBitmap()){
			getBitmap().recycle();
		}
	}

	private synchronized boolean hasValidBitmap() {
		Bitmap bitmap = getBitmap();
		return bitmap != null && !bitmap.isRecycled();
	}

	public void setCached(boolean isCached) {
		synchronized (this) {
			if(isCached){
				mCacheCount++;
			}else{
				mCacheCount--;
			}
		}
		
		recycleIfUnused();	
	}

	public void setDisplayed(boolean isDisplayed) {
		synchronized (this) {
			if(isDisplayed){
				mDisplayCount++;
				mEverDisplayed = true;
			}else{
				mDisplayCount--;
			}
		}
		
		recycleIfUnused();	
	}

	
}
