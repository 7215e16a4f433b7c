/*
 * Handles the getUserInfo response. With code 200 it saves the data object to the file
 * "GAME_USER_INFO" and replies status 0 with it. Other codes fall back to the last saved copy,
 * sent with status 1, or reply status 1 with no data when there is none. A transport failure
 * replies status 1 with the exception message, and JSON errors reply status 1 with no data.
 */
package app.module.user;

import android.text.TextUtils;

import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.util.LetoFileUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoCallback implements Callback {
    public final IApiCallback callback;
    public final String callbackId;
    public final UserModule userModule;

    public UserInfoCallback(UserModule userModule, IApiCallback callback, String callbackId) {
        super();
        this.userModule = userModule;
        this.callback = callback;
        this.callbackId = callbackId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        JSONObject result = new JSONObject();
        try {
            result.put("exception", e != null ? e.getMessage() : "getUserInfo onFailure");
        }
        catch(Exception ignored) {
            LetoTrace.w("UserModule", "getUserInfo failed, assemble exception message to json error!");
        }

        UserModule.replyUserInfoFailedInfo(this.userModule, this.callback, this.callbackId, result);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            String body = response.body().string();
            StringBuilder message = new StringBuilder();
            message.append("=====resp:=======");
            message.append(body);
            LetoTrace.d("Login", message.toString());
            JSONObject json = new JSONObject(body);
            if(json.getInt("code") == 200) {
                JSONObject data = json.getJSONObject("data");
                // Saving before the reply means a later non-200 answer can fall back to this
                // latest successful data.
                LetoFileUtil.saveJson(UserModule.getAppContext(this.userModule), data.toString(), "GAME_USER_INFO");
                UserModule.replyUserInfoSucceeded(this.userModule, this.callback, this.callbackId, data);
                return;
            }

            // Fall back to the last saved user info
            String cached = LetoFileUtil.loadStringFromFile(UserModule.getStorageContext(this.userModule), "GAME_USER_INFO");
            // A missing or empty file skips to the plain failure reply.
            if(!TextUtils.isEmpty(cached)) {
                // A corrupt saved file throws JSONException here and ends in the parse-error
                // reply.
                JSONObject cachedData = new JSONObject(cached);
                // Saved data is still sent with status 1, so the script sees a failure status that
                // carries usable user info.
                UserModule.replyUserInfoCached(this.userModule, this.callback, this.callbackId, cachedData);
                return;
            }

            UserModule.replyUserInfoFailed(this.userModule, this.callback, this.callbackId);
        }
        catch(JSONException e) {
            UserModule.replyUserInfoParseError(this.userModule, this.callback, this.callbackId);
            e.printStackTrace();
        }
    }
}
