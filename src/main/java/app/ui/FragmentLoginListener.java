/*
 * Relays a login outcome to the page of the fragment in FragmentHolder through its checkUserNotify
 * function. An error sends an empty string, and success sends the member id from the result. Each
 * call is skipped when getWebView returns null.
 */
package app.ui;

import com.vallavan.lib.leto.main.WebViewFragment;
import com.pelnefen.game.base.bean.LoginErrorMsg;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.login.MgcLoginListener;

// MgcLoginListener：把登录结果通知 WebViewFragment 的网页
public final class FragmentLoginListener implements MgcLoginListener {
    public final FragmentHolder holder;

    public FragmentLoginListener(FragmentHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void loginError(LoginErrorMsg errorMsg) {
        if (WebViewFragment.getWebView(this.holder.fragment) != null) {
            WebViewFragment.getWebView(this.holder.fragment).loadUrl("javascript:checkUserNotify('')");
        }
    }

    @Override
    public final void loginSuccess(LoginResultBean result) {
        if (WebViewFragment.getWebView(this.holder.fragment) != null) {
            // The id is placed inside single quotes, so member id 123 becomes
            // checkUserNotify('123').
            WebViewFragment.getWebView(this.holder.fragment).loadUrl("javascript:checkUserNotify('" + result.getMem_id() + "')");
        }
    }
}
