/*
 * Static checks of the device's API level, the screen's size and cutout, and a dp-to-pixel
 * conversion. Several checks share a threshold: isNewApi and hasJellyBeanMr1 both test API 17, and
 * isAvailable, hasKitKat and supportsImmersiveSticky all test API 19.
 */
package app.util2;

import android.content.Context;
import android.os.Build;

/** What this device's Android version allows. */
public class ScreenUtils {

    /** Activity.isDestroyed exists (API 17 and later). */
    public static boolean isNewApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /** The mini-game containers need KitKat's web view (API 19 and later). */
    public static boolean isAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** The lb mini-game SDK needs Lollipop (API 21 and later). */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasJellyBeanMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** Immersive sticky full screen (API 19 and later). */
    public static boolean supportsImmersiveSticky() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isNougatOrAbove() {
        // Android 7.0 is API 24.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** Whether the screen has a cutout (notch) at the activity's window, as API 28 reports it. */
    public static boolean hasNotch(android.app.Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // getRootWindowInsets is null until the decor view is attached, so the result is false
        // before that.
        android.view.WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
