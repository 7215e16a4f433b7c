/*
 * Sends one progress snapshot (percent, bytes written, bytes expected, taskId) to the container as
 * onDownloadProgressUpdate, skipping it once the queue's context is null or its Activity is
 * destroyed.
 */
package app.net.task;

import android.app.Activity;

import org.json.JSONObject;

public final class ProgressRunnable implements Runnable{
    public final DownloadCallback downloadCallback;
    public final JSONObject progressJson;

    public ProgressRunnable(DownloadCallback downloadCallback, JSONObject progressJson) {
        this.downloadCallback = downloadCallback;
        this.progressJson = progressJson;
    }

    @Override
    public void run() {
        if (DownloadQueue.getContext(downloadCallback.queue) != null && !((Activity) DownloadQueue.getContext(downloadCallback.queue)).isDestroyed()) {
            DownloadQueue.getContainer(downloadCallback.queue).notifyServiceSubscribeHandler("onDownloadProgressUpdate", progressJson.toString(), 0);
        }
    }
}
