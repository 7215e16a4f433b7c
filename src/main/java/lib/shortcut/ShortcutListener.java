/*
 * LauncherShortcutManager calls onPermissionChecked before each pin attempt, and onShortcutCreated
 * only after an accepted one.
 */
package lib.shortcut;

/**
 * Told when the launcher has created a pinned shortcut, and of the result of the permission check.
 */
public interface ShortcutListener {

    void onShortcutCreated(String packageName, String shortcutId, String shortcutTitle);

    void onPermissionChecked(boolean hasPermission);
}
