/*
 * No-op ShortcutListener, so a subclass overrides only the callback it needs.
 */
package lib.shortcut;

public class ShortcutListenerAdapter implements ShortcutListener {

    @Override
    public void onShortcutCreated(String packageName, String shortcutId, String shortcutTitle) {
    }

    @Override
    public void onPermissionChecked(boolean hasPermission) {
    }
}
