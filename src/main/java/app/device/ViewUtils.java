/*
 * Decides whether a view is shown and at least a given fraction of its area is visible on screen.
 */
package app.device;

import android.graphics.Rect;
import android.view.View;

public class ViewUtils {
  /**
   * One reusable Rect per thread avoids allocating on each check; it is safe to reuse because each
   * call overwrites it before reading.
   */
  private static ThreadLocal<Rect> rectCache = new ThreadLocal<Rect>() {
    @Override
    public Rect initialValue() {
      return new Rect();
    }
  };

  public static boolean isMostlyVisible(View v) {
    return isVisibleRatio(v, 0.8f);
  }

  public static boolean isVisibleRatio(View v, float ratio) {
    if (v == null)
      return false;
    if (!v.isShown())
      return false;
    Rect outRect = rectCache.get();
    boolean visible = v.getGlobalVisibleRect(outRect);
    if (!visible)
      return false;
    // Compares visible area with full area times ratio; a 100x100 view clipped to 90x100 gives
    // 9000 >= 8000, so it counts as mostly visible.
    return (outRect.width() * outRect.height()) >= ((double) (v.getWidth() * v.getHeight()) * ratio);
  }
}
