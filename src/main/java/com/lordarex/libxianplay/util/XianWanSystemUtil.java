/*
 * Answers two device questions for the task pages: whether a package is installed, found by asking
 * the PackageManager for its info, and what kind of network is active, mapped onto the three
 * NetState values. Both methods are static and need only a Context.
 */
package com.lordarex.libxianplay.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Device checks for the XianWan task pages: installed apps and the kind of network. */
public class XianWanSystemUtil {

    public enum NetState {
        NET_NO, NET_WIFI, NET_MOBILE
    }

    /**
     * True when the package manager knows the name; only NameNotFoundException is treated as not
     * installed, so any other exception reaches the caller.
     */
    public static boolean isApkInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static NetState getNetWorkType(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, no active network and a network that is not yet connected
        // all give NET_NO; any connected type other than Wi-Fi, cellular or Ethernet alike, gives
        // NET_MOBILE.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetState.NET_NO;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetState.NET_WIFI : NetState.NET_MOBILE;
    }
}
