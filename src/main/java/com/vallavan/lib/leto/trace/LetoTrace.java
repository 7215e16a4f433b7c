package com.vallavan.lib.leto.trace;

import android.util.Log;

/**
 * Log wrapper of the SDK: one place that decides whether the SDK logs.
 */
public final class LetoTrace {
    public static boolean DEBUG = true;

    private LetoTrace() {
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
