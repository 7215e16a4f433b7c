/*
 * Holds the four install-shortcut permission names that ShortcutPermissionChecker requires
 * together, built once with an anonymous ArrayList initializer.
 */
package app.shortcut.create;

import java.util.ArrayList;
import java.util.List;

public interface ShortcutPermissions {
    List<String> PERMISSIONS = new ArrayList<String>() {
        {
            add("android.permission.INSTALL_SHORTCUT");
            add("com.android.launcher.permission.INSTALL_SHORTCUT");
            add("com.android.launcher2.permission.INSTALL_SHORTCUT");
            add("com.android.launcher3.permission.INSTALL_SHORTCUT");
        }
    };
}
