// Stand-in for the X5 web view SDK (com.tencent.smtt): TbsShareManager, which finds X5 cores that other apps
// share. No app here holds one (version 0); the core info file lives in the app's own "tbs_share" folder.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

public final class TbsShareManager {
    private static final String CORE_INFO = "core_info";

    private TbsShareManager() {
    }

    public static int getSharedTbsCoreVersion(Context context, String packageName) {
        return 0;
    }

    public static Context getPackageContext(Context context, String packageName, boolean ignoreSecurity) {
        try {
            return context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The named share file, or null while it does not exist. */
    public static File getTbsShareFile(Context context, String name) {
        File file = new File(context.getDir("tbs_share", Context.MODE_PRIVATE), name);
        return file.exists() ? file : null;
    }

    public static boolean isThirdPartyApp(Context context) {
        return true;
    }

    public static void writeCoreInfoForThirdPartyApp(Context context, int coreVersion, boolean force) {
        Properties properties = new Properties();
        properties.setProperty("core_version", String.valueOf(coreVersion));
        File file = new File(context.getDir("tbs_share", Context.MODE_PRIVATE), CORE_INFO);
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        } catch (IOException e) {
            Log.e("TbsShareManager", "writeCoreInfoForThirdPartyApp", e);
        }
    }

    public static String getHostCorePathAppDefined() {
        return null;
    }
}
