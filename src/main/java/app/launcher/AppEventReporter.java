/*
 * Writes a game's download event to the LetoTrace log under the AppEventReporter tag. Nothing is
 * sent over the network here.
 */
package app.launcher;

import android.content.Context;

import com.vallavan.lib.leto.trace.LetoTrace;

import java.util.HashMap;

/**
 * Reports app events of a game (the download of its APK: SRC_APP_ID, APP_ID, PACKAGE_NAME). The
 * SDK's report host is not known here, so each event goes to the SDK's log.
 */
public final class AppEventReporter {
    /**
     * A private constructor, because the class has only static methods.
     */
    private AppEventReporter() {
    }

    public static void reportDownload(Context context, HashMap<String, String> event) {
        // The map is logged through its toString, so keys and values appear as the map prints
        // them.
        LetoTrace.d("AppEventReporter", "download " + event);
    }
}
