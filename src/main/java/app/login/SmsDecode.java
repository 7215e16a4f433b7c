/*
 * HTTP result handler for the SMS-code request that maps a non-null result to onSmsSent and any
 * failure to onSmsFailed.
 */
package app.login;

import android.content.Context;

import com.pelnefen.game.base.bean.SmsSendResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;

public final class SmsDecode extends HttpCallbackDecode<SmsSendResultBean> {
    public final SmsSender.SmsCallback callback;

    public SmsDecode(Context showContext, String tokenKey, SmsSender.SmsCallback callback) {
        super(showContext, tokenKey);
        this.callback = callback;
    }

    @Override
    public final void onDataSuccess(SmsSendResultBean bean) {
        // A null result calls neither method, so no countdown starts.
        if (bean != null && callback != null) {
            callback.onSmsSent();
        }
    }

    @Override
    public final void onFailure(String errno, String strMsg) {
        if (callback != null) {
            callback.onSmsFailed();
        }
    }
}
