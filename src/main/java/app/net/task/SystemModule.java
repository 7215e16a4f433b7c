/*
 * Serves the UploadTask_create and UploadTask_abort calls from the container by forwarding them to
 * one UploadTaskManager, which the constructor wires to the module's context, shared handler and
 * config. create parses the JSON params into a RequestTaskInfo and queues it; abort cancels by
 * task id and answers at once.
 */
package app.net.task;

import android.content.Context;
import android.util.Log;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;

import org.json.JSONObject;

@LetoApi(names = {"UploadTask_create", "UploadTask_abort"})
public final class SystemModule extends AbsModule {
    public UploadTaskManager uploadManager;

    public SystemModule(Context context, AppConfig config) {
        super(context);
        this.uploadManager = new UploadTaskManager();
        this.uploadManager.setContext(context);
        this.uploadManager.setHandler(HANDLER);
        this.uploadManager.setConfig(config);
    }


    public final void create(String apiName, String params, IApiCallback callback) {
        // If params fail to parse these defaults stay, and the empty url makes the manager reject
        // the task with code 1.
        String filePath = null, url = "", name = "";
        org.json.JSONObject header = null, formData = null, json = null;
        int taskId = 0;

        try {
            json = new org.json.JSONObject(params);
            url = json.optString("url");
            name = json.optString("name");
            header = json.optJSONObject("header");
            formData = json.optJSONObject("formData");
            filePath = json.optString("filePath");
            taskId = json.optInt("taskId");
        } catch (Exception e) {
            Log.w("Page", "uploadFile parse params exception", e);
        }

        RequestTaskInfo task = new RequestTaskInfo();
        task.taskId = taskId;
        task.url = url;
        // RequestTaskInfo fields are reused: responseType carries the form field name and method
        // the local file path, as UploadTaskManager reads them.
        task.responseType = name;
        task.method = filePath;
        task.header = header;
        task.data = formData;
        task.callback = callback;
        uploadManager.addTask(task);
    }

    public final void abort(String apiName, String params, IApiCallback callback) {
        int taskId = 0;
        try {
            // A parse failure leaves taskId 0, so the cancel targets task 0.
            taskId = new JSONObject(params).optInt("taskId");
        } catch (Exception e) {
            Log.w("JsApi", "UploadTask_abort parse params exception", e);
        }

        this.uploadManager.cancelTask(taskId);
        // Success is reported whether or not a task with that id was found.
        callback.onResult(packageResultData(apiName, 0, (JSONObject) null));
    }

    @Override
    public final void onDestroy() {
        HANDLER.removeCallbacksAndMessages(this);
        this.uploadManager = null;
    }


}
