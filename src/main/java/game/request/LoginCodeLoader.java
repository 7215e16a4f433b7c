/*
 * Fills a LoginRequestBean with LoginManager's user id and user token and the given app id. It
 * sends the bean as Gson JSON under the parameter "data" to SdkApi.getCode, and passes the reply's
 * "code" or an error message to the listener.
 */
package game.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.pelnefen.game.base.bean.LoginRequestBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.login.LoginManager;

/** A login code of the player for a game, from the SDK server (as the user module's login asks it). */
public final class LoginCodeLoader {
    public interface LoginCodeListener {
        void onSuccess(String code);

        void onError(String error);
    }

    private LoginCodeLoader() {
    }

    public static void loadLoginCode(Context context, String appId, final LoginCodeListener listener) {
        LoginRequestBean bean = new LoginRequestBean();
        // The user id goes into the bean's mobile field.
        bean.setMobile(LoginManager.getUserId(context));
        bean.setUser_token(LoginManager.getUserToken(context));
        bean.setApp_id(appId);
        HttpParams params = new HttpParams();
        params.put("data", new Gson().toJson(bean));
        new RxVolley.Builder().url(SdkApi.getCode()).params(params).httpMethod(RxVolley.Method.POST)
                .callback(new HttpCallbackDecode<JsonObject>(context, null) {
                    @Override
                    public void onDataSuccess(JsonObject data) {
                        // A missing reply object and an object without a "code" key are both
                        // reported as "no code"; the listener is never checked for null.
                        if (data == null || !data.has("code")) {
                            listener.onError("no code");
                        } else {
                            // getAsString also turns a number into text, for example 1234 becomes
                            // "1234".
                            listener.onSuccess(data.get("code").getAsString());
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Only the server's message is passed on; its error code is dropped.
                        listener.onError(msg);
                    }
                }).doTask();
    }
}
