/*
 * Answers system-related API calls from the game side, each reporting through IApiCallback with
 * packageResultData. The calls cover app and user info, a named system property, device brand
 * checks, forwarding a message to the Leto dispatcher, and SDK settings. Each method builds its
 * own JSON result, and most turn errors into a status instead of throwing. The only shared state
 * is the static landingPageDisabled flag, written by setSDKSettings and read by any caller through
 * isLandingPageDisabled.
 */
package app.guesslike;

import android.content.Context;
import android.text.TextUtils;

import app.device.DeviceInfo2;
import app.device.SystemPropertyUtils;
import app.module.runtime.core.whitelist.util.device.BrandChecker;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.bean.ThirdUser;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.GameUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该模块主要实现系统相关的api
 * */
@LetoApi(names = {
        "getAppInfo","getThirdUserInfo","postMessage", "setSDKSettings",
        "getSystemProperty",
        "isHuawei","isXiaomi","isOppo" ,"isVivo" ,"isSamsung","isMeizu"
})
public final class SystemInfoModule extends AbsModule {

    // Because the flag is static, the last setSDKSettings call on any instance decides the value
    // for the whole process.
    private static boolean landingPageDisabled = false;

    private AppConfig appConfig;

    public SystemInfoModule(Context context, AppConfig appConfig) {
        super(context);
        this.appConfig = appConfig;
    }

    public static boolean isLandingPageDisabled(){
        return landingPageDisabled;
    }

    /**
     * 获取APP信息
     * */
    public final void getAppInfo(String api, String paramsStr, IApiCallback callback) {
        // If a put fails partway, status 1 is returned with whatever keys were already added.
        JSONObject object = new JSONObject();
        try {
            object.put("appId", appConfig.getAppId());
            object.put("channelId", BaseAppUtil.getChannelID(mContext));
            object.put("userId", appConfig.getUserId());
            object.put("packageName", mContext.getPackageName());
            object.put("appVersion", DeviceInfo2.getAppVersionName(mContext));
            callback.onResult(packageResultData(api, 0, object));
        } catch (JSONException e) {
            callback.onResult(packageResultData(api, 1, object));
        }
    }

    /**
     * 获取系统配置属性
     * */
    public final void getSystemProperty(String api, String paramsStr, IApiCallback callback) {
        JSONObject resultJson = new JSONObject();
        try {
            JSONObject param = new JSONObject(paramsStr);
            // A missing key falls back to the empty string.
            String key = param.optString("key", "");
            // init runs on every request before the property is read.
            SystemPropertyUtils.init();
            String val = SystemPropertyUtils.getProperty(key);
            // Null or empty property values are reported as an empty string, so value is always a
            // string when present.
            if (TextUtils.isEmpty(val)) {
                val = "";
            }
            resultJson.put("value", val);
        } catch (JSONException ignored) {
        }

        // Status is 0 even when paramsStr is not valid JSON; the result is then an empty object
        // with no value key.
        callback.onResult(packageResultData(api, 0, resultJson));
    }

    /**
     * 获取第三方用户信息
     * */
    public final void getThirdUserInfo(String api, String paramsStr, IApiCallback callback) {
        ThirdUser thirdUser = GameUtil.getThirdUserInfo(mContext);
        LoginResultBean loginResult = LoginManager.getUserLoginInfo(mContext);
        JSONObject resultJson = new JSONObject();
        try {
            // Each block adds keys only when its source exists. With no third-party user and no
            // login, the result is an empty object with status 0.
            if (thirdUser != null) {
                resultJson.put("userId", thirdUser.getGuid());
                resultJson.put("userToken", thirdUser.getToken());
            }

            if (loginResult != null) {
                resultJson.put("leto_mem_id", loginResult.getMem_id());
                resultJson.put("gender", loginResult.getGender());
                resultJson.put("nickName", loginResult.getNickname());
                resultJson.put("avatarUrl", loginResult.getPortrait());
            }

            callback.onResult(packageResultData(api, 0, resultJson));
        } catch (JSONException e) {
            callback.onResult(packageResultData(api, 1, null));
            e.printStackTrace();
        }
    }

    // All brand checks share one shape: initialise BrandChecker, put the boolean under result, and
    // report status 0 even if a Throwable left result unset, giving {} when init throws.
    public final void isHuawei(String api, String paramsStr, IApiCallback callback) {
        JSONObject object = new JSONObject();
        try {
            BrandChecker.init();
            object.put("result", BrandChecker.isHuawei());
        } catch (Throwable ignored) {
        }

        callback.onResult(packageResultData(api, 0, object));
    }

    public final void isXiaomi(String api, String paramsStr, IApiCallback callback) {
        JSONObject object = new JSONObject();
        try {
            BrandChecker.init();
            object.put("result", BrandChecker.isXiaomi());
        } catch (Throwable ignored) {
        }

        callback.onResult(packageResultData(api, 0, object));
    }

    public final void isOppo(String api, String paramsStr, IApiCallback callback) {
        JSONObject object = new JSONObject();
        try {
            BrandChecker.init();
            object.put("result", BrandChecker.isOppo());
        } catch (Throwable ignored) {
        }

        callback.onResult(packageResultData(api, 0, object));
    }

    public final void isVivo(String api, String paramsStr, IApiCallback callback) {
        JSONObject object = new JSONObject();
        try {
            BrandChecker.init();
            object.put("result", BrandChecker.isVivo());
        } catch (Throwable ignored) {
        }

        callback.onResult(packageResultData(api, 0, object));
    }

    public final void isSamsung(String api, String paramsStr, IApiCallback callback) {
        JSONObject object = new JSONObject();
        try {
            BrandChecker.init();
            object.put("result", BrandChecker.isSamsung());
        } catch (Throwable ignored) {
        }

        callback.onResult(packageResultData(api, 0, object));
    }

    public final void isMeizu(String api, String paramsStr, IApiCallback callback) {
        JSONObject object = new JSONObject();
        try {
            BrandChecker.init();
            object.put("result", BrandChecker.isMeizu());
        } catch (Throwable ignored) {
        }

        callback.onResult(packageResultData(api, 0, object));
    }

    public final void postMessage(String api, String paramsStr, IApiCallback callback) {
        try {
            JSONObject object = new JSONObject(paramsStr);
            // optString yields an empty string when msg is absent, which the next check rejects
            // with status 1; data may be null.
            String msg = object.optString("msg");
            Object data = object.opt("data");
            if (TextUtils.isEmpty(msg)) {
                callback.onResult(packageResultData(api, 1, null));
                return;
            }
            // Dispatch is queued on HANDLER, so status 0 is returned before the message is
            // actually delivered.
            HANDLER.post(new MessagePostRunnable(this,msg,data));
            callback.onResult(packageResultData(api, 0, null));
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onResult(packageResultData(api, 1, null));
        }
    }


    public final void setSDKSettings(String api, String paramsStr, IApiCallback callback) {
        try {
            JSONObject object = new JSONObject(paramsStr);
            // A missing key resets the flag: {"disableLandingPage":true} sets it and {} clears it
            // to false. Invalid JSON leaves it unchanged while still reporting 0.
            landingPageDisabled = object.optBoolean("disableLandingPage",false);
        } catch (JSONException e) {

        }
        callback.onResult(packageResultData(api, 0, null));
    }
}
