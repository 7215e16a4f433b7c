/*
 * Custom login listener created by ThirdLoginCallback. Cancelling only logs under the tag from
 * WebViewActivity.N. Success syncs the account with the name, image and login flag for the same
 * activity, and SyncUserInfoLogger handles that sync's outcome.
 */
package app.ui;

import android.util.Log;

import com.vallavan.lib.leto.MgcAccountManager;
import com.vallavan.lib.leto.main.WebViewActivity;
import com.pelnefen.game.base.listener.ILoginListener;

// ILoginListener：自定义登录成功后同步账号（结果由 SyncUserInfoLogger 处理）
public final class ThirdLoginListener implements ILoginListener {
    public final ThirdLoginCallback callback;

    public ThirdLoginListener(ThirdLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancel() {
        Log.d(WebViewActivity.N(this.callback.activity), "Login cancel");
    }

    @Override
    public final void onLoginSuccess(String strName, String strImage, boolean isLogin) {
        MgcAccountManager.syncAccount(this.callback.activity, strName, strImage, isLogin, new SyncUserInfoLogger(this));
    }
}
