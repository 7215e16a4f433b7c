/*
 * Checks in two ways. It asks the package manager for each listed package and returns true at the
 * first one found. Then it tries to load a bridge class through the system class loader.
 */
package app.net.device;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether a hooking framework (Xposed, Substrate) is installed or loaded. */
public class HookDetector {
    private static final String[] HOOK_PACKAGES = {"de.robv.android.xposed.installer",
            "com.saurik.substrate", "org.meowcat.edxposed.manager", "org.lsposed.manager"};

    public static boolean isHooked(Context context) {
        PackageManager pm = context.getPackageManager();
        for (String pkg : HOOK_PACKAGES) {
            try {
                pm.getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        // Reached only when none of the packages is installed; a class that loads also counts as
        // hooked.
        try {
            ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedBridge");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
