/*
 * Reports a login result from MgcLoginListener back to a WebViewActivity reached through the
 * ThirdLoginCallback host: failures are logged and shown as a toast, and successes go to
 * WebViewActivity.a0.
 */
package app.ui;

import android.util.Log;

import com.vallavan.lib.leto.main.WebViewActivity;
import com.pelnefen.game.base.bean.LoginErrorMsg;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.login.MgcLoginListener;
import com.pelnefen.game.base.util.ToastUtil;

public final class ActivityLoginListener implements MgcLoginListener {
    public final ThirdLoginCallback host;

    public ActivityLoginListener(ThirdLoginCallback host) {
        this.host = host;
    }

    @Override
    public final void loginError(LoginErrorMsg errorMsg) {
        Log.d(WebViewActivity.getLogTag(host.activity), "Login fail:" + errorMsg.msg);
        ToastUtil.s(host.activity, errorMsg.msg);
    }

    @Override
    public final void loginSuccess(LoginResultBean loginResultBean) {
        // A null result is ignored, so neither the activity nor the user sees anything.
        if (loginResultBean != null) {
            WebViewActivity.a0(host.activity, loginResultBean);
        }
    }
}
