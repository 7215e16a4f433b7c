/*
 * Short toasts use ConfigSingleton's instance as the context; showToast is only an alias of show.
 * Callers need a thread with a Looper, usually the main one.
 */
package app.core.common.helper;

import android.widget.Toast;

import com.lordarex.libmars.common.ConfigSingleton;

public class ToastUtil2 {

    /** A short toast on the application's context, so it needs no activity. */
    public static void show(String msg) {
        Toast.makeText(ConfigSingleton.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg) {
        show(msg);
    }
}
