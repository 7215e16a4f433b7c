/*
 * OkHttp callback for one upload task that hands each outcome to the manager's handler as a
 * runnable: the body text and status code on success, a failure runnable on I/O errors, and an
 * error runnable on a null response.
 */
package app.net.task;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadCallback implements Callback {
    public final UploadTaskManager owner;
    public final RequestTaskInfo task;

    public UploadCallback(UploadTaskManager owner, RequestTaskInfo task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        UploadTaskManager.getHandler(this.owner).post(new UploadFailureRunnable(this));
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response != null) {
            String responseBody;
            try {
                // A failure while reading the body is handled like a network failure, reporting
                // code 1.
                responseBody = response.body().string();
            } catch (IOException e) {
                onFailure(call, e);
                return;
            }
            JSONObject data = new JSONObject();

            try {
                data.put("data", responseBody);
                data.put("statusCode", response.code());
            } catch (JSONException e) {
                // A failed put is only logged; the data posted then holds whatever fields were
                // set.
                e.printStackTrace();
            }

            UploadTaskManager.getHandler(this.owner).post(new UploadSuccessRunnable(this, data));
        } else {
            UploadTaskManager.getHandler(this.owner).post(new UploadErrorRunnable(this));
        }

    }
}
