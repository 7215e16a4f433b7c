/*
 * Handles the sync result that AccountLoginListener starts, reaching the WebPayJsBridge through
 * the listener's owner field.
 */
package app.leto.payment;

import app.ui.dialog.RestartDialogHelper;

import com.vallavan.lib.leto.api.payment.WebPayJsBridge;
import com.vallavan.lib.leto.main.WebPayActivity;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.listener.SyncUserInfoListener;

/**
 * Handles the account sync result for the WebPayJsBridge flow.
 */
public final class AccountSyncCallback implements SyncUserInfoListener {

    public final AccountLoginListener parent;

    public AccountSyncCallback(AccountLoginListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(LoginResultBean loginResultBean) {
        // A suggest_action of 2 shows the restart dialog with SuggestFinishCallback as its confirm
        // handler; any other value calls M on the activity only when it is a non-null
        // WebPayActivity.
        if (loginResultBean.getSuggest_action() == 2) {
            new RestartDialogHelper().show(WebPayJsBridge.activity(parent.owner), new SuggestFinishCallback(this));
        } else if (WebPayJsBridge.activity(parent.owner) != null && WebPayJsBridge.activity(parent.owner) instanceof WebPayActivity) {
            ((WebPayActivity) WebPayJsBridge.activity(parent.owner)).M();
        }
    }

    /**
     * A failed sync leaves the screen as it is.
     */
    @Override
    public void onFail(String errorCode, String errorMsg) {
    }
}
