/*
 * Loads image bytes on a background thread, decodes them to fit the target view's layout params,
 * and gives the result to the view on the main thread. doInBackground fetches bytes through
 * ImageLoader, passes the raw data to a RecylingImageView, then decodes through createDrawable.
 * onPostExecute sets the drawable unless the task was cancelled or the view is gone. The view is
 * held weakly, so each step reads it again and stops on null.
 */
package app.widget.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.widget.core.util.BitmapUtils;
import app.widget.core.util.ImageLoader;

import com.lordarex.libmars.widget.RecylingImageView;

import java.lang.ref.WeakReference;

/**
 * Bitmap downloader.
 */
public class ImageLoadTask extends AsyncTask<Void, Void, BitmapDrawable> {
	private final WeakReference<ImageView> mImageViewReference;
	private String mUrl;
	
	private BitmapDrawable decodeToDrawable(byte[] data) {
		ImageView imageView = getImageView();
		return createDrawable(data, mUrl, imageView);
	}
	
	/**
	 * Static and synchronized, so decodes from concurrent tasks run one at a time. Width and
	 * height stay -1 when the view has no layout params. Otherwise the raw layout values go to the
	 * decoder, including negative MATCH_PARENT or WRAP_CONTENT constants.
	 */
	private synchronized static BitmapDrawable createDrawable(byte[] data,
			String url, ImageView imageView) {
		if (imageView == null) {
			return null;
		}
		
		// 解码为bitmap
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		int width = -1;
		int height = -1;
		if (params != null) {
			width = params.width;
			height = params.height;
		}

		Bitmap bitmap = BitmapUtils.decodeBitmap(data, width, height);
		if (bitmap == null) {
			return null;
		}
		
		BitmapDrawable loadedDrawable;
		if (imageView instanceof RecylingImageView) {
			Drawable oldDrawable = imageView.getDrawable();
			// For a recycling view, the new drawable takes over the load task of the drawable
			// currently shown, when that is a DownloadedDrawable. The view is told about the
			// drawable before it is displayed.
			DownloadedDrawable oldAsyncDrawable = (oldDrawable instanceof DownloadedDrawable) ? (DownloadedDrawable)oldDrawable  : null;
			loadedDrawable = new RecyclingDrawable(imageView.getResources(), bitmap, oldAsyncDrawable);
			((RecylingImageView) imageView).onDrawableCreated(url, (RecyclingDrawable)loadedDrawable);
		} else {
			loadedDrawable = new BitmapDrawable(imageView.getResources(), bitmap);
		}

		return loadedDrawable;
	}
	
	private ImageView getImageView() {
		return mImageViewReference.get();
	}
	
	public ImageLoadTask(ImageView imageView, String url) {
		mImageViewReference = new WeakReference<ImageView>(imageView);		
		mUrl = url;
	}
	
	// 后台工作，获得数据
	@Override
	public BitmapDrawable doInBackground(Void... params) {
		byte[] data = ImageLoader.loadBytes(mUrl);
		if (data == null) {
			return null;
		}

		ImageView imageView = getImageView();
		if(imageView instanceof RecylingImageView){
			((RecylingImageView)imageView).onImageDataLoaded(mUrl, data);
		}
		
		return decodeToDrawable(data);
	}

	@Override
	public void onPostExecute(BitmapDrawable bd) {
		ImageView imageView = getImageView();
		
		// A cancelled task drops its result even if decoding succeeded.
		if (isCancelled()) {
			return;
		}
		
		if (mImageViewReference != null && bd != null) {
			if (imageView != null) {
				imageView.setImageDrawable(bd);
				if (imageView instanceof RecylingImageView) {
					((RecylingImageView) imageView).onImageLoaded(mUrl, bd);
				}
			}
		}
	}
	
	public String getUrl() {
		return mUrl;
	}
}
