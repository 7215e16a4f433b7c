/*
 * Handles the login response. On a transport failure it builds {"fail": message} and posts the
 * reply to the module handler through DeliverResultRunnable. A body with code 200 stores data.code
 * in the app config, where code2Session and getUserInfo read it, and replies status 0 with the
 * data object. Other codes reply status 1, and JSON errors reply status 1 with a "fail" entry.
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

public final class LoginCallback implements Callback {
    public final IApiCallback callback;
    public final String callbackId;
    public final UserModule userModule;

    public LoginCallback(UserModule userModule, IApiCallback callback, String callbackId) {
        super();
        this.userModule = userModule;
        this.callback = callback;
        this.callbackId = callbackId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        JSONObject result = new JSONObject();
        try {
            result.put("fail", e != null ? e.getMessage() : "login onFailure");
        }
        catch(Exception ignored) {
            LetoTrace.w("UserModule", "login failed, assemble exception message to json error!");
        }

        // Only the failure path goes through the handler; the replies in onResponse are sent
        // directly on the thread that runs this callback.
        UserModule.getHandler().post(new DeliverResultRunnable(this, result));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Declared outside the try so the catch can add "fail" to whatever was parsed before the
        // error. For example, if "data" was read but its "code" is missing, the reply keeps the
        // other fields of data.
        JSONObject data = null;
        try {
            String body = response.body().string();
            LetoTrace.d("Login", "resp: " + body);
            JSONObject json = new JSONObject(body);
            if(json.getInt("code") == 200) {
                data = json.getJSONObject("data");
                String code = data.getString("code");
                // The code is stored before the reply, so a script that calls code2Session or
                // getUserInfo as soon as login succeeds sends the new code.
                UserModule.getConfig(this.userModule).setCode(code);
                UserModule.replyLoginSucceeded(this.userModule, this.callback, this.callbackId, data);
            }
            else {
                UserModule.replyLoginFailed(this.userModule, this.callback, this.callbackId);
            }
        }
        catch(JSONException e) {
            // data is still null when the error came before "data" was read, for example from a
            // non-JSON body or a missing "code".
            if(data == null) {
                data = new JSONObject();
            }

            try {
                data.put("fail", e.getMessage());
            }
            catch(JSONException e1) {
                e1.printStackTrace();
            }

            UserModule.replyLoginFailedInfo(this.userModule, this.callback, this.callbackId, data);
            e.printStackTrace();
        }
    }
}
