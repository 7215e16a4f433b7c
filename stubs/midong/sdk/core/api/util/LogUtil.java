// Stand-in for the Midong mission SDK (midong.sdk.core.api): LogUtil, its log, written to Android's log.
package midong.sdk.core.api.util;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
