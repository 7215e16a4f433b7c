/*
 * A root check that returns true at the first sign: test-keys in the build tags, then any listed
 * su path that exists. It returns false only when none match.
 */
package app.net.device;

import android.os.Build;

import java.io.File;

/** Whether the device is rooted: a test-keys build or an su binary on the usual paths. */
public class RootDetector {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/su/bin/su"};

    public static boolean isRooted() {
        // Null TAGS is skipped, not counted as a sign.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
