package app.image;

import android.content.Context;
import android.widget.ImageView;

import app.gamesdk.ImageLoader;

import com.bumptech.glide.Glide;

/**
 * Glide-backed ImageLoader; the same drawable serves as placeholder while loading and as the image
 * shown on failure.
 */
public class GlideImageLoader implements ImageLoader {
  /**
   * @param context ,context.
   * @param path ,图片加载路径.
   * @param imageView ,加载图片布局.
   * @param errorImg ,占位图.
   */
  @Override
  public void loadImage(Context context, String path, ImageView imageView, int errorImg) {
    // Glide ties the request to the context's lifecycle, so it stops when that context goes away.
    Glide.with(context).load(path).placeholder(errorImg).error(errorImg).into(imageView);
  }
}
