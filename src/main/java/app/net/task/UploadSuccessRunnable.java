/*
 * Passes the response text and status code to the task's callback as an uploadFile result with
 * code 0, then removes the task through the manager, which posts the done event.
 */
package app.net.task;

import com.vallavan.lib.leto.api.AbsModule;

import org.json.JSONObject;

public final class UploadSuccessRunnable implements Runnable {
    public final UploadCallback callback;
    public final JSONObject data;

    public UploadSuccessRunnable(UploadCallback callback, JSONObject data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final void run() {
        this.callback.task.callback.onResult(AbsModule.packageResultData("uploadFile", 0, this.data));
        UploadTaskManager.removeTask(this.callback.owner, this.callback.task.taskId);
    }
}
