/*
 * Reports a failed upload, a network error or unreadable body, to the task's callback as code 1,
 * then removes the task through the manager.
 */
package app.net.task;

import com.vallavan.lib.leto.api.AbsModule;

public final class UploadFailureRunnable implements Runnable {
    public final UploadCallback callback;

    public UploadFailureRunnable(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.task.callback.onResult(AbsModule.packageResultData("uploadFile", 1, null));
        UploadTaskManager.removeTask(this.callback.owner, this.callback.task.taskId);
    }
}
