/*
 * Mirror of MgcLoginCallback for a WebViewJsBridge: login errors become a toast, and a successful
 * login either opens a restart dialog or calls M on the activity.
 */
package app.leto.payment;

import app.ui.dialog.RestartDialogHelper;

import com.vallavan.lib.leto.api.payment.WebViewJsBridge;
import com.vallavan.lib.leto.main.WebPayActivity;
import com.pelnefen.game.base.bean.LoginErrorMsg;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.login.MgcLoginListener;
import com.pelnefen.game.base.util.ToastUtil;

/**
 * Handles the MGC login result for the WebViewJsBridge flow.
 */
public final class TaskLoginCallback implements MgcLoginListener {

    public final WebViewJsBridge payment;

    public TaskLoginCallback(WebViewJsBridge payment) {
        this.payment = payment;
    }

    @Override
    public void loginError(LoginErrorMsg loginErrorMsg) {
        ToastUtil.s(WebViewJsBridge.activity(payment), loginErrorMsg.msg);
    }

    @Override
    public void loginSuccess(LoginResultBean loginResultBean) {
        // A suggest_action of 2 shows the restart dialog with SyncFinishCallback as confirm
        // handler; any other value calls M only when the activity is non-null and a
        // WebPayActivity.
        if (loginResultBean.getSuggest_action() == 2) {
            new RestartDialogHelper().show(WebViewJsBridge.activity(payment), new SyncFinishCallback(this));
        } else if (WebViewJsBridge.activity(payment) != null && WebViewJsBridge.activity(payment) instanceof WebPayActivity) {
            ((WebPayActivity) WebViewJsBridge.activity(payment)).M();
        }
    }
}
