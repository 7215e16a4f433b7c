/*
 * An OkHttp callback that turns a response into a JSON object for the task's manager. onResponse
 * records the status code, every header by name, and the body. The body is stored as text, or as
 * base64 without line breaks for responseType arraybuffer. A success runnable then goes to the
 * manager's handler. onFailure posts a failure runnable holding the exception message under
 * errMsg.
 */
package app.net.task;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer of one RequestTask: statusCode, header and data (text, or base64 for responseType
 * "arraybuffer"), posted to the manager's handler; a failed call reports its message.
 */
public final class RequestCallback implements Callback {
    public final RequestTaskManager manager;
    public final RequestTask task;
    public final String responseType;

    public RequestCallback(RequestTaskManager manager, RequestTask task, String responseType) {
        this.manager = manager;
        this.task = task;
        this.responseType = responseType;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        JSONObject data = new JSONObject();
        try {
            data.put("errMsg", e.getMessage());
        } catch (JSONException ignored) {
        }
        RequestTaskManager.getHandler(manager).post(new RequestFailureRunnable(this, data));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        JSONObject data = new JSONObject();
        try {
            data.put("statusCode", response.code());
            JSONObject header = new JSONObject();
            // response.header returns the last value for a name, so a header sent several times
            // keeps only one value.
            for (String name : response.headers().names()) {
                header.put(name, response.header(name));
            }
            data.put("header", header);
            // The body can be read only once; each branch reads it a single time.
            if ("arraybuffer".equals(responseType)) {
                data.put("data", Base64.encodeToString(response.body().bytes(), Base64.NO_WRAP));
            } else {
                data.put("data", response.body().string());
            }
        } catch (JSONException ignored) {
        } catch (IOException e) {
            // A body read failure is reported as a failure, and the return stops a success from
            // also being posted.
            onFailure(call, e);
            return;
        }
        RequestTaskManager.getHandler(manager).post(new RequestSuccessRunnable(this, data));
    }
}
