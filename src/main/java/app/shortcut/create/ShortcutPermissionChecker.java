/*
 * Returns true only when the permission list from DeviceInfo2 contains every launcher shortcut
 * permission in ShortcutPermissions; if any one is missing, it returns false.
 */
package app.shortcut.create;

import android.content.Context;

import androidx.annotation.NonNull;

import app.device.DeviceInfo2;

import java.util.Collection;
import java.util.List;

public class ShortcutPermissionChecker {

    public static boolean hasShortcutPermission(@NonNull Context context) {
        List<String> permissions = DeviceInfo2.getRequestedPermissions(context);
        Collection targets = ShortcutPermissions.PERMISSIONS;
        return permissions.containsAll(targets);
    }

}
