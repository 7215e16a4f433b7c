/*
 * Reports whether an activity is usable: non-null, not destroyed and not finishing.
 */
package app.device;

import android.app.Activity;

public class ActivityUtils {
  public static boolean isActivityAlive(Activity a) {
    if (a == null)
      return false;
    return (!a.isDestroyed() && !a.isFinishing());
  }

  public static boolean isActivityDead(Activity instance) {
    return !isActivityAlive(instance);
  }
}
