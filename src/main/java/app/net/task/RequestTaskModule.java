/*
 * Exposes RequestTask_create and RequestTask_abort by packing parsed JSON parameters into a
 * RequestTask and handing it to the RequestTaskManager singleton. Each new module points that
 * singleton at its own context and HANDLER, so the module constructed last is the one it uses.
 */
package app.net.task;

import android.content.Context;
import android.util.Log;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.interfaces.IApiCallback;

import org.json.JSONObject;

@LetoApi(names = {"RequestTask_create",
        "RequestTask_abort"
})
public final class RequestTaskModule extends AbsModule {

    public RequestTaskModule(Context context) {
        super(context);
        RequestTaskManager.getInstance().setContext(context);
        RequestTaskManager.getInstance().setHandler(HANDLER);
    }

    public final void create(String jsonObject, String params, IApiCallback callback) {
        String url = "";
        String method = "";
        String responseType = "text";
        JSONObject headers = null;
        Object data = null;
        int taskId = 0;
        boolean base64 = false;
        JSONObject letoOpts = null;

        try {
            // On a parse failure the defaults above stay, such as responseType "text" and taskId
            // 0, and the task is still added.
            JSONObject jsonParams = new JSONObject(params);
            url = jsonParams.optString("url");
            method = jsonParams.optString("method");
            headers = jsonParams.optJSONObject("header");
            responseType = jsonParams.optString("responseType", "text");// 默认是text
            // opt keeps data as whatever JSON type was sent, a string, object or array, or null
            // when absent.
            data = jsonParams.opt("data");
            taskId = jsonParams.optInt("taskId");
            base64 = jsonParams.optBoolean("base64", false);
            letoOpts = jsonParams.optJSONObject("letoOpts");
        } catch(Exception e) {
            Log.w("JsApi", "parse params exception", e);
        }

        RequestTask taskInfo = new RequestTask();
        taskInfo.taskId = taskId;
        taskInfo.url = url;
        taskInfo.method = method;
        taskInfo.data = data;
        taskInfo.headers = headers;
        taskInfo.base64 = base64;
        // The response type is stored in the task's apiName field.
        taskInfo.apiName = responseType;
        taskInfo.callback = callback;
        taskInfo.options = letoOpts;
        RequestTaskManager.getInstance().addTask(taskInfo);
    }

    public final void abort(String jsonObject, String params, IApiCallback callback) {
        int taskId = 0;
        try {
            JSONObject jsonParams = new JSONObject(params);
            taskId = jsonParams.optInt("taskId");
        } catch (Exception e) {
            Log.w("JsApi", "UploadTask_abort parse params exception", e);
        }
        // The caller always gets status 0, whatever the manager's cancelTask finds.
        RequestTaskManager.getInstance().cancelTask(taskId);
        callback.onResult(packageResultData(jsonObject, 0, null));
    }
}
