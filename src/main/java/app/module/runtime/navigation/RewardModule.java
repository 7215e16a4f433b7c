/*
 * Serves the getGameReward and showRewardToast API calls. getGameReward checks the amount and
 * builds a reward request bean from the app id and login data. It sends the bean's JSON as a data
 * query parameter on a GET request. RewardCallback then answers through the static reply helpers,
 * which give it and ErrorResultRunnable access to handlerCallBackResult, and queues a toast via
 * ToastRunnable using contextOf.
 */
package app.module.runtime.navigation;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import app.ui.dialog.RewardToast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.pelnefen.game.base.bean.MiniGameRewardRequestBean;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.OkHttpUtil;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * <h1>0x01 模块描述</h1>
 * <p>用于游戏内调用的模块</p>
 */
@LetoApi(names = {"getGameReward", "showRewardToast"})
public final class RewardModule extends AbsModule {

    private String tempPath;

    private AppConfig appConfig;

    public RewardModule(Context context, AppConfig appConfig) {
        super(context);
        this.appConfig = appConfig;
        tempPath = appConfig.getMiniAppTempPath(context);
    }

    public static Context contextOf(RewardModule module) {
        return module.mContext;
    }

    // Exposes the inherited HANDLER so RewardCallback can post failure replies onto it.
    public static Handler getHandler() {
        return HANDLER;
    }

    /** 回调成功结果 */
    public static void replySuccess(RewardModule module, IApiCallback callback, String requestId) {
        // Sends status 0 with no data. The three failure helpers below all send status 1 with the
        // given JSON and differ only in which path calls them.
        module.handlerCallBackResult(callback, requestId, 0, null);
    }

    /** 回调失败结果（请求失败） */
    public static void replyWithJson(RewardModule module, IApiCallback callback, String requestId, JSONObject result) {
        module.handlerCallBackResult(callback, requestId, 1, result);
    }

    /** 回调失败结果（服务端返回错误码） */
    public static void replyErrorJson(RewardModule module, IApiCallback callback, String requestId, JSONObject result) {
        module.handlerCallBackResult(callback, requestId, 1, result);
    }

    /** 回调失败结果（解析异常） */
    public static void replyExceptionJson(RewardModule module, IApiCallback callback, String requestId, JSONObject result) {
        module.handlerCallBackResult(callback, requestId, 1, result);
    }

    public final void showRewardToast(String api, String secData, final IApiCallback callback) {
        // secData is handed to RewardToast unchanged, and status 0 is returned without waiting for
        // the toast.
        RewardToast.showRewardToast(mContext, secData);
        callback.onResult(packageResultData(api, 0, null));
    }

    public final void getGameReward(final String api, String secData, final IApiCallback callback) {
        String url = SdkApi.getGameReward();
        try {
            final JSONObject param = new JSONObject(secData);
            // Only the key's presence is required: {} fails with errCode "1101", while
            // {"amount":"abc"} passes and optInt sends 0.
            if (!param.has("amount")) {
                JSONObject resultJson = new JSONObject();
                resultJson.put("errCode", "1101");
                resultJson.put("errMsg", "the amount is must");
                // This early error goes through handlerCallBackResult with api as the request id,
                // unlike the catch below, which uses packageResultData with no data.
                handlerCallBackResult(callback, api, 1, resultJson);
                return;
            }
            final int amount = param.optInt("amount");
            // The login user id is sent in the mobile field.
            String mem_id = LoginManager.getUserId(mContext);
            MiniGameRewardRequestBean requestBean = new MiniGameRewardRequestBean();
            requestBean.setApp_id(appConfig.getAppId());
            requestBean.setMobile(mem_id);
            requestBean.setAmount(amount);
            requestBean.setPackagename(mContext.getPackageName());
            requestBean.setUser_token(LoginManager.getUserToken(mContext));
            Gson gson = new Gson();
            JsonObject object = new JsonObject();
            object.addProperty("data", gson.toJson(requestBean));
            String jsonReq = gson.toJson(requestBean);
            Log.d("RewardModule", "login req: amount=" + amount);
            Request request = new Request.Builder().get().url(OkHttpUtil.appendUrlParam(url, "data", jsonReq)).build();
            // The api name doubles as requestId, so the asynchronous reply is tagged the same way
            // as the early error.
            OkHttpUtil.enqueue(request, new RewardCallback(this, callback, api, amount));
        } catch (Exception err) {
            callback.onResult(packageResultData(api, 1, null));
        }


    }

}
