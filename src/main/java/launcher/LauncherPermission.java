/*
 * Turns ShortcutManagerCompat's pin-shortcut support answer into an int status.
 */
package launcher;

import android.content.Context;

import androidx.core.content.pm.ShortcutManagerCompat;

/**
 * Whether the launcher takes pinned shortcuts: -1 when it does not, 0 when it does.
 */
public class LauncherPermission {

    public static int check(Context context) {
        // Only asks whether pinning is supported; no shortcut is requested.
        return ShortcutManagerCompat.isRequestPinShortcutSupported(context) ? 0 : -1;
    }
}
