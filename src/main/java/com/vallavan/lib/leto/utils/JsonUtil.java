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

    /** A JSON object's members as URL query parameters, "k1=v1&k2=v2", with encoded values. */
    public static String getMapParams(String json) {
        StringBuilder params = new StringBuilder();
        try {
            JSONObject object = new JSONObject(json);
            java.util.Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (params.length() > 0) {
                    params.append('&');
                }
                params.append(key).append('=').append(java.net.URLEncoder.encode(object.getString(key), "UTF-8"));
            }
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            return "";
        }
        return params.toString();
    }
}
