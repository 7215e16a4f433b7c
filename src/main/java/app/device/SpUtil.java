/*
 * Static facade over the single store from SpStoreHolder: each getter forwards its key and
 * default, and each setter forwards to the store's matching put...2 method. The first call of any
 * method loads SpStoreHolder and so creates the store, which needs AppInfo2's context to be ready
 * by then.
 */
package app.device;

public final class SpUtil {

    /**
     * Throws so the class cannot be instantiated, even through reflection.
     */
    private SpUtil() {
        throw new IllegalAccessError();
    }

    public static boolean contains(String key) {
        return SpStoreHolder.getStore().contains(key);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return SpStoreHolder.getStore().getBoolean(key, defaultValue);
    }


    public static float getFloat(String key, float defaultValue) {
        return SpStoreHolder.getStore().getFloat(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return SpStoreHolder.getStore().getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return SpStoreHolder.getStore().getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return SpStoreHolder.getStore().getString(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        SpStoreHolder.getStore().putBoolean2(key, value);
    }

    public static void putFloat(String key, float value) {
        SpStoreHolder.getStore().putFloat2(key, value);
    }

    public static void putInt(String key, int value) {
        SpStoreHolder.getStore().putInt2(key, value);
    }

    public static void putLong(String key, long value) {
        SpStoreHolder.getStore().putLong2(key, value);
    }

    public static void putString(String key, String value) {
        SpStoreHolder.getStore().putString2(key, value);
    }
}
