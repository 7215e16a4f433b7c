/*
 * Reacts to an MGC login for a WebPayJsBridge: errors turn into a toast on the owner's activity,
 * and success either offers a restart or calls M.
 */
package app.leto.payment;

import app.ui.dialog.RestartDialogHelper;

import com.vallavan.lib.leto.api.payment.WebPayJsBridge;
import com.vallavan.lib.leto.main.WebPayActivity;
import com.pelnefen.game.base.bean.LoginErrorMsg;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.login.MgcLoginListener;
import com.pelnefen.game.base.util.ToastUtil;

/**
 * Handles the MGC login result for the WebPayJsBridge flow.
 */
public final class MgcLoginCallback implements MgcLoginListener {

    public final WebPayJsBridge owner;

    public MgcLoginCallback(WebPayJsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void loginError(LoginErrorMsg loginErrorMsg) {
        // The toast shows the error's msg field unchanged.
        ToastUtil.s(WebPayJsBridge.activity(owner), loginErrorMsg.msg);
    }

    @Override
    public void loginSuccess(LoginResultBean loginResultBean) {
        // Only a suggest_action of 2 opens the restart dialog, with ExchangeFinishCallback on
        // confirm; other values call M when the activity is a non-null WebPayActivity and
        // otherwise do nothing.
        if (loginResultBean.getSuggest_action() == 2) {
            new RestartDialogHelper().show(WebPayJsBridge.activity(owner), new ExchangeFinishCallback(this));
        } else if (WebPayJsBridge.activity(owner) != null && WebPayJsBridge.activity(owner) instanceof WebPayActivity) {
            ((WebPayActivity) WebPayJsBridge.activity(owner)).M();
        }
    }
}
