/*
 * Receives the host's custom login result for a WebViewActivity. Cancelling calls checkUserNotify
 * with an empty id in the page, if the web view from X exists. A successful login syncs the
 * account through MgcAccountManager with the product code, author code and register flag, and
 * SyncUserCallback2 handles the sync result.
 */
package app.ui;

import com.vallavan.lib.leto.MgcAccountManager;
import com.vallavan.lib.leto.main.WebViewActivity;
import com.pelnefen.game.base.listener.ILoginListener;

public final class ThirdLoginListener2 implements ILoginListener {
    public final WebViewHolder callback;

    public ThirdLoginListener2(WebViewHolder callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancel() {
        if (WebViewActivity.X(callback.activity) != null) {
            WebViewActivity.X(callback.activity).loadUrl("javascript:checkUserNotify('')");
        }
    }

    @Override
    public final void onLoginSuccess(String thirdPartyProductCode, String authorCode, boolean isRegister) {
        MgcAccountManager.syncAccount(callback.activity, thirdPartyProductCode, authorCode, isRegister, new SyncUserCallback2(this));
    }
}
