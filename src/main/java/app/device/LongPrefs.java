/*
 * Reads values from two preference stores, checking "cmgame_sdk" first and falling back to
 * "cmgame_sdk_light". Writes go only to "cmgame_sdk".
 */
package app.device;

public final class LongPrefs {

  /**
   * Both stores are built when the class loads, so AppInfo2.getContext() must already return a
   * usable Context at that point.
   */
  private static KeyValueStore lightPrefs = new SharedPrefsStore(AppInfo2.getContext(), "cmgame_sdk_light");

  private static KeyValueStore prefs = new SharedPrefsStore(AppInfo2.getContext(), "cmgame_sdk");

  public static long getLong(String name, long defaultValue) {
    // contains is checked first because a key stored in prefs takes priority even when lightPrefs
    // holds a different value.
    if (prefs.contains(name))
      return prefs.getLong(name, defaultValue);
    return lightPrefs.getLong(name, defaultValue);
  }

  public static String getString(String name, String defaultValue) {
    if (prefs.contains(name))
      return prefs.getString(name, defaultValue);
    return lightPrefs.getString(name, defaultValue);
  }

  public static void putBoolean(String name, boolean value) {
    prefs.putBoolean2(name, value);
  }

  public static void putLong(String name, long value) {
    prefs.putLong2(name, value);
  }

  public static void putString(String name, String value) {
    prefs.putString2(name, value);
  }
}
