/*
 * A singleton that reports on a window's display cutout through the DisplayCutout API of Android P
 * (API 28). It answers whether there is a cutout, whether the window lays out into it in
 * short-edges mode, and the top safe inset. Below P every query gives false or 0.
 */
package app.module.util.notch;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * Reads the display cutout (notch) of a window.
 */
public final class NotchHelper {
    private static final NotchHelper INSTANCE = new NotchHelper();

    private NotchHelper() {
    }

    public static NotchHelper getInstance() {
        return INSTANCE;
    }

    private DisplayCutout cutout(Window window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        // getRootWindowInsets is null until the decor view is attached, so calls made before that
        // report no notch and a height of 0.
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public boolean hasNotch(Window window) {
        return cutout(window) != null;
    }

    public boolean isNotchUsed(Window window) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && window.getAttributes().layoutInDisplayCutoutMode
                == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public int getNotchHeight(Window window) {
        DisplayCutout cutout = cutout(window);
        // The top safe inset in pixels; a cutout only on a side edge gives 0.
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
