/*
 * Last link of the chain ThirdLoginCallback, ThirdLoginListener, then this object. A failed
 * account sync is only logged under the tag from WebViewActivity.N. A non-null successful result
 * goes to WebViewActivity.a0 for the original activity, reached via callback.callback.
 */
package app.ui;

import android.util.Log;

import com.vallavan.lib.leto.main.WebViewActivity;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.listener.SyncUserInfoListener;

// SyncUserInfoListener：失败时记录日志，成功时交给 WebViewActivity 处理
public final class SyncUserInfoLogger implements SyncUserInfoListener {
    public final ThirdLoginListener callback;

    public SyncUserInfoLogger(ThirdLoginListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onFail(String errorcode, String errmsg) {
        Log.d(WebViewActivity.N(this.callback.callback.activity), "Login fail:" + errmsg);
    }

    @Override
    public final void onSuccess(LoginResultBean result) {
        if (result != null) {
            WebViewActivity.a0(this.callback.callback.activity, result);
        }
    }
}
