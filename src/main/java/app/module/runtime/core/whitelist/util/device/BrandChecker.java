/*
 * Static brand checks. init caches the lower-cased manufacturer and the ROM name. Each is* test
 * matches either an exact ROM name or a substring of the manufacturer, and isMeizu alone compares
 * the ROM name ignoring case. init must run first: before it, maker is null, and any test that
 * reaches maker.contains throws.
 */
package app.module.runtime.core.whitelist.util.device;

import android.os.Build;

import app.device.DeviceInfo2;

/** Which maker's phone this is, from its ROM (DeviceInfo2.getRomInfo) and the build's manufacturer. */
public final class BrandChecker {
    private static String rom;
    private static String maker;

    /** Reads the ROM and maker once. */
    public static void init() {
        // rom is the guard, so later calls keep the first values. If getName returns null, init
        // reads everything again on the next call.
        if (rom == null) {
            // Lower-cased so that the lower-case contains checks below match any casing.
            maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
            rom = DeviceInfo2.getRomInfo().getName();
        }
    }

    public static boolean isHuawei() {
        return "EMUI".equals(rom) || maker.contains("huawei");
    }

    public static boolean isXiaomi() {
        return "MIUI".equals(rom) || maker.contains("xiaomi");
    }

    public static boolean isOppo() {
        return "OPPO".equals(rom) || maker.contains("oppo");
    }

    public static boolean isVivo() {
        return "VIVO".equals(rom) || maker.contains("vivo");
    }

    public static boolean isSamsung() {
        return maker.contains("samsung");
    }

    public static boolean isMeizu() {
        return "Flyme".equalsIgnoreCase(rom) || maker.contains("meizu");
    }
}
