/*
 * Sends the phone-plus-SMS-code login: inputs are validated, a request bean is filled and
 * serialized to JSON, and RxVolley posts it to the login-register endpoint with a LoginDecode that
 * handles the reply. Validation failures reach the caller through onLoginFailure, and server
 * results arrive through LoginDecode.
 */
package app.login;

import android.content.Context;
import android.text.TextUtils;

import game.util.PhoneUtil;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.base.bean.LoginMobileRequestBean;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.MResource;

public final class PhoneLoginRequest {
    public interface LoginCallback {
        void onLoginSuccess(LoginResultBean bean);

        void onLoginFailure(String errno, String message);
    }

    public static void sendLoginSms(Context context, String mobile, String smsCode, LoginCallback callback) {
        if (!PhoneUtil.isPhoneNumber(mobile)) {
            if (callback != null) {
                // "-1" marks a bad phone format and "-2" an empty code; no request is sent in
                // either case.
                callback.onLoginFailure("-1", context.getString(MResource.getIdByName(context, "R.string.leto_error_phone_format")));
            }
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            if (callback != null) {
                callback.onLoginFailure("-2", context.getString(MResource.getIdByName(context, "R.string.leto_error_verify_code_null")));
            }
            return;
        }

        LoginMobileRequestBean requestBean = new LoginMobileRequestBean();
        requestBean.setMgc_mobile(LoginManager.getUserId(context));
        requestBean.setMobile(mobile);
        requestBean.setSmscode(smsCode);
        // smstype "2" matches the value SmsSender uses when requesting the code.
        requestBean.setSmstype("2");
        requestBean.setUser_token(LoginManager.getUserToken(context));

        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(new Gson().toJson(requestBean));
        // The decoder gets the auth key of the same params that are posted below.
        HttpCallbackDecode<LoginResultBean> callbackDecode = new LoginDecode(context, httpParamsBuild.getAuthkey(), context, mobile, callback);

        callbackDecode.setShowTs(true);
        // A loading dialog with the login message is shown and cannot be cancelled while the
        // request runs.
        callbackDecode.setLoadingCancel(false);
        callbackDecode.setShowLoading(true);
        callbackDecode.setLoadMsg(context.getResources().getString(MResource.getIdByName(context, "R.string.loading_login")));

        RxVolley.post(SdkApi.getLoginRegister(), httpParamsBuild.getHttpParams(), callbackDecode);
    }
}
