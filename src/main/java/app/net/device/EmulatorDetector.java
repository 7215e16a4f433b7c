/*
 * An emulator heuristic over android.os.Build strings. Any one of the listed prefixes or
 * substrings flags an emulator: in the fingerprint, model, hardware, product or manufacturer, or a
 * generic brand and device together. getEmulatorInfo joins the same fields with commas.
 */
package app.net.device;

import android.content.Context;
import android.os.Build;

/** Whether the app runs on an emulator, from the build's names. */
public class EmulatorDetector {

    /**
     * context is not read; the result depends only on Build fields.
     */
    public static boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk") || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }

    /** The build names the check reads, sent with the report. */
    public static String getEmulatorInfo() {
        return Build.MODEL + "," + Build.BRAND + "," + Build.MANUFACTURER + "," + Build.HARDWARE + ","
                + Build.PRODUCT + "," + Build.FINGERPRINT;
    }
}
