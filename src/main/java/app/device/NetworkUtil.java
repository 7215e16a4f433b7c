/*
 * Reads the active network from ConnectivityManager to report whether the device is online and
 * what kind of link it uses. Each method accepts a null Context and returns a value for it instead
 * of throwing. The string "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
 */
package app.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkUtil {
    /**
     * Equals the API level of Android O, Build.VERSION_CODES.O.
     */
    public static final int API_LEVEL_O = 26;

    /**
     * Returns 0 when there is no connected network or after a caught exception other than
     * NullPointerException. Returns 1 when the context or manager is missing or the link type is
     * not matched, and 2 for Wi-Fi. Mobile subtypes give 16, 8 or 4, and a NullPointerException
     * gives 32.
     */
    public static int getNetworkType(Context context) {
        if (context == null) {
            return 1;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager == null) {
            return 1;
        }
        try {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if ((networkInfo == null) || (!networkInfo.isConnected())) {
                return 0;
            }
            int type = networkInfo.getType();
            int subtype = networkInfo.getSubtype();
            // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE; any other type,
            // such as Ethernet, gives 1.
            if (type == 1) {
                return 2;
            }
            if (type != 0) {
                return 1;
            }
            // Subtypes are TelephonyManager network types. 13 (LTE) gives 16. UMTS, the EVDO
            // revisions, HSDPA, HSUPA, HSPA, HSPA+ and eHRPD give 8. GPRS, EDGE, CDMA, 1xRTT and
            // iDEN give 4, and any other subtype gives 1.
            switch (subtype) {
                default:
                    return 1;
                case 13:
                    return 16;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    return 8;
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    return 4;
            }
        }
        catch (NullPointerException e) {
            return 32;
        }
        catch (Exception e) {
            Log.e("NetworkUtil","context",e);
        }
        return 0;
    }

    /**
     * Reports isAvailable, which can be true for a network that is not yet connected; any
     * exception leaves the answer false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean available = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");

            if (cm != null) {
                try {
                    if (cm.getActiveNetworkInfo() != null) {
                        available = cm.getActiveNetworkInfo().isAvailable();
                    }
                } catch (Exception ex) {
                }
            }
        }
        return available;
    }

    /**
     * Unlike isNetworkAvailable, this requires the active network to be connected. An exception
     * from the manager is logged and treated as no network.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo networkInfo = null;
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        catch (Exception e) {
            Log.e("NetworkUtil","context",e);
        }

        if (networkInfo == null) {
            return false;
        }
        if (networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * True only for a connected active network of type TYPE_WIFI; exceptions are swallowed and
     * give false.
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager == null) {
                return false;
            }

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if ((networkInfo != null) && (networkInfo.isConnected()) && (networkInfo.getType() == 1)) {
                return true;
            }
        }
        catch (Exception e) {
        }
        return false;
    }
}
