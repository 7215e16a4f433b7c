package app.leto.payment;

import app.ui.dialog.RestartDialogHelper;

import com.vallavan.lib.leto.api.payment.a_2;
import com.vallavan.lib.leto.main.WebPayActivity;
import com.pelnefen.game.base.bean.LoginErrorMsg;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.login.MgcLoginListener;
import com.pelnefen.game.base.util.ToastUtil;

/**
 * Handles the MGC login result for the a_2 flow.
 */
public final class MgcLoginCallback implements MgcLoginListener {

    public final a_2 owner;

    public MgcLoginCallback(a_2 owner) {
        this.owner = owner;
    }

    /**
     * Shows the server message as given; this callback does nothing more.
     */
    @Override
    public void loginError(LoginErrorMsg loginErrorMsg) {
        ToastUtil.s(a_2.a(owner), loginErrorMsg.msg);
    }

    @Override
    public void loginSuccess(LoginResultBean loginResultBean) {
        // A suggest_action of 2 shows the restart dialog; otherwise only WebPayActivity gets M.
        if (loginResultBean.getSuggest_action() == 2) {
            new RestartDialogHelper().show(a_2.a(owner), new ExchangeFinishCallback(this));
        } else if (a_2.a(owner) != null && a_2.a(owner) instanceof WebPayActivity) {
            ((WebPayActivity) a_2.a(owner)).M();
        }
    }
}
