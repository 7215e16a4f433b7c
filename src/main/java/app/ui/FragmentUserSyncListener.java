/*
 * Receives the result of a user-info sync and, when one arrives, passes it to the page inside the
 * fragment's WebView and stores it through LoginManager. Failures are ignored.
 */
package app.ui;

import com.google.gson.Gson;
import com.vallavan.lib.leto.main.WebViewFragment;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.pelnefen.game.base.login.LoginManager;

public final class FragmentUserSyncListener implements SyncUserInfoListener {

    public final WebViewFragment fragment;

    public FragmentUserSyncListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(LoginResultBean result) {
        if (result != null) {
            if (WebViewFragment.getWebView(fragment) != null) {
                // The result is serialized with Gson and handed to the page's syncUserNotify
                // function as one single-quoted argument.
                WebViewFragment.getWebView(fragment).loadUrl("javascript:syncUserNotify('" + new Gson().toJson(result) + "')");
            }
            // Saving runs even when the WebView is gone, so only the page notification depends on
            // it.
            LoginManager.saveLoginInfo(fragment.getActivity(), result);
        }
    }

    @Override
    public final void onFail(String code, String msg) {

    }
}
