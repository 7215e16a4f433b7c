/*
 * Handles a login-check request made from a WebViewActivity, with responses decoded as
 * LoginResultBean. A success carrying a member id passes that id to the page's checkUserNotify. A
 * failure opens either the host's custom login or the built-in login dialog.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.main.WebViewActivity;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;

import app.login.LoginDialogFactory;

public final class WebViewHolder extends HttpCallbackDecode{
    public final WebViewActivity activity;

    public WebViewHolder(WebViewActivity activity,Context context, String loadingText) {
        super(context, loadingText, LoginResultBean.class);
        this.activity = activity;
    }

    @Override
    public final void onDataSuccess(Object object) {
        LoginResultBean loginResult = (LoginResultBean)object;
        if (loginResult != null && !TextUtils.isEmpty(loginResult.getMem_id()) && WebViewActivity.X(activity) != null) {
            WebViewActivity.X(activity).loadUrl("javascript:checkUserNotify('" + loginResult.getMem_id() + "')");
        }
    }

    @Override
    public final void onFailure(String code, String message) {
        super.onFailure(code, message);
        // Custom login is used only when third-party login is enabled in MGCSharedModel and Leto
        // has a login callback, unlike FragmentHolder, which checks only the callback.
        if(MGCSharedModel.thirdLoginEnabled && Leto.getInstance().getLoginCallBack()!= null){
            Leto.getInstance().showCustomLogin(activity,new ThirdLoginListener2(this));
        } else {
            // An old dialog still showing is closed before P is replaced, so only the newest
            // dialog stays referenced.
            if (activity.P != null && activity.P.isShowing()) {
                activity.P.dismiss();
            }

            activity.P = new LoginDialogFactory().show(activity, new WebViewLoginListener(this));
        }
    }
}
