/*
 * Handles a login result for a WebViewFragment: a cancel is only logged, and a success starts an
 * account sync whose result SyncUserInfoCallback reports to the page.
 */
package app.ui;

import com.vallavan.lib.leto.MgcAccountManager;
import com.vallavan.lib.leto.main.WebViewFragment;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.listener.ILoginListener;

public final class AccountLoginListener implements ILoginListener {
    public final FragmentThirdLoginCallback host;

    public AccountLoginListener(FragmentThirdLoginCallback host) {
        this.host = host;
    }

    @Override
    public final void onCancel() {
        LetoTrace.d(WebViewFragment.getLogTag(host.fragment), "Login cancel");
    }

    @Override
    public final void onLoginSuccess(String username, String password, boolean thirdLogin) {
        // The sync callback keeps this listener so it can reach host.fragment and its WebView when
        // the sync finishes.
        MgcAccountManager.syncAccount(host.fragment.getActivity(), username, password, thirdLogin, new SyncUserInfoCallback(this));
    }
}
