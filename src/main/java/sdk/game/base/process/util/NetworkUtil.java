/*
 * Turns device network facts into the strings an ad request uses, returning empty strings rather
 * than null.
 */
package sdk.game.base.process.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Network facts as the ad request names them.
 */
public final class NetworkUtil {
    private NetworkUtil() {
    }

    /** The SIM's operator code (MCC and MNC), "" without one. */
    public static String getSimOperator(Context context) {
        // The service lookup may return null; in that case, or when the operator is null, the
        // result is an empty string.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null || tm.getSimOperator() == null ? "" : tm.getSimOperator();
    }

    /** "wifi", "2g", "3g", "4g", or "" when offline or unknown. */
    public static String getNetworkType(Context context) {
        // Maps the codes of the app-wide NetworkUtil: 2, 4, 8 and 16 give "wifi", "2g", "3g" and
        // "4g", and any other code gives an empty string.
        switch (app.device.NetworkUtil.getNetworkType(context)) {
            case 2:
                return "wifi";
            case 4:
                return "2g";
            case 8:
                return "3g";
            case 16:
                return "4g";
            default:
                return "";
        }
    }
}
