/*
 * Reports a cancelled download to the task's callback as status 1 with the given error object on
 * the handler thread, then asks the queue to remove the task; if cancelTask already removed it, no
 * match is found and the removal does nothing.
 */
package app.net.task;

import com.vallavan.lib.leto.api.AbsModule;

import org.json.JSONObject;

public final class DownloadCancelRunnable implements Runnable{
    public final DownloadCallback downloadCallback;
    public final JSONObject jsonObject;

    public DownloadCancelRunnable(DownloadCallback downloadCallback, JSONObject jsonObject) {
        this.downloadCallback = downloadCallback;
        this.jsonObject = jsonObject;
    }


    @Override
    public void run() {
        downloadCallback.task.callback.onResult(AbsModule.packageResultData("downloadFile", 1, jsonObject));
        DownloadQueue.removeTask(downloadCallback.queue, downloadCallback.task.taskId);

    }
}
