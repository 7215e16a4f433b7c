/*
 * Finishes the detailed account sync, then merges the sent guid, mobile, nickname, portrait and
 * login flag into the stored third-party user. A non-null result first has its login info saved.
 * The stored ThirdUser is then updated in place, reset for another user or created, saved again,
 * and the server's user token copied into SdkConstant. A DataRefreshEvent is posted last, and the
 * listener is called whether or not the result was null.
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

public final class SyncAccountDetailCallback extends HttpCallbackDecode<LoginResultBean> {

    private Context context;
    /**
     * Agent user id sent with the request; compared with the stored guid to decide between
     * updating and replacing.
     */
    private String guid;
    private String mobile;
    private String nickname;
    private String portrait;
    private boolean isLogin;
    private SyncUserInfoListener listener;

    public SyncAccountDetailCallback(Context context, String key, Context appContext, String agent_userid, String phoneNum, String nickname, String avatarUrl, boolean isLogin, SyncUserInfoListener listener) {
        super(context, key);
        this.context = appContext;
        this.guid = agent_userid;
        this.mobile = phoneNum;
        this.nickname = nickname;
        this.portrait = avatarUrl;
        this.isLogin = isLogin;
        this.listener = listener;
    }

    @Override
    public void onDataSuccess(LoginResultBean data) {
        if (data != null) {
            // Saving login info comes first, so the stored data is current before the third-party
            // user is rewritten and before the refresh event.
            LoginManager.saveLoginInfo(context, data);

            ThirdUser thirdUser = GameUtil.getThirdUserInfo(context);
            if (thirdUser != null) {
                // Both guids must be non-empty and match ignoring case; an empty guid on either
                // side is handled as a different user.
                if (!TextUtils.isEmpty(thirdUser.getGuid()) && !TextUtils.isEmpty(this.guid) && thirdUser.getGuid().equalsIgnoreCase(this.guid)) {
                    thirdUser.setMobile(this.mobile);
                    thirdUser.setNickname(nickname);
                    // Nickname and portrait are overwritten with the sent values even when they
                    // are null.
                    thirdUser.setPortrait(portrait);
                    thirdUser.setIsLogin(isLogin ? 1 : 2);
                } else {
                    // The token is cleared when the guid changes, so a token saved for the
                    // previous user is not kept under the new guid.
                    thirdUser.setToken("");
                    thirdUser.setGuid(this.guid);
                    thirdUser.setMobile(this.mobile);
                    thirdUser.setNickname(nickname);
                    thirdUser.setPortrait(portrait);
                    // Login flag coding: 1 when the sync happened at login, 2 otherwise.
                    thirdUser.setIsLogin(isLogin ? 1 : 2);
                }
            } else {
                thirdUser = new ThirdUser();
                thirdUser.setToken("");
                thirdUser.setGuid(this.guid);
                thirdUser.setMobile(this.mobile);
                thirdUser.setNickname(nickname);
                thirdUser.setPortrait(portrait);
                thirdUser.setIsLogin(isLogin ? 1 : 2);
            }
            GameUtil.setThirdUserInfo(context, thirdUser);
            // The global user token is replaced with the one in this response, whichever branch
            // ran above.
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
