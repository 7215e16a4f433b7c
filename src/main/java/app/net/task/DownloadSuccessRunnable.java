/*
 * Reports a finished download on the handler thread as status 0, giving the server's status code
 * and the task's unresolved path key as tempFilePath, then removes the task from the queue so its
 * slot can go to the next pending download.
 */
package app.net.task;

import com.vallavan.lib.leto.api.AbsModule;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadSuccessRunnable implements Runnable {
    public final DownloadCallback downloadCallback;
    public final int statusCode;

    public DownloadSuccessRunnable(DownloadCallback downloadCallback, int statusCode) {
        this.downloadCallback = downloadCallback;
        this.statusCode = statusCode;
    }

    @Override
    public void run() {
        JSONObject resultData = new JSONObject();

        try {

            resultData.put("statusCode", statusCode);
            resultData.put("tempFilePath", downloadCallback.filePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        downloadCallback.task.callback.onResult(AbsModule.packageResultData("downloadFile", 0, resultData));
        DownloadQueue.removeTask(downloadCallback.queue, downloadCallback.task.taskId);
    }
}
