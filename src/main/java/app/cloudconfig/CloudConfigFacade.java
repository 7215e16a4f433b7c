/*
 * Static typed lookups that pass app id, config name, key and default straight to
 * CloudConfigValues and return its answer unchanged.
 */
package app.cloudconfig;

import java.util.Random;

import app.cloudconfig.manager.CloudConfigValues;

public class CloudConfigFacade {

    private static final Random random = new Random();

    public static int getInt(int appid, String configName, String key, int defVal) {
        // Resolution and fallback to defVal happen entirely inside CloudConfigValues.
        int result = CloudConfigValues.getInt(appid, configName, key, defVal);
        return result;
    }

    public static long getLong(int appid, String configName, String key, long defVal) {
        long result = CloudConfigValues.getLong(appid, configName, key, defVal);
        return result;
    }

    public static String getString(int appid, String configName, String key, String defVal) {
        String s = CloudConfigValues.getString(appid, configName, key, defVal);
        return s;
    }
}
