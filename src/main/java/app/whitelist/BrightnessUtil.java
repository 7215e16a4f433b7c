/*
 * Reads the screen brightness mode and level from the system settings through the context's
 * ContentResolver.
 */
package app.whitelist;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

public class BrightnessUtil {

    /**
     * True only when the mode equals SCREEN_BRIGHTNESS_MODE_AUTOMATIC. A missing setting prints
     * the stack trace and yields false, as manual mode does.
     */
    public static boolean isAutoBrightness(Context context) {
        boolean automicBrightness = false;
        try {
            automicBrightness = Settings.System.getInt(context
                    .getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE) ==
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return automicBrightness;
    }

    /**
     * Returns the raw SCREEN_BRIGHTNESS value, or 0 when the setting is not found.
     */
    public static int getBrightness(Context context) {
        int value = 0;
        ContentResolver cr = context.getContentResolver();
        try {
            value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }
}
