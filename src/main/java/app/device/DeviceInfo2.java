/*
 * Static helpers that read device, display, memory, network, locale, SIM and ROM details from
 * Android system services, resources, system properties and /proc, and that change status bar and
 * system UI flags on an Activity. Several values (IMEI, Android ID, MAC address, model, brand and
 * navigation bar height) are kept in static fields after the first non-empty lookup, so later
 * calls skip the system query. The navigation bar height goes through getNavBarHeight, then
 * resolveNavigationBarHeight, which returns 0 for listed devices and otherwise calls
 * computeNavigationBarHeight. Many lookups catch exceptions and return 0, an empty string or a
 * fixed fallback instead of throwing.
 */
package app.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class DeviceInfo2 {
    /**
     * Integer.MIN_VALUE means "not computed yet". Any other value, including 0, is a finished
     * result that getNavBarHeight returns as is.
     */
    private static int navBarHeightCache = Integer.MIN_VALUE;
    /**
     * getImei and getAndroidId treat an empty string as "not loaded" and query again. macAddress,
     * model and brand start as null, which TextUtils.isEmpty also treats as not loaded.
     */
    private static String imei = "";
    private static String androidId = "";
    private static String macAddress;
    private static String model;
    private static String brand;

    /**
     * Returns 0 in place of the API level if reading it throws.
     */
    public static int getSdkInt() {
        try {
            return Build.VERSION.SDK_INT;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The float density is returned as text through String.valueOf, e.g. 2.75 becomes "2.75".
     */
    public static String getDensity(Context context) {
        return String.valueOf(context.getResources().getDisplayMetrics().density);
    }

    /**
     * Pixel height from the current display metrics. It follows orientation, so in landscape it is
     * the shorter side.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the framework has no such dimen. In that case the method
        // returns 0 instead of passing an invalid id to getDimensionPixelSize.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Reads only the first line of /proc/meminfo and expects exactly three whitespace-separated
     * fields. For example, "MemTotal: 2048000 kB" gives 2048000 * 1024 = 2097152000 bytes; any
     * other shape leaves 0.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static long getTotalMemoryLegacy() {
        long total = 0L;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"), 8 * 1024)) {
            String line = reader.readLine();
            String[] parts = line.split("\\s+");
            if (parts.length == 3) {
                // Multiplying by 1024L promotes the product to long, so large kB values do not
                // overflow int.
                total = Integer.valueOf(parts[1]) * 1024L;
            }
        } catch (Exception e) {
            // A missing file, a null first line or a non-numeric field all end here and yield 0.
            return total;
        }
        return total;
    }

    @SuppressLint("NewApi")
    public static long getTotalMemory(Context context) {
        // ActivityManager.MemoryInfo.totalMem exists from API 16, so older devices fall back to
        // parsing /proc/meminfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            return memoryInfo.totalMem;
        } else {
            return getTotalMemoryLegacy();
        }
    }

    public static String getUserAgent() {
        // Returns the JVM system property, which is null when it is not set.
        return System.getProperty("http.agent");
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Only ORIENTATION_PORTRAIT counts; landscape and undefined orientation both return false.
     */
    public static boolean isPortrait(Context context) {
        Configuration config = context.getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing below API 23. It expects android.R.id.content to be present, because that view
     * is cast to ViewGroup and used directly.
     */
    public static void setStatusBarColor(Activity activity, int color, boolean isDark) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
            // The first child of the content frame is the activity's own root layout. Marking it
            // fitsSystemWindows pads it so content is not drawn under the colored status bar.
            if (contentView.getChildCount() > 0) {
                contentView = (ViewGroup) contentView.getChildAt(0);
                if (contentView != null) {
                    contentView.setFitsSystemWindows(true);
                }
            }
            window.setStatusBarColor(color);
            // Starts from the decor view's current flags, so system UI flags that are already set
            // are kept.
            int flags = window.getDecorView().getSystemUiVisibility();
            // When isDark is true, the light-status-bar flag is ORed in. When it is false nothing
            // is removed, so a flag set by an earlier call stays on.
            if (isDark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }

            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * Divides in float and rounds to the nearest whole MB, e.g. 1572864 bytes is 1.5 and rounds to
     * 2. Math.round(float) returns int, so a huge input clamps to Integer.MAX_VALUE.
     */
    public static int bytesToMb(long bytes) {
        return Math.round(bytes / 1024f / 1024f);
    }

    /**
     * Starts from the framework's config_showNavigationBar boolean, then lets the qemu.hw.mainkeys
     * system property override it: "1" forces false, "0" forces true, and any other value keeps
     * the resource result.
     */
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // android.os.SystemProperties is reached by reflection. If the lookup or the call
            // throws, the resource value is returned unchanged.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }

    private static int resolveNavigationBarHeight(Context context) {
        // Devices on the exempt list report 0 without any measuring.
        if (isNavBarExempt()) {
            return 0;
        }
        return computeNavigationBarHeight(context);
    }

    private static String getLocalIpv4() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface nf = en.nextElement();
                Enumeration<InetAddress> em = nf.getInetAddresses();
                while (em.hasMoreElements()) {
                    InetAddress ip = em.nextElement();
                    if (!ip.isLoopbackAddress()) {
                        if (ip instanceof Inet4Address) {
                            return ip.getHostAddress();
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return "0.0.0.0";
    }

    private static String formatIpAddress(int ipv4) {
        int b1 = ipv4 & 255;
        int b2 = (ipv4 >> 8) & 255;
        int b3 = (ipv4 >> 16) & 255;
        int b4 = (ipv4 >> 24) & 255;
        return b1 + "." + b2 + "." + b3 + "." + b4;
    }

    /**
     * Reads the system property for key. If that is empty it takes Build.MODEL, and only when both
     * are empty does it return defaultValue.
     */
    private static String getPropOrDefault(String key, String defaultValue) {
        String result = SystemPropertyUtils.getProperty(key);
        if (TextUtils.isEmpty(result)) {
            result = Build.MODEL;
        }
        if (!TextUtils.isEmpty(result)) return result;
        return defaultValue;
    }

    /**
     * First asks the framework resources whether a navigation bar is shown and, if so, reads its
     * navigation_bar_height dimen.
     */
    private static int computeNavigationBarHeight(Context context) {
        Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        Resources resources = context.getResources();
        int navBarId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        int navBarHeight = 0;
        if (navBarId > 0) {
            boolean hasNavBar = resources.getBoolean(navBarId);
            if (hasNavBar) {
                int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                if (id > 0) {
                    navBarHeight = resources.getDimensionPixelSize(id);
                }
            }
        }

        // Fallback that measures the gap between the physical display size and the usable size.
        // Both are compared on their longer side so orientation does not matter, e.g. real 1920
        // minus usable 1794 gives 126.
        if (navBarHeight <= 0) {//部分机型没有上面的属性，但不一定正确
            DisplayMetrics dm = new DisplayMetrics();
            d.getMetrics(dm);
            int widthPixels = dm.widthPixels;
            int heightPixels = dm.heightPixels;
            int max = Math.max(widthPixels, heightPixels);
            // 实际屏幕高度，取不到时为0
            int realHeight = 0;
            try {
                // getRealSize is looked up by reflection. Only when that method is missing are
                // getRawHeight and then getRealHeight tried; any other exception leaves realHeight
                // at 0.
                Method mGetRealSize = d.getClass().getMethod("getRealSize", Point.class);
                Point point = new Point();
                mGetRealSize.invoke(d, point);
                realHeight = Math.max(point.x, point.y);
            } catch (NoSuchMethodException e) {
                //ignore
                Method mGetRawH = null;

                try {
                    mGetRawH = d.getClass().getMethod("getRawHeight");
                } catch (NoSuchMethodException e2) {

                }
                if (mGetRawH == null) {
                    try {
                        mGetRawH = d.getClass().getMethod("getRealHeight");
                    } catch (NoSuchMethodException e2) {

                    }
                }
                if (mGetRawH != null) {
                    try {
                        realHeight = (Integer) mGetRawH.invoke(d);
                    } catch (Exception e2) {

                    }
                }
            } catch (Exception e) {
                //ignore
            }
            navBarHeight = realHeight - max;
        }
        return navBarHeight;
    }

    /**
     * Compares the exact ro.product.model value, case-sensitively, against a fixed list of model
     * strings, and Build.MANUFACTURER against two names. Any match exempts the device.
     */
    private static boolean isNavBarExempt() {
        String model = SystemPropertyUtils.getPropertyOrDefault("ro.product.model", "unknown");
        if (model.equals("ZTE U950") ||
                model.equals("ZTE U817") ||
                model.equals("ZTE V955") ||
                model.equals("GT-S5301L")||
                model.equals("LG-E425f")||
                model.equals("GT-S5303B") ||
                model.equals("I-STYLE2.1") ||
                model.equals("SCH-S738C") ||
                model.equals("S120 LOIN") ||
                model.equals("START 765") ||
                model.equals("LG-E425j") ||
                model.equals("Archos 50 Titanium") ||
                model.equals("ZTE N880G") ||
                model.equals("O+ 8.91") ||
                model.equals("ZP330") ||
                model.equals("Wise+") ||
                model.equals("HUAWEI Y511-U30") ||
                model.equals("Che1-L04") ||
                model.equals("ASUS_T00I") ||
                model.equals("Lenovo A319") ||
                model.equals("Bird 72_wet_a_jb3") ||
                model.equals("Sendtel Wise") ||
                model.equals("cross92_3923") ||
                model.equals("HTC X920e") ||
                model.equals("ONE TOUCH 4033X") ||
                model.equals("n625ab") ||
                "OPPO".equals(Build.MANUFACTURER) ||
                "Meizu".equals(Build.MANUFACTURER)
        ) {
            return true;
        }
        return false;
    }

    public static void hideStatusBar(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Sets FLAG_FULLSCREEN on the window; nothing in this class clears it again.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setImmersiveMode(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Applies only on API 19 and later, and only when hasNavigationBar reports a bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (hasNavigationBar(activity)) {
                Window window = activity.getWindow();
                // IMMERSIVE_STICKY keeps the bars hidden again after a swipe shows them briefly.
                // The LAYOUT flags let content extend into the space the bars would take.
                int uiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; // hide nav bar
                window.getDecorView().setSystemUiVisibility(uiVisibility);
            }
        }
    }

    /**
     * Returns the permissions requested in this app's manifest. A null array and a missing package
     * both give an empty list, and neither kind of result can be added to.
     */
    public static List<String> getRequestedPermissions(Context context) {
        try {
            String[] permissions = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (permissions == null) {
                return Collections.emptyList();
            }
            return Arrays.asList(permissions);
        } catch (PackageManager.NameNotFoundException e) {
            return Collections.emptyList();
        }
    }

    /**
     * Reads Settings.Secure.ANDROID_ID and caches it. While the cached value is empty, each call
     * queries again, and a null context returns "" without touching the cache.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        if (TextUtils.isEmpty(androidId)) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                Log.e("TAG", "context", e);
            }
        }
        // Settings.Secure.getString can return null, which is reported as "".
        return androidId == null ? "" : androidId;
    }

    /**
     * Returns "" when the package is not found. versionName itself may be null if the manifest
     * sets none.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("getAppVersionName", e.getMessage());
        }
        return versionName;
    }

    /**
     * Free space on the data partition, truncated to whole MB. For example, 4096-byte blocks times
     * 262144 available blocks is 1073741824 bytes, which gives 1024.
     */
    public static long getAvailableDiskSpaceMb() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long availableSpace = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
        return availableSpace / (1024 * 1024);
    }

    @SuppressWarnings("deprecation")
    public static String getCountryCode(Context context) {
        // Takes the locale from the resource configuration, falling back to Locale.getDefault when
        // resources, configuration or locale is null. The region code returned can be empty.
        Resources resources = context.getResources();
        Locale locale;
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null) {
                locale = configuration.locale;
            } else {
                locale = null;
            }
            if (locale == null) {
                locale = Locale.getDefault();
            }
        } else {
            locale = Locale.getDefault();
        }
        String countryCode = locale.getCountry();
        return countryCode;
    }

    public static String getScreenSize(Context context) {
        // Height comes before width, e.g. "1920*1080" on a 1080x1920 portrait screen.
        return getScreenHeight(context) + "*" + getScreenWidth(context);
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei(Context context) {
        if (context == null) {
            return "";
        }
        if (TextUtils.isEmpty(imei)) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    imei = tm.getDeviceId();
                }
            } catch (Exception e) {
                imei = "";
            }
        }
        if (TextUtils.isEmpty(imei)) {
            return "0";
        }
        return imei;
    }

    public static String getIpAddress2(Context context) {
        if (context == null) {
            return "";
        }
        // Chooses the address source from the active network type. Mobile scans the interfaces for
        // the first non-loopback IPv4, Wi-Fi formats the WifiManager address, and Ethernet uses
        // getLocalIpv4; any other type, no connection or an exception gives "".
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return "";
        }
        try {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                    while (en.hasMoreElements()) {
                        NetworkInterface nf = en.nextElement();
                        Enumeration<InetAddress> em = nf.getInetAddresses();
                        while (em.hasMoreElements()) {
                            InetAddress ip = em.nextElement();
                            if (!ip.isLoopbackAddress()) {
                                if (ip instanceof Inet4Address) {
                                    return ip.getHostAddress();
                                }
                            }
                        }
                    }
                } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager != null) {
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        int ipAddress = wifiInfo.getIpAddress();
                        return formatIpAddress(ipAddress);
                    }
                } else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    return getLocalIpv4();
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    @SuppressWarnings("deprecation")
    public static String getLanguage(Context context) {
        Resources resources = context.getResources();
        Locale locale;
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null) {
                locale = configuration.locale;
            } else {
                locale = null;
            }
            if (locale == null) {
                locale = Locale.getDefault();
            }
        } else {
            locale = Locale.getDefault();
        }
        String userLang = locale.getLanguage();
        return userLang;
    }

    /**
     * The SIM operator string starts with the three-digit MCC, e.g. "46001" gives 460. Null,
     * shorter or non-numeric values give 0.
     */
    public static int getMccFromSim(Context context) {//sim卡
        if (context == null) {
            return 0;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return 0;
        }
        String simType = tm.getSimOperator();
        if (simType != null && simType.length() >= 3) {
            String mcc = simType.substring(0, 3);
            try {
                return Integer.valueOf(mcc);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * The MNC is the two characters after the MCC, e.g. "46001" gives 1, with the leading zero
     * lost in parsing. Strings shorter than five characters give 0.
     */
    public static int getMncFromSim(Context context) {//sim卡
        if (context == null) {
            return 0;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return 0;
        }
        String simType = tm.getSimOperator();
        if (simType != null && simType.length() >= 5) {
            String mnc = simType.substring(3, 5);
            try {
                return Integer.valueOf(mnc);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getMacAddress() {
        if (TextUtils.isEmpty(macAddress)) {
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface intf : interfaces) {
                    if (!intf.getName().equalsIgnoreCase("wlan0")) continue;
                    byte[] mac = intf.getHardwareAddress();
                    if (mac == null) {
                        macAddress = "02:00:00:00:00:00";
                        continue;
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte aMac : mac) {
                        buf.append(String.format("%02X:", aMac));
                    }
                    // Drops the trailing colon left by the last "%02X:".
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    macAddress = buf.toString();
                }
            } catch (Exception ex) {
                macAddress = "02:00:00:00:00:00";
                Log.e("TAG", "context", ex);
            }
        }
        return macAddress;
    }

    /**
     * Computes the height once per process using the first caller's context and returns the cached
     * value after that. The second check inside the lock stops two threads that both saw the
     * sentinel from computing it twice.
     */
    public static int getNavBarHeight(Context context) {
        if (navBarHeightCache != Integer.MIN_VALUE) {
            return navBarHeightCache;
        }
        synchronized (DeviceInfo2.class) {
            if (navBarHeightCache != Integer.MIN_VALUE) {
                return navBarHeightCache;
            }
            navBarHeightCache = resolveNavigationBarHeight(context);
        }
        return navBarHeightCache;
    }

    public static String getBrand() {
        // Cached after the first non-empty result from getPropOrDefault; "unknow" is only its
        // last-resort value.
        if (TextUtils.isEmpty(brand)) {
            String key = "ro.product.brand";
            brand = getPropOrDefault(key, "unknow");
        }
        return brand;
    }

    public static String getModel() {
        if (TextUtils.isEmpty(model)) {
            String key = "ro.product.model";
            model = getPropOrDefault(key, "unknow");
        }
        return model;
    }

    /**
     * Checks a fixed sequence of vendor ROM version properties and returns the first one not equal
     * to "UNKNOWN", tagged with a matching name. Order matters: a device is reported as the first
     * property that matches.
     */
    public static RomInfo getRomInfo() {
        String miui = SystemPropertyUtils.getPropertyOrDefault("ro.miui.ui.version.name", "UNKNOWN");
        if (miui != null && !"UNKNOWN".equals(miui)) {
            return new RomInfo("MIUI", miui);
        }
        String emui = SystemPropertyUtils.getPropertyOrDefault("ro.build.version.emui", "UNKNOWN");
        if (emui != null && !"UNKNOWN".equals(emui)) {
            return new RomInfo("EMUI", emui);
        }
        String oppo = SystemPropertyUtils.getPropertyOrDefault("ro.build.version.opporom", "UNKNOWN");
        if (oppo != null && !"UNKNOWN".equals(oppo)) {
            return new RomInfo("OPPO", oppo);
        }
        String yunos = SystemPropertyUtils.getPropertyOrDefault("ro.yunos.version", "UNKNOWN");
        if (yunos != null && !"UNKNOWN".equals(yunos)) {
            return new RomInfo("YunOS", yunos);
        }
        String vivo = SystemPropertyUtils.getPropertyOrDefault("ro.vivo.os.build.display.id", "UNKNOWN");
        if (vivo != null && !"UNKNOWN".equals(vivo)) {
            return new RomInfo("VIVO", vivo);
        }
        String letv = SystemPropertyUtils.getPropertyOrDefault("ro.letv.release.version", "UNKNOWN");
        if (letv != null && !"UNKNOWN".equals(letv)) {
            return new RomInfo("letv", letv);
        }
        String coolpad = SystemPropertyUtils.getPropertyOrDefault("ro.coolpad.ui.theme", "UNKNOWN");
        if (coolpad != null && !"UNKNOWN".equals(coolpad)) {
            return new RomInfo("Coolpad", coolpad);
        }
        String nubia = SystemPropertyUtils.getPropertyOrDefault("ro.build.nubia.rom.code", "UNKNOWN");
        if (nubia != null && !"UNKNOWN".equals(nubia)) {
            return new RomInfo("nubia", nubia);
        }
        // If none matched, ro.build.display.id is searched case-insensitively for two keywords.
        // Its raw value serves as the version here and as the name in the later fallbacks.
        String nubiaDisplay = SystemPropertyUtils.getPropertyOrDefault("ro.build.display.id", "UNKNOWN");
        if (nubiaDisplay != null && !"UNKNOWN".equals(nubiaDisplay)) {
            String disPlay = nubiaDisplay.toLowerCase();
            if (disPlay.contains("amigo")) {
                return new RomInfo("GiONEE", nubiaDisplay);
            }
            if (disPlay.contains("flyme")) {//flyme
                return new RomInfo("Flyme", nubiaDisplay);
            }
        }

        // Next, the lower-cased build fingerprint is checked for the same keyword. If reading it
        // throws, _fingerPrint stays "" and the final else branch is used.
        String _fingerPrint = "";
        try {
            _fingerPrint = android.os.Build.FINGERPRINT.toLowerCase();
            if (_fingerPrint.contains("flyme")) {
                return new RomInfo("FLYME", nubiaDisplay);
            }
        } catch (Exception ignored) {
        }
        // Otherwise, the text before the first '/' of the fingerprint becomes the name and
        // ro.build.version.incremental becomes the version. A fingerprint with no '/' falls back
        // to the display id with an empty version.
        if (!_fingerPrint.isEmpty()) {
            int index = _fingerPrint.indexOf("/");
            if (index == -1) {//无/
                return new RomInfo(nubiaDisplay, "");
            }
            String build = _fingerPrint.substring(0, index);
            String key = "ro.build.version.incremental";
            String defValue = "UNKNOWN";
            String v = SystemPropertyUtils.getPropertyOrDefault(key, defValue);
            return new RomInfo(build, v);
        } else {
            return new RomInfo(nubiaDisplay, "");
        }
    }

    /**
     * Immutable pair of ROM name and version. Its private constructor is called only from
     * getRomInfo.
     */
    public static class RomInfo {
        private String name;
        private String version;

        private RomInfo(String name, String version) {
            this.name = name;
            this.version = version;
        }

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }
    }

}
