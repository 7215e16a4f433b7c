package com.vallavan.lib.leto.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads single values out of the JSON strings that the game's scripts send.
 */
public final class JsonUtil {
    private JsonUtil() {
    }

    /** The string under the key, or the default when the data is no JSON object or lacks the key. */
    public static String getStringValue(String data, String key, String defaultValue) {
        try {
            return new JSONObject(data).optString(key, defaultValue);
        } catch (JSONException | NullPointerException e) {
            return defaultValue;
        }
    }
}
