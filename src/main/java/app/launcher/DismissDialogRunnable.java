/*
 * GameDownloader posts this to the main-thread Handler to close the download progress dialog
 * through DialogUtil.
 */
package app.launcher;

import com.pelnefen.game.base.util.DialogUtil;

public final class DismissDialogRunnable implements Runnable {
    public DismissDialogRunnable() {
    }

    @Override
    public final void run() {
        DialogUtil.dismissDownloadProgressDialog();
    }
}
