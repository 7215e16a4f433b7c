/*
 * Starts a file download through ApkDownloader. When needHint is true, it first shows a dialog
 * naming the guessed file and downloads only if the user confirms.
 */
package app.lib.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.URLUtil;

import b.l.k.g.ApkDownloader;

/**
 * Downloads the file a web ad offers (through {@link ApkDownloader}); with a hint the user is asked
 * first.
 */
public final class DownloadHelper {
    private DownloadHelper() {
    }

    /**
     * Lets callers pass an ApkDownloader callback under this class's own name.
     */
    public interface DownloadListener extends ApkDownloader.DownloadCallback {
    }

    public static void download(final Activity activity, final String url, final String contentDisposition,
                                final String mimetype, final DownloadListener listener, boolean needHint) {
        if (!needHint) {
            // Both paths pass null as the last argument, so the direct and confirmed downloads are
            // identical.
            ApkDownloader.download(activity, url, contentDisposition, mimetype, listener, null);
            return;
        }
        // The file name comes from URLUtil.guessFileName, using the url, the content disposition
        // and the MIME type. The negative button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage("下载 " + URLUtil.guessFileName(url, contentDisposition, mimetype) + "？")
                .setPositiveButton("下载", (dialog, which) ->
                        ApkDownloader.download(activity, url, contentDisposition, mimetype, listener, null))
                .setNegativeButton("取消", null)
                .show();
    }
}
