/*
 * Second stage of FragmentLoginCallback that reports the account sync outcome through
 * WebViewFragment.q of the holder's fragment. Failure sends checkUserNotify with an empty string
 * and success sends the member id. Both are skipped when q returns null.
 */
package app.ui;

import com.vallavan.lib.leto.main.WebViewFragment;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.listener.SyncUserInfoListener;

// SyncUserInfoListener：把账号同步结果通知 WebViewFragment 的网页
public final class SyncUserCallback implements SyncUserInfoListener {
    public final FragmentLoginCallback fragmentCallback;

    public SyncUserCallback(FragmentLoginCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    @Override
    public final void onFail(String errorcode, String errmsg) {
        if (WebViewFragment.q(this.fragmentCallback.holder.fragment) != null) {
            WebViewFragment.q(this.fragmentCallback.holder.fragment).loadUrl("javascript:checkUserNotify('')");
        }
    }

    @Override
    public final void onSuccess(LoginResultBean result) {
        if (WebViewFragment.q(this.fragmentCallback.holder.fragment) != null) {
            WebViewFragment.q(this.fragmentCallback.holder.fragment).loadUrl("javascript:checkUserNotify('" + result.getMem_id() + "')");
        }
    }
}
