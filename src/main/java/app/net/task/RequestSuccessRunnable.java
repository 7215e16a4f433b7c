/*
 * Reports a successful request to the task's API callback as a request result with code 0 and the
 * given data, then removes the task through the manager, which starts waiting work and posts the
 * done event.
 */
package app.net.task;

import com.vallavan.lib.leto.api.AbsModule;

import org.json.JSONObject;

public final class RequestSuccessRunnable implements Runnable {
    public final RequestCallback owner;
    public final JSONObject data;

    public RequestSuccessRunnable(RequestCallback owner, JSONObject data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        this.owner.task.callback.onResult(AbsModule.packageResultData("request", 0, data));
        RequestTaskManager.removeTask(this.owner.manager, this.owner.task.taskId);
    }
}
