/*
 * Reuses one Toast for every message, so a new message replaces the text of the visible toast
 * instead of queuing a second toast.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class ToastUtils {
  private static Toast toast = null;

  @SuppressLint("ShowToast")
  private static Toast getToast(Context context) {
    // A null context returns the cached toast, which may still be null; in that case the message
    // is only logged.
    if (context == null) return toast;
    if (toast == null) {
      synchronized (ToastUtils.class) {
        if (toast == null) {
          // Built from the application context, so the cached toast does not keep an activity
          // alive.
          toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
      }
    }
    return toast;
  }

  public static void show(Context context, String msg) {
    showWithDuration(context, msg, Toast.LENGTH_SHORT);
  }

  public static void showWithDuration(Context context, String msg, int duration) {
    Toast t = getToast(context);
    if (t != null) {
      t.setDuration(duration);
      // A null message is shown as "null".
      t.setText(String.valueOf(msg));
      t.show();
    } else {
      Log.i("TToast", "toast msg: " + msg);
    }
  }
}
