/*
 * Finishes third-party account sync for a WebViewActivity, reached through ThirdLoginListener2 and
 * its WebViewHolder. A failure calls checkUserNotify with an empty id in the page when the web
 * view from X exists. A non-null result is passed to T, and a null result does nothing.
 */
package app.ui;

import com.vallavan.lib.leto.main.WebViewActivity;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.listener.SyncUserInfoListener;

public final class SyncUserCallback2 implements SyncUserInfoListener {
    public final ThirdLoginListener2 callback;

    public SyncUserCallback2(ThirdLoginListener2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFail(String msg,String msgCode) {
        if (WebViewActivity.X(callback.callback.activity) != null) {
            WebViewActivity.X(callback.callback.activity).loadUrl("javascript:checkUserNotify('')");
        }

    }

    @Override
    public final void onSuccess(LoginResultBean loginResult){
        if (loginResult != null){
            WebViewActivity.T(this.callback.callback.activity, loginResult);
        }
    }
}
