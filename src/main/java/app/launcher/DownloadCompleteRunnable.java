/*
 * DownloadCallback posts this to the main looper once a 200 response has been handled, whether the
 * download succeeded or failed. It dismisses the download progress dialog.
 */
package app.launcher;

import com.pelnefen.game.base.util.DialogUtil;

public final class DownloadCompleteRunnable implements Runnable {
    public final DownloadCallback callback;

    public DownloadCompleteRunnable(DownloadCallback downloadCallback) {
        this.callback = downloadCallback;
    }

    @Override
    public final void run() {
        DialogUtil.dismissDownloadProgressDialog();
    }
}
