/*
 * String-only wrapper over SharedPreferences: every value is written as its String.valueOf text
 * and read back as a string. A null or empty file name means the file named after the package.
 */
package app.whitelist;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class SharedPrefsUtil {
    private static SharedPreferences getPrefs(Context mContext, String configName) {
        if (TextUtils.isEmpty(configName)) {
            configName = mContext.getPackageName();
        }
        // Mode 0 is MODE_PRIVATE.
        return mContext.getSharedPreferences(configName, 0);
    }

    private static String getRawString(Context mContext, String configName, String key) {
        SharedPreferences prefs = getPrefs(mContext, configName);
        return prefs.getString(key, null);
    }

    public static String getString2(Context mContext, String configName, String key, String defaultValue) {
        try {
            String value = null;
            value = getRawString(mContext, configName, key);
            // An empty stored string counts as missing and yields defaultValue, as does any
            // exception while reading.
            return !TextUtils.isEmpty(value) ? value : defaultValue;
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    public static void putValue(Context mContext, String configName, String key, Object value) {
        // Null or empty keys and null values are dropped without writing; apply commits
        // asynchronously.
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        SharedPreferences prefs = getPrefs(mContext, configName);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString(key, String.valueOf(value));
        ed.apply();
    }

    public static boolean getBoolean(Context mContext, String configName, String key) {
        try {
            String value = null;
            value = getRawString(mContext, configName, key);
            // Missing or empty values default to true. Otherwise Boolean.parseBoolean applies, so
            // only "true" in any letter case gives true, and "yes" gives false.
            return !TextUtils.isEmpty(value) ? Boolean.parseBoolean(value) : true;
        } catch (Exception ex) {
            return true;
        }
    }

}
