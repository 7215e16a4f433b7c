/*
 * Keeps at most one loading dialog and one download progress dialog in static fields, so any
 * caller can later check or dismiss them without holding a reference. Each show first dismisses
 * the dialog of its kind already held, then creates, shows and stores a new one. Each dismiss
 * clears its field, so a later isShowing() or getter sees no dialog.
 */
package com.pelnefen.game.base.util;

import android.content.Context;
import android.widget.TextView;

import app.dialog.DownloadProgressDialog;
import app.ui.dialog.LoadingDialog;

import com.pelnefen.game.base.listener.IDownloadListener;

/**
 * The SDK's dialogs that outlive their caller: the download progress dialog of a game package.
 */
public final class DialogUtil {
    private static DownloadProgressDialog downloadProgressDialog;
    private static LoadingDialog loadingDialog;

    private DialogUtil() {
    }

    /** Shows the loading dialog with a message, in place of one already shown. */
    public static void showDialog(Context context, String msg) {
        dismissDialog();
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // The message view is found by name in the host's resources; if the lookup finds nothing,
        // the text stays as the layout has it.
        TextView message = loadingDialog.findViewById(MResource.getIdByName(context, "R.id.loading_message"));
        if (message != null) {
            message.setText(msg);
        }
    }

    /** Shows the loading dialog; back closes it only when cancelable. */
    public static void showDialog(Context context, String msg, boolean cancelable) {
        showDialog(context, msg);
        // This is set after show(), on the dialog that the call above just stored.
        loadingDialog.setCancelable(cancelable);
    }

    public static boolean isShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public static void dismissDialog() {
        if (loadingDialog != null) {
            try {
                // dismiss() can throw when the dialog's window is already gone; the error is
                // ignored and the field is still cleared.
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
            loadingDialog = null;
        }
    }

    public static DownloadProgressDialog showDownloadProgressDialog(Context context, IDownloadListener listener) {
        dismissDownloadProgressDialog();
        downloadProgressDialog = new DownloadProgressDialog(context);
        // The listener is attached before show(), so it is in place before the dialog appears.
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
