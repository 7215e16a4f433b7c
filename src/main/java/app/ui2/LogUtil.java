/*
 * Thin wrappers over android.util.Log under the single tag "QMGame"; the tagged variants put the
 * caller's tag in brackets before the message.
 */
package app.ui2;

import android.util.Log;

public class LogUtil {
  private static final String TAG = "QMGame";

  public static void debug(String msg) {
    Log.d(TAG, msg);
  }

  public static void error(String msg) {
    Log.e(TAG, msg);
  }

  public static void errorWithTag(String tag, String msg) {
    Log.e(TAG, "[" + tag + "] " + msg);
  }

  public static void debugWithTag(String tag, String msg) {
    Log.d(TAG, "[" + tag + "] " + msg);
  }
}
