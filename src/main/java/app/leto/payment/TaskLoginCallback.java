package app.leto.payment;

import app.ui.dialog.RestartDialogHelper;

import com.vallavan.lib.leto.api.payment.t;
import com.vallavan.lib.leto.main.WebPayActivity;
import com.pelnefen.game.base.bean.LoginErrorMsg;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.login.MgcLoginListener;
import com.pelnefen.game.base.util.ToastUtil;

/**
 * Handles the MGC login result for the t flow.
 */
public final class TaskLoginCallback implements MgcLoginListener {

    public final t payment;

    public TaskLoginCallback(t payment) {
        this.payment = payment;
    }

    @Override
    public void loginError(LoginErrorMsg loginErrorMsg) {
        ToastUtil.s(t.g(payment), loginErrorMsg.msg);
    }

    @Override
    public void loginSuccess(LoginResultBean loginResultBean) {
        // A suggest_action of 2 shows the restart dialog; otherwise only WebPayActivity gets M.
        if (loginResultBean.getSuggest_action() == 2) {
            new RestartDialogHelper().show(t.g(payment), new SyncFinishCallback(this));
        } else if (t.g(payment) != null && t.g(payment) instanceof WebPayActivity) {
            ((WebPayActivity) t.g(payment)).M();
        }
    }
}
