/*
 * Exposes DownloadTask_create and DownloadTask_abort by turning their JSON parameters into
 * DownloadTaskInfo objects for one DownloadQueue per module. The constructor gives that queue its
 * context, the module's HANDLER and the config before any task can arrive. Results reach the
 * caller's callback later through the queue.
 */
package app.net.task;

import android.content.Context;
import android.util.Log;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;

import org.json.JSONObject;

@LetoApi(names = {"DownloadTask_create",
        "DownloadTask_abort"
})
public final class DownloadTaskModule extends AbsModule
{
    public DownloadQueue queue;

    public DownloadTaskModule(Context context, AppConfig config)
    {
        super(context);
        queue = new DownloadQueue();
        queue.setContext(context);
        queue.setHandler(HANDLER);
        queue.setConfig(config);
    }

    @Override
    public final void onDestroy()
    {
        // Removes only handler callbacks and messages whose token is this module.
        HANDLER.removeCallbacksAndMessages(this);
        queue = null;
    }

    public final void create(String jsonObject, String params, IApiCallback callback)
    {
        String url = "";
        String filePath = null;
        JSONObject headers = null;
        int taskId = 0;

        try
        {
            // If the params fail to parse, the defaults stay and the task is still enqueued; its
            // empty URL makes the queue answer status 1.
            JSONObject jsonParams = new JSONObject(params);
            url = jsonParams.optString("url");
            headers = jsonParams.optJSONObject("header");
            // optString gives an empty string when filePath is absent, which the queue replaces
            // with a generated path.
            filePath = jsonParams.optString("filePath");
            taskId = jsonParams.optInt("taskId");
        }
        catch (Exception e)
        {
            Log.w("Page", "downloadFile parse params exception", e);
        }

        DownloadTaskInfo taskInfo = new DownloadTaskInfo();
        taskInfo.taskId = taskId;
        taskInfo.url = url;
        taskInfo.filePath = filePath;
        taskInfo.header = headers;
        taskInfo.callback = callback;
        queue.enqueue(taskInfo);
    }

    public final void abort(String jsonObject, String params, IApiCallback callback)
    {
        int taskId = 0;
        try
        {
            JSONObject jsonParams = new JSONObject(params);
            taskId = jsonParams.optInt("taskId");
        }
        catch (Exception e)
        {
            Log.w("JsApi", "DownloadTask_abort parse params exception", e);
        }
        // A taskId that matches nothing, including 0 after a parse failure, changes nothing, yet
        // the caller is still told status 0.
        queue.cancelTask(taskId);
        callback.onResult(packageResultData(jsonObject, 0, null));
    }
}
