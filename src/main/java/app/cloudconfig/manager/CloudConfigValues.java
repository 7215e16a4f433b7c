/*
 * Every getter looks up config[appid][section][key] in the manager's current config, so values
 * follow the latest load without caching here.
 */
package app.cloudconfig.manager;

import org.json.JSONObject;

/**
 * Typed reads of the loaded config: app id, then section, then key; the default when absent.
 */
public class CloudConfigValues {

    private static Object find(int appid, String section, String key) {
        JSONObject all = CloudConfigManager.getInstance().getConfig();
        JSONObject app = all.optJSONObject(String.valueOf(appid));
        JSONObject values = app == null ? null : app.optJSONObject(section);
        // A missing level at any depth gives null, which each getter turns into defVal.
        return values == null ? null : values.opt(key);
    }

    public static int getInt(int appid, String section, String key, int defVal) {
        Object value = find(appid, section, key);
        // A number stored as text, like "5", is not a Number and gives defVal; 5.9 becomes 5.
        return value instanceof Number ? ((Number) value).intValue() : defVal;
    }

    public static long getLong(int appid, String section, String key, long defVal) {
        Object value = find(appid, section, key);
        return value instanceof Number ? ((Number) value).longValue() : defVal;
    }

    public static String getString(int appid, String section, String key, String defVal) {
        Object value = find(appid, section, key);
        // Any non-null value is turned to text with toString, so numbers and nested objects come
        // back as strings.
        return value == null ? defVal : value.toString();
    }
}
