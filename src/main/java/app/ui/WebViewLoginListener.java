/*
 * Login listener for a WebViewActivity, reached through WebViewHolder. An error calls
 * checkUserNotify with an empty string on X's WebView when present. A non-null success result goes
 * to WebViewActivity.T instead of the page, and a null result is ignored.
 */
package app.ui;

import com.vallavan.lib.leto.main.WebViewActivity;
import com.pelnefen.game.base.bean.LoginErrorMsg;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.login.MgcLoginListener;

// MgcLoginListener：登录失败时通知网页，成功时交给 WebViewActivity 处理
public final class WebViewLoginListener implements MgcLoginListener {
    public final WebViewHolder holder;

    public WebViewLoginListener(WebViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void loginError(LoginErrorMsg errorMsg) {
        if (WebViewActivity.X(this.holder.activity) != null) {
            WebViewActivity.X(this.holder.activity).loadUrl("javascript:checkUserNotify('')");
        }
    }

    @Override
    public final void loginSuccess(LoginResultBean result) {
        if (result != null) {
            WebViewActivity.T(this.holder.activity, result);
        }
    }
}
