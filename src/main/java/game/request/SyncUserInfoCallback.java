/*
 * Passes a decoded login result, possibly null, straight to a SyncUserInfoListener and forwards
 * failures with their code and message; it changes no stored state.
 */
package game.request;

import android.content.Context;

import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.listener.SyncUserInfoListener;

public final class SyncUserInfoCallback extends HttpCallbackDecode<LoginResultBean> {
    private SyncUserInfoListener listener;

    public SyncUserInfoCallback(Context context, final SyncUserInfoListener syncUserInfoListener) {
        // Built with a null key, unlike the sync callbacks that are given the auth key from
        // HttpParamsBuild.
        super(context, null);
        this.listener = syncUserInfoListener;
    }

    @Override
    public void onDataSuccess(LoginResultBean data) {
        if (listener != null) {
            listener.onSuccess(data);
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (listener != null) {
            listener.onFail(errorNo, strMsg);
        }
    }

    /**
     * Empty override, so the base class's finish step is skipped.
     */
    @Override
    public void onFinish() {
    }
}
