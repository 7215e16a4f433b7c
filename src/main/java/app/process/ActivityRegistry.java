/*
 * Process-wide singleton holding activities keyed by string, so one can be finished by key from
 * code that has no reference to it.
 */
package app.process;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ActivityRegistry {
   private volatile Map<String, Activity> activities;
   private volatile int count;
   private static volatile ActivityRegistry instance;

   private ActivityRegistry() {
      this.count = 0;
      this.activities = new HashMap<>();
   }

   public static ActivityRegistry getInstance() {
      // Double-checked locking on a volatile field: the lock is taken only on first access, and
      // one instance is created even when threads race.
      if (instance == null) {
         synchronized (ActivityRegistry.class) {
            if (instance == null) {
               instance = new ActivityRegistry();
            }
         }
      }
      return instance;
   }

   public final void finishActivity(String key) {
      // An unknown key does nothing; a known one is finished and then removed.
      if (this.activities.containsKey(key)) {
         this.activities.get(key).finish();
         this.activities.remove(key);
      }
   }
}
