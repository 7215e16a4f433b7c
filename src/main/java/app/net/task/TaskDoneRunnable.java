/*
 * Tells the container a task has left the download queue by sending onDownloadTaskDone with its
 * taskId, unless the queue's context is null or its Activity is destroyed.
 */
package app.net.task;

import android.app.Activity;

import org.json.JSONObject;

public final class TaskDoneRunnable implements Runnable{
    public final DownloadQueue downloadQueue;
    public final JSONObject petail;

    public TaskDoneRunnable(DownloadQueue downloadQueue, JSONObject petail) {
        this.downloadQueue = downloadQueue;
        this.petail = petail;
    }

    @Override
    public void run() {
        if (DownloadQueue.getContext(downloadQueue) != null && !((Activity) DownloadQueue.getContext(downloadQueue)).isDestroyed()) {
            DownloadQueue.getContainer(downloadQueue).notifyServiceSubscribeHandler("onDownloadTaskDone", petail.toString(), 0);
        }
    }
}
