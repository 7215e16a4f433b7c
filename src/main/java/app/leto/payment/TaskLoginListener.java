/*
 * Starts an account sync after a successful login on the WebViewJsBridge flow, passing channel,
 * token and bind flag with the bridge's activity to MgcAccountManager.syncAccount;
 * TaskSyncCallback receives the outcome, and cancel does nothing.
 */
package app.leto.payment;

import com.vallavan.lib.leto.MgcAccountManager;
import com.vallavan.lib.leto.api.payment.WebViewJsBridge;
import com.pelnefen.game.base.listener.ILoginListener;

public final class TaskLoginListener implements ILoginListener {

    public final WebViewJsBridge payment;

    public TaskLoginListener(WebViewJsBridge payment) {
        this.payment = payment;
    }

    @Override
    public void onLoginSuccess(String loginChannel, String token, boolean bindAccount) {
        MgcAccountManager.syncAccount(WebViewJsBridge.activity(payment), loginChannel, token, bindAccount, new TaskSyncCallback(this));
    }

    @Override
    public void onCancel() {
    }
}
