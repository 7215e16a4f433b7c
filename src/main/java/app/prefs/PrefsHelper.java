/*
 * Static wrappers over PreferenceUtils that read and write typed values under one fixed tag,
 * passing defaults of 0, 0L or false for int, long and boolean reads. Saving and checking whole
 * objects go through PreferenceUtils without the tag.
 */
package app.prefs;

import android.content.Context;

import app.util2.PreferenceUtils;

public class PrefsHelper {
    private static final String PREFS_TAG = BuildFlags.EMPTY;

    public static int getInt(Context context, String key) {
        return PreferenceUtils.getInt(PREFS_TAG, context, key, 0);
    }

    public static long getLong(Context context, String key) {
        return PreferenceUtils.getLong(PREFS_TAG, context, key, (long) 0);
    }

    public static String getString(Context context, String key) {
        // No default is passed here, so the result for a missing key is whatever PreferenceUtils
        // returns.
        return PreferenceUtils.getString(PREFS_TAG, context, key);
    }

    public static boolean getBoolean(Context context, String key) {
        return PreferenceUtils.getBoolean(PREFS_TAG, context, key, false);
    }

    /**
     * Makes the same call with the same false default as getBoolean.
     */
    public static boolean getBooleanOrFalse(Context context, String key) {
        return PreferenceUtils.getBoolean(PREFS_TAG, context, key, false);
    }

    public static void setInt(Context context, String key, int value) {
        PreferenceUtils.putInt(PREFS_TAG, context, key, value);
    }

    public static void setLong(Context context, String key, long value) {
        PreferenceUtils.putLong(PREFS_TAG, context, key, value);
    }

    public static void setString(Context context, String key, String value) {
        PreferenceUtils.putString(PREFS_TAG, context, key, value);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        PreferenceUtils.putBoolean(PREFS_TAG, context, key, value);
    }

    public static void saveObject(Context context, Object object) {
        PreferenceUtils.saveToPrefs(context, object);
    }


    public static boolean hasObject(Context context, Object object) {
        // Returns the result of loadFromPrefs for object unchanged.
        return PreferenceUtils.loadFromPrefs(context, object);
    }
}
