/*
 * Passes the verification reply on to a UserVerifier.LoginResultCallback. A non-null decoded bean
 * goes to onSuccess. On failure, the base class handling runs first, and then onFail is called
 * without the code or the message.
 */
package game.request;

import android.content.Context;

import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;

/**
 * Callback for the user verification request
 */
public final class VerifyCallbackDecode extends HttpCallbackDecode<LoginResultBean> {
    public final UserVerifier.LoginResultCallback callback;

    public VerifyCallbackDecode(Context context, UserVerifier.LoginResultCallback callback) {
        // null fills the second base argument, the slot where PortraitSyncCallback passes an API
        // URL.
        super(context, null);
        this.callback = callback;
    }

    @Override
    public void onDataSuccess(LoginResultBean data) {
        LoginResultBean resultBean = (LoginResultBean) data;

        // A null bean calls neither onSuccess nor onFail, so the caller is not notified in that
        // case.
        if (resultBean != null && callback != null) {
            callback.onSuccess(resultBean);
        }
    }

    @Override
    public void onFailure(String errorCode, String message) {
        super.onFailure(errorCode, message);
        if (callback != null) {
            callback.onFail();
        }
    }
}
