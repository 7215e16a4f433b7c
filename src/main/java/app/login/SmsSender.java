/*
 * Requests a login SMS code: after checking the number it fills a request bean with the user
 * token, the number and smstype "2", serializes it with Gson, and posts it via RxVolley with a
 * SmsDecode that reports back through SmsCallback.
 */
package app.login;

import android.content.Context;

import game.util.PhoneUtil;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.base.bean.SmsSendRequestBean;
import com.pelnefen.game.base.bean.SmsSendResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;

public final class SmsSender {
    public interface SmsCallback {
        void onSmsSent();

        void onSmsFailed();
    }

    public static void sendSmsCode(Context context, String mobile, SmsCallback callback) {
        if (!PhoneUtil.isPhoneNumber(mobile)) {
            // An invalid number shows this fixed toast text rather than a string resource and
            // calls neither callback method.
            ToastUtil.s(context, "请输入正确的手机号");
            return;
        }
        SmsSendRequestBean requestBean = new SmsSendRequestBean();
        requestBean.setUser_token(LoginManager.getUserToken(context));
        requestBean.setMobile(mobile);
        requestBean.setSmstype("2");

        HttpParamsBuild paramsBuild = new HttpParamsBuild(new Gson().toJson(requestBean));
        // The decoder receives the auth key from the same params builder whose params are posted.
        HttpCallbackDecode<SmsSendResultBean> httpCallbackDecode = new SmsDecode(context, paramsBuild.getAuthkey(), callback);

        httpCallbackDecode.setShowTs(true);
        // The loading dialog shows during the request and cannot be cancelled.
        httpCallbackDecode.setLoadingCancel(false);
        httpCallbackDecode.setShowLoading(true);
        httpCallbackDecode.setLoadMsg(context.getResources().getString(MResource.getIdByName(context, "R.string.loading")));
        RxVolley.post(SdkApi.getSendCode(), paramsBuild.getHttpParams(), httpCallbackDecode);
    }
}
