/*
 * Reaches the running process's Application by reflection on the framework's
 * ActivityThread.currentApplication, without needing a Context.
 */
package app.device;

import android.app.Application;

import java.lang.reflect.Method;

public class ApplicationUtils {
  public static Application getCurrentApplication() {
    try {
      Class<?> cls = Class.forName("android.app.ActivityThread");
      Method method = cls.getDeclaredMethod("currentApplication");
      // The method is not public API, so access checks are turned off before invoking it
      // statically with a null receiver.
      method.setAccessible(true);
      return (Application) method.invoke(null);
    } catch (Exception ex) {
    }
    // Any reflective failure is swallowed, so callers must handle a null Application.
    return null;
  }
}
