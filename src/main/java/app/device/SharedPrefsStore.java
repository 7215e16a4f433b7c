/*
 * Implements KeyValueStore over one named, private SharedPreferences file. Getters pass straight
 * through with their default. Each put opens its own editor and commits with apply, which updates
 * memory at once and writes to disk in the background. A value is therefore readable right away,
 * but several puts are separate commits.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsStore implements KeyValueStore{
    private SharedPreferences prefs;

    public SharedPrefsStore(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return this.prefs.getBoolean(key, defaultValue);
    }

    @Override
    public boolean contains(String key) {
        return this.prefs.contains(key);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return this.prefs.getString(key, defaultValue);
    }

    @Override
    public void putInt2(String key, int value) {
        this.prefs.edit().putInt(key, value).apply();
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return this.prefs.getLong(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return this.prefs.getFloat(key, defaultValue);
    }

    @Override
    public void putBoolean2(String key, boolean value) {
        this.prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Like the other getters, it throws ClassCastException when the key was stored with a
     * different type.
     */
    @Override
    public int getInt(String key, int defaultValue) {
        return this.prefs.getInt(key, defaultValue);
    }

    @Override
    public void putLong2(String key, long value) {
        this.prefs.edit().putLong(key, value).apply();
    }

    @Override
    public void putString2(String key, String value) {
        this.prefs.edit().putString(key, value).apply();
    }

    @Override
    public void putFloat2(String key, float value) {
        this.prefs.edit().putFloat(key, value).apply();
    }
}
