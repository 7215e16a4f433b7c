/*
 * Delivers an onUploadTaskDone event with the removed task's payload to the container, skipped
 * when the context is null or, cast to an Activity, already destroyed.
 */
package app.net.task;

import android.app.Activity;

import org.json.JSONObject;

public final class UploadDoneNotifier implements Runnable {
    public final UploadTaskManager owner;
    public final JSONObject data;

    public UploadDoneNotifier(UploadTaskManager owner, JSONObject data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        if (UploadTaskManager.getContext(this.owner) != null && !((Activity)UploadTaskManager.getContext(this.owner)).isDestroyed()) {
            UploadTaskManager.getLetoContainer(this.owner).notifyServiceSubscribeHandler("onUploadTaskDone", this.data.toString(), 0);
        }

    }
}
