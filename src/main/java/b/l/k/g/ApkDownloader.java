/*
 * Queues one URL with the system DownloadManager, names the file from the URL, the
 * Content-Disposition and the mime type, and reports that the download started.
 */
package b.l.k.g;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

/** Downloads a file that a web page offers into the public Downloads folder with the system DownloadManager. */
public class ApkDownloader {

    public interface DownloadCallback {
        void onDownloadStarted(String name, String url);
    }

    public static void download(Activity activity, String url, String contentDisposition,
                                String mimetype, DownloadCallback callback, String extra) {
        String name = URLUtil.guessFileName(url, contentDisposition, mimetype);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimetype);
        request.setTitle(name);
        if (extra != null) {
            request.setDescription(extra);
        }
        // The system notification stays up while downloading and is shown again on completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        if (callback != null) {
            // Called right after enqueue, before any bytes arrive; the download id that enqueue
            // returns is not kept.
            callback.onDownloadStarted(name, url);
        }
    }
}
