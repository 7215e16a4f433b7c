/*
 * OkHttp callback for the checkSession request; every reply goes through UserModule's static
 * helpers, with callbackId used as the event name. A transport failure replies status 1 carrying
 * the exception message. A body with code 200 and status 1 replies status 0. Code 200 with any
 * other status, or any other code, replies status 1 with no data. A body that is not JSON, or
 * lacks "code" or "status", also replies status 1.
 */
package app.module.user;

import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.trace.LetoTrace;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class CheckSessionCallback implements Callback {
    public final IApiCallback callback;
    public final String callbackId;
    public final UserModule userModule;

    public CheckSessionCallback(UserModule userModule, IApiCallback callback, String callbackId) {
        super();
        this.userModule = userModule;
        this.callback = callback;
        this.callbackId = callbackId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        JSONObject result = new JSONObject();
        try {
            // When OkHttp passes no exception, a fixed message is put under "exception" instead.
            result.put("exception", e != null ? e.getMessage() : "checkSession onFailure");
        }
        catch(Exception ignored) {
            LetoTrace.w("UserModule", "checkSession failed, assemble exception message to json error!");
        }

        UserModule.replyCheckSessionFailed(this.userModule, this.callback, this.callbackId, result);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // body().string() consumes the response body, so it can be read only once.
            String body = response.body().string();
            StringBuilder message = new StringBuilder();
            message.append("resp: ");
            message.append(body);
            LetoTrace.d("Login", message.toString());
            JSONObject json = new JSONObject(body);
            // getInt throws JSONException if the key is missing or not a number. That lands in the
            // parse-error reply, not the rejected one.
            if(json.getInt("code") == 200) {
                if(json.getInt("status") == 1) {
                    UserModule.replyCheckSessionValid(this.userModule, this.callback, this.callbackId);
                    return;
                }

                UserModule.replyCheckSessionInvalid(this.userModule, this.callback, this.callbackId);
                return;
            }

            UserModule.replyCheckSessionRejected(this.userModule, this.callback, this.callbackId);
        }
        catch(JSONException e) {
            UserModule.replyCheckSessionParseError(this.userModule, this.callback, this.callbackId);
            e.printStackTrace();
        }
    }
}
