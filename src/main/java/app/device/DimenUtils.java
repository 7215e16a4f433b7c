/*
 * Static conversions from dp to pixels and from screen pixels to dp, using the display density
 * from the context's resources.
 */
package app.device;

import android.content.Context;

/**
 * Conversions between dp and pixels on the context's display.
 */
public class DimenUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. With density 2.75 and 10 dp,
        // 27.5 + 0.5 = 28.0 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float getScreenWidthDp(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: 1080 pixels at density 3.0 gives 360.0 dp.
        return metrics.widthPixels / metrics.density;
    }
}
