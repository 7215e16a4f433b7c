/*
 * Login listener for the WebViewFragment reached through FragmentHolder. Cancel tells the page
 * checkUserNotify with an empty string. Success syncs the account with the name, image and login
 * flag. SyncUserCallback is given this object and later reports the synced member id to the page.
 */
package app.ui;

import com.vallavan.lib.leto.MgcAccountManager;
import com.vallavan.lib.leto.main.WebViewFragment;
import com.pelnefen.game.base.listener.ILoginListener;

// ILoginListener：登录成功后同步账号（结果由 SyncUserCallback 处理）
public final class FragmentLoginCallback implements ILoginListener {
    public final FragmentHolder holder;

    public FragmentLoginCallback(FragmentHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCancel() {
        if (WebViewFragment.getWebView(this.holder.fragment) != null) {
            WebViewFragment.getWebView(this.holder.fragment).loadUrl("javascript:checkUserNotify('')");
        }
    }

    @Override
    public final void onLoginSuccess(String strName, String strImage, boolean isLogin) {
        MgcAccountManager.syncAccount(this.holder.fragment.getActivity(), strName, strImage, isLogin, new SyncUserCallback(this));
    }
}
