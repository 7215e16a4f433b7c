/*
 * Handles a package broadcast. It strips the package: prefix from the intent data, and when the
 * package matches a waiting task in the shared config singleton, it logs the install and then
 * removes that pending task.
 */
package com.lordarex.dorvivo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.account.guard.EventLogger;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

/**
 * Hears app installs while the homepage is open: an install that an app task was waiting for is
 * reported and leaves the pending list.
 */
public class DorvivoAPKInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getDataString();
        if (data == null) {
            return;
        }
        // For example, "package:com.a.b" loses its first 8 characters to give "com.a.b"; data
        // without the prefix is used whole.
        String packageName = data.startsWith("package:") ? data.substring(8) : data;
        DorvivoConfigSingleton app = DorvivoConfigSingleton.getDorvivoInstance();
        AppTask task = app.findTaskByPackage(packageName);
        if (task == null) {
            return;
        }
        EventLogger.logAppInstalled(context, packageName);
        app.removePendingTask(packageName);
    }
}
