/*
 * Runs tasks on the main thread through one lazily created Handler bound to the main Looper.
 */
package app.device;

import android.os.Handler;
import android.os.Looper;

public class MainThreadUtils {

  /**
   * volatile makes the double-checked creation below publish a fully built Handler to other
   * threads.
   */
  private static volatile Handler mainHandler;

  /** 默认强制post */
  public static void post(Runnable task) {
    postToMain(task, true);
  }

  /** @param post 强制post获取立即执行 */
  public static void postToMain(Runnable task, boolean post) {
    if (task == null) {
      return;
    }

    if (mainHandler == null) {
      synchronized (MainThreadUtils.class) {
        if (mainHandler == null) {
          mainHandler = new Handler(Looper.getMainLooper());
        }
      }
    }

    // Runs the task immediately only when the caller is already on the main thread and post is
    // false; otherwise the task is queued, even when called from the main thread.
    if (Looper.myLooper() == Looper.getMainLooper() && !post) {
      task.run();
    } else {
      mainHandler.post(task);
    }
  }
}
