/*
 * Verification handler for a WebViewActivity. Success sends the Gson form of a non-null result to
 * the page's verificationUserNotify function through the WebView from X. Failure uses custom login
 * only when the third-login flag is on and Leto has a login callback; otherwise it shows the
 * built-in login dialog.
 */
package app.ui;

import com.google.gson.Gson;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.main.WebViewActivity;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.pelnefen.game.base.bean.LoginResultBean;

import app.login.LoginDialogFactory;
import game.request.UserVerifier.LoginResultCallback;

// 登录结果回调：通知网页校验用户；需要登录时使用自定义登录或登录对话框
public final class ThirdLoginCallback implements LoginResultCallback {
    public final WebViewActivity activity;

    public ThirdLoginCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(LoginResultBean result) {
        if (result != null && WebViewActivity.X(this.activity) != null) {
            WebViewActivity.X(this.activity).loadUrl("javascript:verificationUserNotify('" + new Gson().toJson(result) + "')");
        }
    }

    @Override
    public final void onFail() {
        if (MGCSharedModel.thirdLoginEnabled && Leto.getInstance().getLoginCallBack() != null) {
            Leto.getInstance().showCustomLogin(this.activity, new ThirdLoginListener(this));
        } else {
            // An open dialog in P is dismissed before P takes the new one, so the old dialog is
            // not left on screen.
            if (this.activity.P != null && this.activity.P.isShowing()) {
                this.activity.P.dismiss();
            }
            this.activity.P = new LoginDialogFactory().show(this.activity, new ActivityLoginListener(this));
        }
    }
}
