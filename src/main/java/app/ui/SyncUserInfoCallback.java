/*
 * Handles the outcome of the account sync that AccountLoginListener starts, reaching the
 * WebViewFragment through host.host: failures are only logged, and a successful result is
 * serialized by Gson and passed to the page's verificationUserNotify as a single-quoted string,
 * provided the WebView still exists.
 */
package app.ui;

import com.google.gson.Gson;
import com.vallavan.lib.leto.main.WebViewFragment;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.listener.SyncUserInfoListener;

public final class SyncUserInfoCallback implements SyncUserInfoListener {
    public final AccountLoginListener host;

    public SyncUserInfoCallback(AccountLoginListener host) {
        this.host = host;
    }

    @Override
    public final void onFail(String requestId, String errorMsg) {
        LetoTrace.d(WebViewFragment.getLogTag(host.host.fragment), "Login fail:" + errorMsg);
    }

    @Override
    public final void onSuccess(LoginResultBean loginResult) {
        if (WebViewFragment.getWebView(host.host.fragment) != null) {
            WebViewFragment.getWebView(host.host.fragment).loadUrl("javascript:verificationUserNotify('" + new Gson().toJson(loginResult) + "')");
        }
    }
}
