// Stand-in for the X5 web view SDK (com.tencent.smtt): TbsLog, its log, written to Android's log.
package com.tencent.smtt.utils;

import android.util.Log;

public final class TbsLog {
    private TbsLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
