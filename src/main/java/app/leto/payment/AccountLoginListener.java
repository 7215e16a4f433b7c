/*
 * Turns a successful login into an account sync for a WebPayJsBridge: the login channel, token and
 * bind flag go, with the owner's activity, to MgcAccountManager.syncAccount, and
 * AccountSyncCallback gets the result.
 */
package app.leto.payment;

import com.vallavan.lib.leto.MgcAccountManager;
import com.vallavan.lib.leto.api.payment.WebPayJsBridge;
import com.pelnefen.game.base.listener.ILoginListener;

public final class AccountLoginListener implements ILoginListener {

    public final WebPayJsBridge owner;

    public AccountLoginListener(WebPayJsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void onLoginSuccess(String loginChannel, String token, boolean bindAccount) {
        MgcAccountManager.syncAccount(WebPayJsBridge.activity(owner), loginChannel, token, bindAccount, new AccountSyncCallback(this));
    }

    @Override
    public void onCancel() {
    }
}
