/*
 * Handles the code2Session response. With code 200 it reads data.session_key, saves it to shared
 * preferences under a key built from the app id, sets it as the config's user token, and replies
 * status 0 with {"session_key": key}. Other codes, transport failures and JSON errors reply status
 * 1 with no data.
 */
package app.module.user;

import app.whitelist.SharedPrefsUtil;

import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.trace.LetoTrace;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionCallback implements Callback {
    public final IApiCallback callback;
    public final String callbackId;
    public final UserModule userModule;

    public SessionCallback(UserModule userModule, IApiCallback callback, String callbackId) {
        super();
        this.userModule = userModule;
        this.callback = callback;
        this.callbackId = callbackId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        JSONObject result = new JSONObject();
        try {
            result.put("exception", e != null ? e.getMessage() : "checkSession onFailure");
            // Replies status 1 with no data. The JSON built above is not passed along.
            UserModule.replySessionFailed(this.userModule, this.callback, this.callbackId);
        }
        catch(Exception ignored) {
            LetoTrace.w("UserModule", "checkSession failed, assemble exception message to json error!");
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            String body = response.body().string();
            LetoTrace.d("Login", "resp received");
            JSONObject json = new JSONObject(body);
            if(json.getInt("code") == 200) {
                // A missing "data" or "session_key" throws JSONException before anything is
                // stored, and the catch sends the parse-error reply.
                String sessionKey = json.getJSONObject("data").getString("session_key");
                // Stored in the "leto" preferences under "leto_" + appId + "_session_key", so each
                // app id keeps its own session key.
                SharedPrefsUtil.putValue(UserModule.getSessionContext(this.userModule), "leto", "leto_" + UserModule.getConfig(this.userModule).getAppId() + "_session_key", sessionKey);
                JSONObject result = new JSONObject();
                result.put("session_key", sessionKey);
                // Keeps the in-memory config token equal to the value just saved.
                UserModule.getConfig(this.userModule).setUserToken(sessionKey);
                UserModule.replySessionSucceeded(this.userModule, this.callback, this.callbackId, result);
            }
            else {
                UserModule.replySessionRejected(this.userModule, this.callback, this.callbackId);
            }
        }
        catch(JSONException e) {
            e.printStackTrace();
            UserModule.replySessionParseError(this.userModule, this.callback, this.callbackId);
        }
    }
}
