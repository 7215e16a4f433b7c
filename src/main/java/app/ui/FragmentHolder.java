/*
 * Handles the result of a login-check request for a WebViewFragment. A success with a member id
 * passes that id to the page's checkUserNotify JavaScript function. A failure opens a login UI:
 * the host's custom login when Leto has a login callback registered, otherwise the built-in
 * dialog.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.main.WebViewFragment;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;

import app.login.LoginDialogFactory;

public final class FragmentHolder extends HttpCallbackDecode {
    public final WebViewFragment fragment;

    public FragmentHolder(WebViewFragment fragment,Context context, String loadingText) {
        super(context, loadingText);
        this.fragment = fragment;
    }

    @Override
    public final void onDataSuccess(Object object) {
        LoginResultBean loginResult = (LoginResultBean)object;
        // An empty mem_id or a missing web view leaves the page without a notification.
        if (loginResult != null && !TextUtils.isEmpty(loginResult.getMem_id()) && WebViewFragment.getWebView(fragment) != null) {
            WebViewFragment.getWebView(fragment).loadUrl("javascript:checkUserNotify('" + loginResult.getMem_id() + "')");
        }
    }

    @Override
    public final void onFailure(String code, String message) {
        // Base failure handling runs before any login UI opens.
        super.onFailure(code, message);
        if(Leto.getInstance().getLoginCallBack() == null){
            // Any dialog still showing is dismissed before a new one is stored in L, so only one
            // built-in login dialog stays referenced.
            if (fragment.L != null && fragment.L.isShowing()) {
                fragment.L.dismiss();
            }

            fragment.L = new LoginDialogFactory().show(fragment.getActivity(), new FragmentLoginListener(this));
        }else{
            Leto.getInstance().showCustomLogin(fragment.getActivity(),new FragmentLoginCallback(this));
        }
    }
}
