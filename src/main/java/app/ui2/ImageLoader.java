package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.util2.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lordarex.qmgame.QMGameInstance;

public class ImageLoader {

  /**
   * False for a null view or a context whose activity is gone.
   */
  private static boolean canLoadInto(Context context, ImageView imageView) {
    if (imageView == null) {
      return false;
    }
    return isContextAlive(context);
  }

  /**
   * Unlike loadRounded, performs no context or view check before loading.
   */
  public static void loadCircle(Context ctx, String url, ImageView imageView,
                                int placeholderResId) {
    Glide.with(ctx)
        .load(url)
        .transform(new CircleCrop())
        .placeholder(placeholderResId)
        .into(imageView);
  }

  public static void loadRounded(Context ctx, String url, ImageView imageView,
                                 int roundedCornerDP, int placeholderResId) {
    if (!canLoadInto(ctx, imageView)) {
      return;
    }
    Glide.with(ctx)
        .load(url)
        .transform(new CenterCrop(),
            new RoundedCorners(QMGameInstance.dip2px(roundedCornerDP)))
        .placeholder(placeholderResId)
        .into(imageView);
  }

  /**
   * On newer APIs a destroyed activity counts as dead; on older ones only a finishing one does.
   * Non-activity contexts always count as alive.
   */
  public static boolean isContextAlive(Context context) {
    if (context == null) {
      return false;
    }
    if (context instanceof Activity) {
      final Activity activity = (Activity) context;
      if (ScreenUtils.isNewApi()) {
        return !activity.isDestroyed();
      } else {
        return !activity.isFinishing();
      }
    }
    return true;
  }
  public interface DrawableCallback {
    void onLoaded(Drawable resource);

    void onError();
  }

  /** Loads the url into a drawable and hands it to the callback on the main thread. */
  public static void loadDrawable(Context ctx, String url, final DrawableCallback callback) {
    Glide.with(ctx).load(url).into(new CustomTarget<Drawable>() {
      @Override
      public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        callback.onLoaded(resource);
      }

      @Override
      public void onLoadFailed(Drawable errorDrawable) {
        callback.onError();
      }

      @Override
      public void onLoadCleared(Drawable placeholder) {
      }
    });
  }

  /** Loads the url into the view, with the placeholder until it arrives and on failure. */
  public static void load(Context ctx, String url, ImageView imageView, int placeholderResId) {
    if (!canLoadInto(ctx, imageView)) {
      return;
    }
    Glide.with(ctx).load(url).placeholder(placeholderResId).error(placeholderResId).into(imageView);
  }

  /** Holds image loads back while a list scrolls. */
  public static void pauseLoading(Context ctx) {
    Glide.with(ctx).pauseRequests();
  }

  public static void resumeLoading(Context ctx) {
    Glide.with(ctx).resumeRequests();
  }

  public static boolean isActivityValid(Activity activity) {
    return isContextAlive(activity);
  }

  /** Loads the url (or a drawable resource) into the view. */
  public static void displayImage(Context ctx, Object url, ImageView imageView) {
    if (!canLoadInto(ctx, imageView)) {
      return;
    }
    Glide.with(ctx).load(url).into(imageView);
  }

  /** Loads the url into the view at the given size in pixels. */
  public static void loadSizedImage(Context ctx, String url, ImageView imageView, int width, int height) {
    if (!canLoadInto(ctx, imageView)) {
      return;
    }
    Glide.with(ctx).load(url).override(width, height).into(imageView);
  }

  /** A local image or video file (its first frame), or a drawable resource, cropped with rounded corners. */
  public static void loadRoundedUri(Context ctx, Object uri, ImageView imageView, int roundedCornerDP) {
    if (!canLoadInto(ctx, imageView)) {
      return;
    }
    Glide.with(ctx)
        .load(uri)
        .transform(new CenterCrop(), new RoundedCorners(QMGameInstance.dip2px(roundedCornerDP)))
        .into(imageView);
  }

  /** Like loadRounded, with a drawable shown while the url loads. */
  public static void loadImage(Context ctx, String url, ImageView imageView,
                               int roundedCornerDP, Drawable placeholder) {
    if (!canLoadInto(ctx, imageView)) {
      return;
    }
    Glide.with(ctx)
        .load(url)
        .transform(new CenterCrop(),
            new RoundedCorners(QMGameInstance.dip2px(roundedCornerDP)))
        .placeholder(placeholder)
        .into(imageView);
  }
}
