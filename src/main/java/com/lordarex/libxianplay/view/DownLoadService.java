/*
 * Downloads a task APK in the background. startActionFoo packs the URL into an Intent for this
 * IntentService; onHandleIntent runs on the service's worker thread, derives a file name from the
 * URL and hands the download to the system DownloadManager. The DownloadManager carries on after
 * the service stops and shows a notification when the download is done.
 */
package com.lordarex.libxianplay.view;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

/** Downloads a task's APK into the 51xianwan folder of the public Download folder with the system DownloadManager. */
public class DownLoadService extends IntentService {
    private static final String ACTION_FOO = "com.lordarex.libxianplay.action.DOWNLOAD";
    private static final String EXTRA_URL = "url";

    public DownLoadService() {
        super("DownLoadService");
    }

    public static void startActionFoo(Context context, String url) {
        Intent intent = new Intent(context, DownLoadService.class);
        intent.setAction(ACTION_FOO);
        intent.putExtra(EXTRA_URL, url);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Ignores a null Intent and any action other than the one startActionFoo sets.
        if (intent == null || !ACTION_FOO.equals(intent.getAction())) {
            return;
        }
        String url = intent.getStringExtra(EXTRA_URL);
        // The name is the text after the last slash; with no slash at all lastIndexOf gives -1, so
        // the whole URL becomes the name.
        String name = url.substring(url.lastIndexOf('/') + 1);
        // named as the page's InstallAPP names it, where the page then looks for it
        if (!name.contains(".apk")) {
            // A name without .apk keeps at most its last 10 characters: a 15-character segment
            // abcdefghijklmno becomes fghijklmno.apk, while a 6-character one keeps all 6 and
            // gains .apk. A name with .apk anywhere in it, even before a query part, is kept
            // whole.
            name = (name.length() > 10 ? name.substring(name.length() - 10) : name) + ".apk";
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(name);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Requests that derive the same name target the same path in this folder.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "51xianwan/" + name);
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
    }
}
