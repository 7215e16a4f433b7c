package com.pelnefen.game.base.util;

import android.content.Context;

import app.dialog.DownloadProgressDialog;

import com.pelnefen.game.base.listener.IDownloadListener;

/**
 * The SDK's dialogs that outlive their caller: the download progress dialog of a game package.
 */
public final class DialogUtil {
    private static DownloadProgressDialog downloadProgressDialog;

    private DialogUtil() {
    }

    public static DownloadProgressDialog showDownloadProgressDialog(Context context, IDownloadListener listener) {
        dismissDownloadProgressDialog();
        downloadProgressDialog = new DownloadProgressDialog(context);
        downloadProgressDialog.setDownloadListener(listener);
        downloadProgressDialog.show();
        return downloadProgressDialog;
    }

    public static DownloadProgressDialog getDialogProgressDialog() {
        return downloadProgressDialog;
    }

    public static void dismissDownloadProgressDialog() {
        if (downloadProgressDialog != null) {
            try {
                downloadProgressDialog.dismiss();
            } catch (Exception e) {
            }
            downloadProgressDialog = null;
        }
    }
}
