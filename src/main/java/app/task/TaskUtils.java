/*
 * Reads per-task state from one private preferences file, keyed by task id, plus one global flag;
 * nothing here writes to the file.
 */
package app.task;

import android.content.Context;
import android.content.SharedPreferences;

import app.pay.share.AppInstallUtils;

import com.lordarex.apptask.data.AppTask;

/**
 * A task's state on the device: done, or when its app was first opened (its activation then runs
 * for the task's activateSeconds); and the auto-block setting of the red-packet list.
 */
public final class TaskUtils {
    private static final String PREFS = "app_tasks";

    private TaskUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isTaskCompleted(Context context, AppTask task) {
        // The key is "completed_" plus the task id; no entry means the task is not done.
        return prefs(context).getBoolean("completed_" + task.id, false);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return AppInstallUtils.isInstalled(context, packageName);
    }

    /** The seconds of activation still to run; all of them before the app was first opened. */
    public static long getRemainingActivateSeconds(Context context, AppTask task) {
        long openedOn = prefs(context).getLong("opened_" + task.id, 0L);
        // A stored 0, or no entry at all, means the app was never opened.
        if (openedOn == 0L) {
            return task.activateSeconds;
        }
        // Elapsed milliseconds are truncated to seconds, and the result can go below zero: 60
        // activation seconds with the app opened 90 s ago gives -30.
        return task.activateSeconds - (System.currentTimeMillis() - openedOn) / 1000;
    }

    public static boolean isAutoBlockAppsOn(Context context) {
        return prefs(context).getBoolean("auto_block_apps", false);
    }
}
