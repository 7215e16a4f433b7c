/*
 * Passes each message straight to Android's error-level log under the caller's tag, with no
 * filtering.
 */
package base.lib.kit.log;

import android.util.Log;

/** Debug log of the ad and fragment lifecycle. */
public class AdLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
