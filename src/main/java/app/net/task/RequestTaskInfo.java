/*
 * Plain holder for one HTTP request's inputs, its result callback and its OkHttp call; every field
 * is public and mutable.
 */
package app.net.task;

import com.vallavan.lib.leto.interfaces.IApiCallback;

import okhttp3.Call;

import org.json.JSONObject;

public final class RequestTaskInfo
{
    public int taskId;
    public String url;
    public JSONObject header;
    public JSONObject data;
    public String method;
    public String responseType;
    public IApiCallback callback;
    public Call call;
}
