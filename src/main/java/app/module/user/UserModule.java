/*
 * Implements the script-facing user API: login, session check and refresh, user info, property
 * lookup, record-audio authorization and exit. The network calls share one pattern: a request bean
 * is serialized with Gson, attached as the "data" query parameter of a GET request, and queued
 * with OkHttp. A separate callback class answers later through the static helpers at the end of
 * this class. Those helpers wrap handlerCallBackResult, with status 0 meaning success and 1
 * meaning failure. Login saves a code in the config that code2Session and getUserInfo send, and
 * code2Session saves the returned session key as the user token.
 */
package app.module.user;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.module.runtime.CallbackRequest;
import game.request.PropertyFetcher;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.api.bean.JsCode2SessionRequestBean;
import com.vallavan.lib.leto.api.bean.UserInfoRequestBean;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.BaseRequestBean;
import com.pelnefen.game.base.bean.LoginRequestBean;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.OkHttpUtil;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {"login", "getUserInfo", "webapi_getuserinfo", "checkSession", "code2Session", "exitMiniProgram", "authorize", "getUserProperty"})
public final class UserModule extends AbsModule {
    private final String TAG;
    private AppConfig config;
    // Used only as a gate: checkSession, getUserInfo and login fail at once when it is empty.
    private String tempPath;

    public UserModule(Context context, AppConfig config) {
        super(context);
        this.TAG = "UserModule";
        this.config = config;
        this.tempPath = config.getMiniAppTempPath(context);
    }

    public void authorize(String event, String params, IApiCallback callback) {
        JSONObject result = new JSONObject();
        try {
            // Only "scope.record" is checked. Any other scope, or a missing one, is answered as
            // granted.
            if("scope.record".equalsIgnoreCase(new JSONObject(params).optString("scope"))) {
                // 0 is the Android value for a granted permission.
                if(ContextCompat.checkSelfPermission(this.mContext, "android.permission.RECORD_AUDIO") == 0) {
                    result.put("errMsg", "OK");
                    // This overload takes no event name, and the reply data is null, so errMsg
                    // does not reach the script.
                    callback.onResult(AbsModule.packageResultData(0, null));
                    return;
                }

                // Ask the container for the permission and resume the request afterwards
                CallbackRequest request = new CallbackRequest();
                request.event = event;
                request.params = params;
                request.callback = callback;
                // The request carries event, params and callback so the container can answer the
                // call once the permission result is known. No reply is sent from here.
                this.mLetoContainer.onPermissionRequested(new String[]{"android.permission.RECORD_AUDIO"}, request);
                return;
            }

            result.put("errMsg", "OK");
            callback.onResult(AbsModule.packageResultData(0, null));
        }
        catch(JSONException e) {
            // Params that do not parse as JSON reply status 1.
            callback.onResult(AbsModule.packageResultData(1, null));
        }
    }

    public void checkSession(String event, String params, IApiCallback callback) {
        String url = SdkApi.checkSession();
        // Both the temp path and the endpoint must be non-empty; otherwise the call falls through
        // to the status 1 reply at the bottom.
        if(!TextUtils.isEmpty(this.tempPath) && !TextUtils.isEmpty(url)) {
            try {
                BaseRequestBean bean = new BaseRequestBean();
                bean.setUser_token(this.config.getUserToken(this.mContext));
                JsonObject wrapper = new JsonObject();
                Gson gson = new Gson();
                wrapper.addProperty("data", gson.toJson(bean));
                // The query value is the bean's own JSON, and appendUrlParam adds it under the
                // "data" key.
                String data = new Gson().toJson(bean);
                // event is passed as the callback id, so the later asynchronous reply carries the
                // same event name.
                OkHttpUtil.enqueue(new Request.Builder().get().url(OkHttpUtil.appendUrlParam(url, "data", data)).build(), new CheckSessionCallback(this, callback, event));
                return;
            }
            catch(Exception e) {
                // A failure while building or queuing the request replies status 1 through
                // handlerCallBackResult.
                this.handlerCallBackResult(callback, event, 1, null);
                return;
            }
        }

        callback.onResult(AbsModule.packageResultData(event, 1, null));
    }

    public void code2Session(String event, String params, IApiCallback callback) {
        // Unlike the other requests, there is no check on tempPath or the URL. An unusable URL
        // makes the Request.Builder throw, and the catch below replies status 1.
        String url = SdkApi.code2Session();
        try {
            JsCode2SessionRequestBean bean = new JsCode2SessionRequestBean();
            bean.setAppid(this.config.getAppId());
            bean.setGrant_type("1");
            bean.setSecret("1");
            // Sends the code that LoginCallback stored after a successful login.
            bean.setJs_code(this.config.getCode());
            JsonObject wrapper = new JsonObject();
            Gson gson = new Gson();
            wrapper.addProperty("data", gson.toJson(bean));
            String data = new Gson().toJson(bean);
            OkHttpUtil.enqueue(new Request.Builder().get().url(OkHttpUtil.appendUrlParam(url, "data", data)).build(), new SessionCallback(this, callback, event));
            return;
        }
        catch(Exception e) {
            e.printStackTrace();
            this.handlerCallBackResult(callback, event, 1, null);
        }
    }

    public void exitMiniProgram(String event, String params, IApiCallback callback) {
        // Replies success before killing the container, so the script gets its answer first.
        callback.onResult(AbsModule.packageResultData(event, 0, null));
        this.mLetoContainer.killContainer();
    }

    public void getUserInfo(String event, String params, IApiCallback callback) {
        String url = SdkApi.getUserInfo();
        if(!TextUtils.isEmpty(this.tempPath) && !TextUtils.isEmpty(url)) {
            try {
                UserInfoRequestBean bean = new UserInfoRequestBean();
                bean.setFrom_app_id(BaseAppUtil.getChannelID(this.mContext));
                bean.setApp_id(this.config.getAppId());
                bean.setCode(this.config.getCode());
                // The mobile field is filled from LoginManager's user id, not from the config.
                bean.setMgc_mobile(LoginManager.getUserId(this.mContext));
                JsonObject wrapper = new JsonObject();
                Gson gson = new Gson();
                wrapper.addProperty("data", gson.toJson(bean));
                String data = new Gson().toJson(bean);
                OkHttpUtil.enqueue(new Request.Builder().get().url(OkHttpUtil.appendUrlParam(url, "data", data)).build(), new UserInfoCallback(this, callback, event));
                return;
            }
            catch(Exception e) {
            }
        }

        // Reached when the temp path or URL is empty, or when building the request threw, because
        // the catch above is empty.
        callback.onResult(AbsModule.packageResultData(event, 1, null));
    }

    public void getUserProperty(String event, String params, IApiCallback callback) {
        String userId = LoginManager.getUserId(this.mContext);
        // There is no gate here; PropertyCallback sends the reply, and a null bean from the
        // fetcher sends none.
        new PropertyFetcher().queryProperty(this.mContext, userId, new PropertyCallback(this, callback, event));
    }

    public void login(String event, String params, IApiCallback callback) {
        String url = SdkApi.getCode();
        if(!TextUtils.isEmpty(this.tempPath) && !TextUtils.isEmpty(url)) {
            try {
                LoginRequestBean bean = new LoginRequestBean();
                bean.setMobile(LoginManager.getUserId(this.mContext));
                // The token comes from LoginManager, not from the app config.
                bean.setUser_token(LoginManager.getUserToken(this.mContext));
                bean.setApp_id(this.config.getAppId());
                JsonObject wrapper = new JsonObject();
                Gson gson = new Gson();
                wrapper.addProperty("data", gson.toJson(bean));
                String data = new Gson().toJson(bean);
                LetoTrace.d("UserModule", "login req");
                // LoginCallback later saves the returned code into the config that code2Session
                // and getUserInfo read.
                OkHttpUtil.enqueue(new Request.Builder().get().url(OkHttpUtil.appendUrlParam(url, "data", data)).build(), new LoginCallback(this, callback, event));
                return;
            }
            catch(Exception e) {
            }
        }

        callback.onResult(AbsModule.packageResultData(event, 1, null));
    }

    public void refreshSession(String event, String params, IApiCallback callback) {
        // Runs the full code2Session exchange, so a refresh overwrites the saved session key and
        // the config token.
        this.code2Session(event, params, callback);
    }

    // Accessors used by the request callbacks of this module

    public static void replyCheckSessionParseError(UserModule module, IApiCallback callback, String event) {
        module.handlerCallBackResult(callback, event, 1, null);
    }

    public static void replyPropertyData(UserModule module, IApiCallback callback, String event, JSONObject data) {
        module.handlerCallBackResult(callback, event, 0, data);
    }

    public static void replyCheckSessionRejected(UserModule module, IApiCallback callback, String event) {
        module.handlerCallBackResult(callback, event, 1, null);
    }

    public static void replyCheckSessionFailed(UserModule module, IApiCallback callback, String event, JSONObject data) {
        module.handlerCallBackResult(callback, event, 1, data);
    }

    public static void replyCheckSessionInvalid(UserModule module, IApiCallback callback, String event) {
        module.handlerCallBackResult(callback, event, 1, null);
    }

    public static void replySessionSucceeded(UserModule module, IApiCallback callback, String event, JSONObject data) {
        module.handlerCallBackResult(callback, event, 0, data);
    }

    public static void replyCheckSessionValid(UserModule module, IApiCallback callback, String event) {
        module.handlerCallBackResult(callback, event, 0, null);
    }

    // Saved user info is delivered with status 1, so a script that checks only the status treats
    // it as a failure.
    public static void replyUserInfoCached(UserModule module, IApiCallback callback, String event, JSONObject data) {
        module.handlerCallBackResult(callback, event, 1, data);
    }

    public static void replySessionParseError(UserModule module, IApiCallback callback, String event) {
        module.handlerCallBackResult(callback, event, 1, null);
    }

    public static void replyUserInfoSucceeded(UserModule module, IApiCallback callback, String event, JSONObject data) {
        module.handlerCallBackResult(callback, event, 0, data);
    }

    public static void replySessionRejected(UserModule module, IApiCallback callback, String event) {
        module.handlerCallBackResult(callback, event, 1, null);
    }

    public static void replyUserInfoFailedInfo(UserModule module, IApiCallback callback, String event, JSONObject data) {
        module.handlerCallBackResult(callback, event, 1, data);
    }

    // Gives the callbacks the shared config: LoginCallback sets the code through it and
    // SessionCallback sets the user token.
    public static AppConfig getConfig(UserModule module) {
        return module.config;
    }

    public static void replySessionFailed(UserModule module, IApiCallback callback, String event) {
        module.handlerCallBackResult(callback, event, 1, null);
    }

    // Returns the same module context as getStorageContext and getAppContext.
    public static Context getSessionContext(UserModule module) {
        return module.mContext;
    }

    public static void replyUserInfoParseError(UserModule module, IApiCallback callback, String event) {
        module.handlerCallBackResult(callback, event, 1, null);
    }

    public static Context getStorageContext(UserModule module) {
        return module.mContext;
    }

    public static void replyUserInfoFailed(UserModule module, IApiCallback callback, String event) {
        module.handlerCallBackResult(callback, event, 1, null);
    }

    public static Context getAppContext(UserModule module) {
        return module.mContext;
    }

    // Called by DeliverResultRunnable on the shared handler for login transport failures.
    public static void deliverFailureInfo(UserModule module, IApiCallback callback, String event, JSONObject data) {
        module.handlerCallBackResult(callback, event, 1, data);
    }

    public static void replyLoginFailed(UserModule module, IApiCallback callback, String event) {
        module.handlerCallBackResult(callback, event, 1, null);
    }

    // Shared static handler from AbsModule; LoginCallback posts its failure replies here.
    public static Handler getHandler() {
        return AbsModule.HANDLER;
    }

    public static void replyPropertyError(UserModule module, IApiCallback callback, String event, JSONObject data) {
        module.handlerCallBackResult(callback, event, 1, data);
    }

    public static void replyLoginFailedInfo(UserModule module, IApiCallback callback, String event, JSONObject data) {
        module.handlerCallBackResult(callback, event, 1, data);
    }

    public static void replyLoginSucceeded(UserModule module, IApiCallback callback, String event, JSONObject data) {
        // Sends status 0 with the login data object after LoginCallback has stored the code.
        module.handlerCallBackResult(callback, event, 0, data);
    }
}
