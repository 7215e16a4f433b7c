/*
 * Finishes an account sync for a user identified by guid and mobile, then updates the locally
 * stored third-party user. On a non-null result it saves the login info and merges the guid,
 * mobile and login flag into the stored ThirdUser, or into a new one. It then stores the server's
 * user token in SdkConstant and posts a DataRefreshEvent. The listener gets onSuccess afterwards,
 * even when the result is null.
 */
package game.request;

import android.content.Context;
import android.text.TextUtils;

import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.bean.ThirdUser;
import com.pelnefen.game.base.event.DataRefreshEvent;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkConstant;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.GameUtil;

import org.greenrobot.eventbus.EventBus;

public final class SyncAccountCallback extends HttpCallbackDecode<LoginResultBean> {

    private Context context;
    /**
     * Agent user id the sync was requested for; it decides whether the stored user is the same
     * user.
     */
    private String guid;
    private String mobile;

    private boolean isLogin;
    private SyncUserInfoListener listener;

    public SyncAccountCallback(Context context, String key, Context appContext, String agent_userid, String phoneNum, boolean isLogin, SyncUserInfoListener listener) {
        super(context, key);
        this.context = appContext;
        this.guid = agent_userid;
        this.mobile = phoneNum;
        this.isLogin = isLogin;
        this.listener = listener;
    }

    @Override
    public void onDataSuccess(LoginResultBean data) {
        if (data != null) {
            // Login info and the third-party user are both written before the refresh event is
            // posted, so subscribers read updated data.
            LoginManager.saveLoginInfo(context, data);

            ThirdUser thirdUser = GameUtil.getThirdUserInfo(context);
            if (thirdUser != null) {
                // Same user only when both guids are non-empty and equal ignoring case, for
                // example stored "ABC" and requested "abc"; then the stored token is kept.
                if (!TextUtils.isEmpty(thirdUser.getGuid()) && !TextUtils.isEmpty(this.guid) && thirdUser.getGuid().equalsIgnoreCase(this.guid)) {
                    thirdUser.setMobile(this.mobile);
                    // true is stored as 1 and false as 2, the same coding as is_login in the
                    // request.
                    thirdUser.setIsLogin(isLogin ? 1 : 2);
                } else {
                    // A different or unknown user gets an empty token and the new guid, so the
                    // previous user's token is not carried over.
                    thirdUser.setToken("");
                    thirdUser.setGuid(this.guid);
                    thirdUser.setMobile(this.mobile);
                    thirdUser.setIsLogin(isLogin ? 1 : 2);
                }
            } else {
                thirdUser = new ThirdUser();
                thirdUser.setToken("");
                thirdUser.setGuid(this.guid);
                thirdUser.setMobile(this.mobile);
                thirdUser.setIsLogin(isLogin ? 1 : 2);
            }
            GameUtil.setThirdUserInfo(context, thirdUser);
            SdkConstant.userToken = data.getUser_token();
            EventBus.getDefault().post(new DataRefreshEvent());
        }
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
