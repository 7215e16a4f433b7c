/*
 * Process-wide singleton that asks the launcher to pin shortcuts and reports to the registered
 * listeners. createShortcut first tells every listener the result of the permission check. It then
 * requests the pin and, only when the request is accepted, tells them the package, id and title.
 * openPermissionSetting sends the user to this app's system details page.
 */
package lib.shortcut;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.shortcut.ShortcutHelper;
import app.shortcut.ShortcutInfoBuilder;
import app.shortcut.create.ShortcutPermissionChecker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Pins shortcuts on the launcher and tells the listeners when one was created.
 */
public class LauncherShortcutManager {

    private static final LauncherShortcutManager INSTANCE = new LauncherShortcutManager();

    /**
     * Copy-on-write, so a listener can be added while another thread loops over the list; each
     * loop works on a snapshot.
     */
    private final List<ShortcutListener> listeners = new CopyOnWriteArrayList<>();

    public static LauncherShortcutManager getInstance() {
        return INSTANCE;
    }

    /**
     * A listener already added is not added twice.
     */
    public void addShortcutListener(ShortcutListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void openPermissionSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Required because the context may not be an Activity; starting an activity from another
        // kind of context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void createShortcut(Context context, ShortcutInfoBuilder shortcut) {
        // The check only informs listeners; the pin request below is made whether or not it
        // passed.
        boolean permitted = ShortcutPermissionChecker.hasShortcutPermission(context);
        for (ShortcutListener listener : listeners) {
            listener.onPermissionChecked(permitted);
        }
        if (ShortcutHelper.requestPinShortcut(context, shortcut.toShortcutInfoCompat(), null)) {
            // A null short label becomes an empty title, so listeners never receive null here.
            String title = shortcut.getShortLabel() == null ? "" : shortcut.getShortLabel().toString();
            for (ShortcutListener listener : listeners) {
                listener.onShortcutCreated(context.getPackageName(), shortcut.getId(), title);
            }
        }
    }
}
