/*
 * Lazily creates one Handler bound to the main looper. The volatile field and the second check
 * inside the lock ensure concurrent first callers all get the same instance.
 */
package ad.video.player;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler extends Handler {
  private static volatile MainThreadHandler instance;

  private MainThreadHandler() {
    super(Looper.getMainLooper());
  }

  public static MainThreadHandler getInstance() {
    if (instance == null) {
      synchronized (MainThreadHandler.class) {
        if (instance == null) {
          instance = new MainThreadHandler();
        }
      }
    }
    return instance;
  }
}
