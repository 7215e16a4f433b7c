/*
 * Delivers an onRequestTaskDone event with the removed task's JSON payload to the container, but
 * only while the manager's context is non-null and, cast to an Activity, not yet destroyed.
 */
package app.net.task;

import android.app.Activity;

import org.json.JSONObject;

public final class RequestDoneNotifier implements Runnable {
    public final RequestTaskManager owner;
    public final JSONObject data;

    public RequestDoneNotifier(RequestTaskManager owner, JSONObject data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        if (RequestTaskManager.getContext(this.owner) != null && !((Activity)RequestTaskManager.getContext(this.owner)).isDestroyed()) {
            RequestTaskManager.getLetoContainer(this.owner).notifyServiceSubscribeHandler("onRequestTaskDone", this.data.toString(), 0);
        }

    }
}
