/*
 * Builds game page URLs with query parameters taken from AppInfo2 and DeviceInfo2, and reads and
 * flips debug switches kept in SpUtil.
 */
package app.device;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

public class UrlUtil {

    /**
     * Appends vconsole=true first when the console switch is on, then game id, uid, Android id,
     * brand, model and API level. Each pair is skipped if its exact encoded text already appears
     * in the URL, so a second call with the same values adds nothing.
     */
    public static String addCommonParams(String url) {
        Context context = AppInfo2.getContext();
        boolean consoleEnabled = isConsoleEnabled();
        String enableConsole = url;

        if (consoleEnabled) {
            enableConsole = appendParam(enableConsole, "vconsole", "true");
        }

        enableConsole = appendParam(enableConsole,"cn", AppInfo2.getGameId());
        enableConsole = appendParam(enableConsole,"uid", Long.toString(AppInfo2.getUid()));
        enableConsole = appendParam(enableConsole,"xaid", DeviceInfo2.getAndroidId(context));
        enableConsole = appendParam(enableConsole,"brand", DeviceInfo2.getBrand());
        enableConsole = appendParam(enableConsole,"model", DeviceInfo2.getModel());

        enableConsole = appendParam(enableConsole,"api_level", Integer.toString(DeviceInfo2.getSdkInt()));

        return enableConsole;
    }

    public static String appendParamIfMissing(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // Checks for key as a substring anywhere in the URL, not as a parsed parameter. "/game"
        // plus "cn=7" gives "/game?cn=7", and adding "uid=5" then gives "/game?cn=7&uid=5".
        if (!url.contains(key)) {
            String suffix = "&";
            if (!url.contains("?")) {
                suffix = "?";
            }
            url += suffix + key;
        }

        return url;
    }

    public static String appendParam(String url, String key, String value) {
        // Uri.encode escapes reserved characters in key and value, so a value containing "&", "="
        // or spaces stays one pair.
        String urlParam = Uri.encode(key) + "=" + Uri.encode(value);
        return appendParamIfMissing(url, urlParam);
    }

    public static void setWriteLogEnabled(boolean enabled) {
        SpUtil.putBoolean("sp_sdk_write_log_switch", enabled);
    }

    public static boolean isLowApiLevel() {
           // LOLLIPOP_MR1 is API 22, so this is true on API 22 and below.
           return Build.VERSION.SDK_INT <=  Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public static boolean isWriteLogEnabled() {
        return SpUtil.getBoolean("sp_sdk_write_log_switch", false);
    }

    public static boolean isFirstPackageEnabled() {
        return SpUtil.getBoolean("sp_sdk_first_package_switch", false);
    }

    public static boolean isValidCode(String code) {
        // A code counts as valid only with at least five characters; null or empty is rejected.
        return !TextUtils.isEmpty(code) && code.length() >= 5;
    }

    public static void toggleFirstPackageSwitch() {
        // Stores the negation of the current value, so the unset default false becomes true on the
        // first toggle.
        boolean oldValue = isFirstPackageEnabled();

        SpUtil.putBoolean("sp_sdk_first_package_switch", !oldValue);
    }

    public static void toggleConsoleSwitch() {
        boolean oldValue = isConsoleEnabled();

        SpUtil.putBoolean("sp_sdk_console_switch", !oldValue);
    }

    public static boolean isConsoleEnabled() {
        return SpUtil.getBoolean("sp_sdk_console_switch", false);
    }
}
