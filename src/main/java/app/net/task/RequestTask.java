/*
 * Mutable record for one queued HTTP request, filled by the caller and read by RequestTaskManager.
 */
package app.net.task;

import com.vallavan.lib.leto.interfaces.IApiCallback;

import okhttp3.Call;

import org.json.JSONObject;

public final class RequestTask {
    public int taskId;
    public String url;
    public String method;
    public JSONObject headers;
    public JSONObject options;
    public Object data;
    public boolean base64;
    public String apiName;
    public IApiCallback callback;
    /**
     * Set once the request is enqueued; non-null means the task holds a running slot.
     */
    public Call call;
}
