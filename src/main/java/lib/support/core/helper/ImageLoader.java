package lib.support.core.helper;

import android.app.Activity;

/** Tells whether a page's activity can still take view updates. */
public class ImageLoader {
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
