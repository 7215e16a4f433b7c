/*
 * Handles the reply to a portrait sync request. On success it casts the decoded data to
 * LoginResultBean, saves the portrait URL locally through LoginManager, and then hands the result
 * to the listener. On failure it passes the error code and message on to the listener. The
 * listener may be null, in which case only the local save takes place.
 */
package game.request;

import android.content.Context;

import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.pelnefen.game.base.login.LoginManager;

/**
 * Callback for the portrait synchronization request
 */
public final class PortraitSyncCallback extends HttpCallbackDecode {
    public final Context appContext;
    public final String portraitUrl;
    public final SyncUserInfoListener listener;

    public PortraitSyncCallback(Context baseContext, String apiUrl,
                                 Context appContext, String portraitUrl,
                                 SyncUserInfoListener listener) {
        // baseContext and apiUrl go to the base class. appContext is used only to save the
        // portrait.
        super(baseContext, apiUrl);
        this.appContext = appContext;
        this.portraitUrl = portraitUrl;
        this.listener = listener;
    }

    @Override
    public void onDataSuccess(Object data) {
        // The cast fails with ClassCastException if the decoded data is not a LoginResultBean. The
        // saved portrait is the portraitUrl given at construction, not a value read from the
        // response.
        LoginResultBean result = (LoginResultBean) data;

        // Store the new portrait locally
        LoginManager.setPortrait(appContext, portraitUrl);

        // Notify listener of success
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    /**
     * This does not call super.onFailure, so the base class's own failure handling does not run
     * for this request.
     */
    @Override
    public void onFailure(String errorCode, String message) {
        if (listener != null) {
            listener.onFail(errorCode, message);
        }
    }
}
