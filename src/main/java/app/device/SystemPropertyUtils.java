/*
 * Reads Android system properties through reflection on the hidden
 * android.os.SystemProperties.get(String, String), caching the Method after the first successful
 * lookup.
 */
package app.device;

import android.util.Log;

import java.lang.reflect.Method;

public class SystemPropertyUtils {

  /**
   * volatile supports the double-checked lookup in init, so other threads see the cached Method
   * fully set.
   */
  private static  volatile Method getMethod;

  public static String getProperty(String name) {
    // A missing property, or a failed lookup, gives null.
    return getPropertyOrDefault(name, null);
  }

  public static String getPropertyOrDefault(String name, String defName) {
    String finalResult = defName;
    try {
      init();
      // If init could not find the method, getMethod stays null, the invoke throws, and the catch
      // keeps defName.
      finalResult = (String) getMethod.invoke((Object) null, name, defName);
    } catch (Throwable t) {
      Log.e("PropertyUtils", "context", t);
    }
    return finalResult;
  }

  /** Looks up android.os.SystemProperties.get once; reads fall back to their default without it. */
  public static void init() {
    try {
      if (getMethod == null)
        synchronized (SystemPropertyUtils.class) {
          if (getMethod == null) {
            Class<?> systemPropertiesCls = Class.forName("android.os.SystemProperties");
            getMethod = systemPropertiesCls.getDeclaredMethod("get", String.class,
                String.class);
          }
        }
    } catch (Throwable t) {
      Log.e("PropertyUtils", "context", t);
    }
  }
}
