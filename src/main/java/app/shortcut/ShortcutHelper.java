/*
 * Static helpers over the platform shortcut service check whether a shortcut is already pinned,
 * update an existing one, and ask the launcher to pin a new one. The pin check reports through a
 * two-method callback instead of a return value, and exactly one of its methods is invoked per
 * call. Update and pin work on ShortcutInfoCompat objects, such as those produced by
 * ShortcutInfoBuilder.
 */
package app.shortcut;

import android.content.Context;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import java.util.Collections;

public class ShortcutHelper {
    public interface PinCheckCallback {
        void onAlreadyPinned();
        void onNotPinned();
    }

    /**
     * An id match wins at once. A label match is only remembered, because it counts as pinned only
     * after the manufacturer and API check below. Below API 25 nothing is inspected and the result
     * is onNotPinned.
     */
    public static void checkPinnedShortcut(@NonNull Context context, @NonNull String id, CharSequence shortLabel, PinCheckCallback callback) {
        boolean hasShortcut = false;

        if (Build.VERSION.SDK_INT >= 25) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            if (shortcutManager == null) {
                callback.onNotPinned();
                return;
            }

            for (ShortcutInfo shortcutInfo : shortcutManager.getPinnedShortcuts()) {
                if (shortcutInfo.getId().equals(id)) {
                    callback.onAlreadyPinned();
                    return;
                }
                if (shortLabel.equals(shortcutInfo.getShortLabel())) {
                    hasShortcut = true;
                }
            }
        }

        // On Huawei with API 26-27, a pinned shortcut with the same label counts as already pinned
        if (hasShortcut) {
            String manufacturer = android.os.Build.MANUFACTURER;
            if (manufacturer.toLowerCase().equals("huawei")) {
                // This admits API 26 and 27 only; for example, on API 28 a same-label shortcut
                // with a different id still yields onNotPinned.
                if (Build.VERSION.SDK_INT > 25 && Build.VERSION.SDK_INT <= 27) {
                    callback.onAlreadyPinned();
                    return;
                }
            }
        }

        callback.onNotPinned();
    }

    public static boolean updateShortcut(Context context, ShortcutInfoCompat shortcutInfoCompat) {
        if (Build.VERSION.SDK_INT >= 25) {
            ShortcutManager manager = context.getSystemService(ShortcutManager.class);
            if (manager == null) {
                return false;
            }

            return manager.updateShortcuts(Collections.singletonList(shortcutInfoCompat.toShortcutInfo()));
        }

        return false;
    }

    public static boolean requestPinShortcut(@NonNull Context context, @NonNull ShortcutInfoCompat shortcutInfoCompat, @Nullable IntentSender intentSender) {
        return ShortcutManagerCompat.requestPinShortcut(context, shortcutInfoCompat, intentSender);
    }
}
