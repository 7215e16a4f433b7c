/*
 * Forwards the response-header JSON to the container as onDownloadHeadersReceived, but only while
 * the queue's context is non-null and, cast to an Activity, not destroyed; the cast means that
 * context must be an Activity.
 */
package app.net.task;

import android.app.Activity;

import org.json.JSONObject;

public final class HeadersReceivedRunnable implements Runnable{
    public final DownloadCallback downloadCallback;
    public final JSONObject jsonObject;

    public HeadersReceivedRunnable(DownloadCallback downloadCallback, JSONObject jsonObject) {
        this.downloadCallback = downloadCallback;
        this.jsonObject = jsonObject;
    }

    @Override
    public void run() {
        if (DownloadQueue.getContext(downloadCallback.queue) != null && !((Activity) DownloadQueue.getContext(downloadCallback.queue)).isDestroyed()) {
            DownloadQueue.getContainer(downloadCallback.queue).notifyServiceSubscribeHandler("onDownloadHeadersReceived", jsonObject.toString(), 0);
        }
    }
}
