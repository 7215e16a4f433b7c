/*
 * Mutable state for one download: request inputs from the module, the OkHttp call once started,
 * and byte counters DownloadCallback updates while streaming.
 */
package app.net.task;

import com.vallavan.lib.leto.interfaces.IApiCallback;

import okhttp3.Call;

import org.json.JSONObject;

public final class DownloadTaskInfo
{
    public int taskId;
    public String url;
    public JSONObject header;
    public String filePath;
    public IApiCallback callback;
    public Call call;

    public long bytesWritten;
    public long bytesExpected;
    public long progress;
}
