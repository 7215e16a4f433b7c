/*
 * Carries one progress value from a download callback to the dialog, applying it through
 * applyProgress when the main-thread handler runs it.
 */
package app.dialog;

public final class ProgressRunnable implements Runnable {
    public final DownloadProgressDialog dialog;
    public final int progress;

    public ProgressRunnable(DownloadProgressDialog dialog, int progress) {
        this.dialog = dialog;
        this.progress = progress;
    }

    @Override
    public void run() {
        DownloadProgressDialog.applyProgress(dialog, progress);
    }
}
