/*
 * Reports a login result from MgcLoginListener to a WebViewFragment's page: failures are logged
 * and shown as a toast with the error's message, and a success is serialized by Gson and passed to
 * verificationUserNotify, the same call SyncUserInfoCallback makes after an account sync.
 */
package app.ui;

import com.google.gson.Gson;
import com.vallavan.lib.leto.main.WebViewFragment;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.LoginErrorMsg;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.login.MgcLoginListener;
import com.pelnefen.game.base.util.ToastUtil;

public final class WebViewFragmentLoginListener implements MgcLoginListener {
    public final FragmentThirdLoginCallback host;

    public WebViewFragmentLoginListener(FragmentThirdLoginCallback host) {
        this.host = host;
    }

    @Override
    public void loginError(LoginErrorMsg msg) {
        LetoTrace.d(WebViewFragment.getLogTag(host.fragment), "Login fail:" + msg.msg);
        ToastUtil.s(host.fragment.getActivity(), msg.msg);
    }

    @Override
    public void loginSuccess(LoginResultBean loginResultBean) {
        // Nothing is sent if the fragment's WebView is gone.
        if (WebViewFragment.getWebView(host.fragment) != null) {
            WebViewFragment.getWebView(host.fragment).loadUrl("javascript:verificationUserNotify('" + new Gson().toJson(loginResultBean) + "')");
        }
    }
}
