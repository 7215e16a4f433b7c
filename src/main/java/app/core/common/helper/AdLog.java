/*
 * Static wrappers over android.util.Log. The tagless methods use the fixed tag AdLog; the others
 * take a tag or derive one from an object's simple class name.
 */
package app.core.common.helper;

import android.util.Log;

public class AdLog {
    private static final String TAG = "AdLog";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Same as log(tag, msg): both write at debug level.
     */
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    /** A message logged under the class name of the object it concerns. */
    public static void log(Object owner, String msg) {
        // A null owner throws NullPointerException before anything is logged.
        Log.d(owner.getClass().getSimpleName(), msg);
    }

    /** An error logged under the class name of the object it concerns. */
    public static void logError(Object owner, String msg) {
        Log.e(owner.getClass().getSimpleName(), msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
