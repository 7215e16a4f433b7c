/*
 * Passes ad waterfall lines straight to android.util.Log at error level.
 */
package com.app.util.log;

import android.util.Log;

/** Log lines of the ad waterfall. */
public class AdLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
