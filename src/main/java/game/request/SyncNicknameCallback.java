/*
 * After a nickname sync succeeds, stores the nickname that was sent through LoginManager and
 * passes the raw result to the listener. Failures are forwarded with their code and message.
 */
package game.request;

import android.content.Context;

import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.pelnefen.game.base.login.LoginManager;

public final class SyncNicknameCallback extends HttpCallbackDecode<LoginResultBean> {

    private Context context;
    private String nickname;
    private SyncUserInfoListener listener;

    public SyncNicknameCallback(Context context, String key, Context appContext, String nickName, SyncUserInfoListener listener) {
        super(context, key);
        this.context = appContext;
        this.nickname = nickName;
        this.listener = listener;
    }

    @Override
    public void onDataSuccess(LoginResultBean data) {
        // Runs even when the decoded data is null, and stores the requested name, not a value read
        // from the response.
        LoginManager.setNickname(context, nickname);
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
}
