/*
 * Connects login results to the dialog and the outer MgcLoginListener: success closes the dialog
 * and forwards the result, failure forwards a LoginErrorMsg built from the code and message.
 */
package app.login;

import com.pelnefen.game.base.bean.LoginErrorMsg;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.login.MgcLoginListener;

public final class LoginDialogCallback implements PhoneLoginRequest.LoginCallback {
    public final LoginDialogFactory owner;
    public final MgcLoginListener listener;

    public LoginDialogCallback(LoginDialogFactory owner, MgcLoginListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onLoginSuccess(LoginResultBean bean) {
        if (LoginDialogFactory.getDialog(owner) != null) {
            // Dismissed before notifying, so the listener sees the dialog already closed; on
            // failure it stays open for another try.
            LoginDialogFactory.getDialog(owner).dismiss();
        }
        if (listener != null) {
            listener.loginSuccess(bean);
        }
    }

    @Override
    public final void onLoginFailure(String errno, String msg) {
        if (listener != null) {
            // errno must be a numeric string: "-1" becomes -1.
            listener.loginError(new LoginErrorMsg(Integer.parseInt(errno), msg));
        }
    }
}
