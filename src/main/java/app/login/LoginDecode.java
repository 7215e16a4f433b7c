/*
 * HTTP result handler for the phone login request: on a non-null result it stores the login info,
 * caches the phone number, then reports success; failures pass to the callback unchanged.
 */
package app.login;

import android.content.Context;

import app.cache.LoginCacheStore;

import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.login.LoginManager;

public final class LoginDecode extends HttpCallbackDecode<LoginResultBean> {
    public final Context context;
    public final String phone;
    public final PhoneLoginRequest.LoginCallback callback;

    public LoginDecode(Context showContext, String tokenKey, Context context, String phone, PhoneLoginRequest.LoginCallback callback) {
        super(showContext, tokenKey);
        this.context = context;
        this.phone = phone;
        this.callback = callback;
    }

    @Override
    public final void onDataSuccess(LoginResultBean bean) {
        // A null bean triggers neither callback, so the caller hears nothing back.
        if (bean != null) {
            LoginManager.saveLoginInfo(context, bean);
            // LoginDialogFactory.show reads this cache through loadUser to pre-fill the phone
            // field.
            LoginCacheStore.getInstance(context).saveUser(phone, "");
            if (callback != null) {
                callback.onLoginSuccess(bean);
            }
        }
    }

    @Override
    public final void onFailure(String errno, String strMsg) {
        if (callback != null) {
            callback.onLoginFailure(errno, strMsg);
        }
    }
}
