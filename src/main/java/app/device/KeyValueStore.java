/*
 * Typed key-value storage. Each getter takes a default that is returned when the key is absent,
 * and the setters carry a 2 suffix. SharedPrefsStore implements it over SharedPreferences.
 */
package app.device;

public interface KeyValueStore {
    boolean getBoolean(String key, boolean defaultValue);

    boolean contains(String key);

    String getString(String key, String defaultValue);

    void putInt2(String key, int value);

    long getLong(String key, long defaultValue);

    float getFloat(String key, float defaultValue);

    void putBoolean2(String key, boolean value);

    int getInt(String key, int defaultValue);

    void putLong2(String key, long value);

    void putString2(String key, String value);

    void putFloat2(String key, float value);
}
