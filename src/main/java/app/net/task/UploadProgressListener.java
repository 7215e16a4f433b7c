/*
 * Forwards upload progress to the container as onUploadProgressUpdate events whose JSON holds
 * progress and byte counts; one instance serves the whole manager, so events carry no task id.
 */
package app.net.task;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.listener.IProgressListener;

import org.json.JSONObject;

public final class UploadProgressListener implements IProgressListener {
    public final UploadTaskManager owner;

    public UploadProgressListener(UploadTaskManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressUpdate(long progress, long totalBytesSent, long totalBytesExpectedToSend) {
        JSONObject data = new JSONObject();

        try {
            data.put("progress", progress);
            data.put("totalBytesSent", totalBytesSent);
            data.put("totalBytesExpectedToSend", totalBytesExpectedToSend);
        } catch (Exception e) {
            LetoTrace.w("Page", "upload failed, assemble exception message to json error!");
        }

        // Sent even if building the JSON failed, with only the fields put before the error.
        UploadTaskManager.getLetoContainer(this.owner).notifyServiceSubscribeHandler("onUploadProgressUpdate", data.toString(), 0);
    }

    @Override
    public final void abort() {
    }


}
