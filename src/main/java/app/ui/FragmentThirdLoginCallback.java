/*
 * Verification handler for a WebViewFragment. Success serializes the result with Gson into the
 * page's verificationUserNotify function, and a null result or missing WebView sends nothing.
 * Failure starts a login path: the LoginDialogFactory dialog when Leto has no login callback
 * registered, otherwise Leto's custom login.
 */
package app.ui;

import com.google.gson.Gson;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.main.WebViewFragment;
import com.pelnefen.game.base.bean.LoginResultBean;

import app.login.LoginDialogFactory;
import game.request.UserVerifier;

// 登录结果回调（WebViewFragment）：通知网页校验用户；需要登录时使用登录对话框或自定义登录
public final class FragmentThirdLoginCallback implements UserVerifier.LoginResultCallback {
    public final WebViewFragment fragment;

    public FragmentThirdLoginCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(LoginResultBean result) {
        if (result != null && WebViewFragment.getWebView(this.fragment) != null) {
            WebViewFragment.getWebView(this.fragment).loadUrl("javascript:verificationUserNotify('" + new Gson().toJson(result) + "')");
        }
    }

    @Override
    public final void onFail() {
        if (Leto.getInstance().getLoginCallBack() == null) {
            // 自定义登录未注册，使用登录对话框
            if (this.fragment.L != null && this.fragment.L.isShowing()) {
                this.fragment.L.dismiss();
            }
            this.fragment.L = new LoginDialogFactory().show(
                this.fragment.getActivity(), new WebViewFragmentLoginListener(this));
        } else {
            // 使用自定义登录
            Leto.getInstance().showCustomLogin(this.fragment.getActivity(), new AccountLoginListener(this));
        }
    }
}
