package app.net.task;

import com.vallavan.lib.leto.api.AbsModule;

import org.json.JSONObject;

/**
 * Reports a network failure as status 1 on the handler thread, then removes the task, which frees
 * its slot.
 */
public final class DownloadExceptionRunnable implements  Runnable{
    public final DownloadCallback downloadCallback;
    public final JSONObject jsonObject;

    public DownloadExceptionRunnable(DownloadCallback downloadCallback, JSONObject jsonObject) {
        this.downloadCallback = downloadCallback;
        this.jsonObject = jsonObject;
    }

    @Override
    public void run() {
        downloadCallback.task.callback.onResult(AbsModule.packageResultData("downloadFile", 1, jsonObject));
        DownloadQueue.removeTask(downloadCallback.queue, downloadCallback.task.taskId);
    }
}
