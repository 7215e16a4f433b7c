/*
 * Static entry points that send user data to the account sync endpoints and fetch the app user
 * info. Each method builds a request bean, serializes it with Gson into HttpParamsBuild and
 * creates the matching callback. It sets showTs, showLoading and loadingCancel to false, then
 * posts an uncached POST tagged with the context through RxVolley. Outcomes reach the caller only
 * through the listener. An exception while building or sending is caught here and reported to no
 * listener.
 */
package game.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.vallavan.lib.leto.model.RefreshUserInfoRequestBean;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.bean.SyncUserInfoRequestBean;
import com.pelnefen.game.base.bean.ThirdUser;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.listener.GetAppUserInfoListener;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.MResource;

import game.util.PhoneUtil;

public final class UserSyncApi {
    /**
     * 同步应用用户信息
     */
    public static void syncUserInfo(Context context, String phoneNum, String user_token, final SyncUserInfoListener syncUserInfoListener) {
        try {
            // For the token, the log shows only whether one is present, as "***", and never its
            // value.
            Log.d("syncUserInfo", "mobile:" + phoneNum + "=======token:" + (TextUtils.isEmpty(user_token) ? "" : "***"));
            SyncUserInfoRequestBean param = new SyncUserInfoRequestBean();
            param.setMobile(phoneNum);
            param.setUser_token(user_token);

            HttpParamsBuild httpParams = new HttpParamsBuild(new Gson().toJson(param));

            // Here the callback gets only the context and listener, without the params' auth key.
            HttpCallbackDecode<LoginResultBean> mCallback = new SyncUserInfoCallback(context, syncUserInfoListener);
            mCallback.setShowTs(false);
            mCallback.setLoadingCancel(false);
            mCallback.setShowLoading(false);
            // The loading message is set although loading is hidden. If this resource lookup
            // throws, nothing is sent, and the empty catch means the listener is never called.
            mCallback.setLoadMsg(context.getResources().getString(MResource.getIdByName(context, "R.string.loading")));

            RxVolley.Builder b = new RxVolley.Builder()
                    .url(SdkApi.syncUserInfo()).params(httpParams.getHttpParams())
                    .httpMethod(RxVolley.Method.POST)
                    .callback(mCallback).setTag(context).shouldCache(false);

            // Queues the request; the callback, not this method, reports the outcome.
            b.doTask();
        } catch (Exception ignored) {
        }
    }

    /**
     * 设置用户昵称同步到联登系统
     */
    public static void syncNickname(Context context, String nickName, final SyncUserInfoListener listener) {
        try {
            Log.d("syncNickName", "nickname:" + nickName);

            // A null or empty nickname fails at once with code "-1" and a localized message, and
            // no request is made.
            if (TextUtils.isEmpty(nickName)) {
                if (listener != null) {
                    listener.onFail("-1", context.getResources().getString(MResource.getIdByName(context, "R.string.leto_error_user_nickname_null")));
                }
                return;
            }
            SyncUserInfoRequestBean param = new SyncUserInfoRequestBean();
            SyncUserInfoRequestBean.AgentUser agentUser = new SyncUserInfoRequestBean.AgentUser();
            // Only the agent nickname is filled in; the bean carries no mobile, token or user id.
            agentUser.setAgent_nickname(nickName);

            param.setAgentUser(agentUser);
            HttpParamsBuild httpParams = new HttpParamsBuild(new Gson().toJson(param));

            // The nickname goes to the callback as well, so it can be stored locally once the
            // server accepts it.
            HttpCallbackDecode<LoginResultBean> mCallback = new SyncNicknameCallback(context, httpParams.getAuthkey(), context, nickName, listener);
            mCallback.setShowTs(false);
            mCallback.setLoadingCancel(false);
            mCallback.setShowLoading(false);
            mCallback.setLoadMsg(context.getResources().getString(MResource.getIdByName(context, "R.string.loading")));

            // The four sync methods share this endpoint and differ in the bean fields they set and
            // the callback they use.
            RxVolley.Builder b = new RxVolley.Builder()
                    .url(SdkApi.getSynchroAccount()).params(httpParams.getHttpParams())
                    .httpMethod(RxVolley.Method.POST)
                    .callback(mCallback).setTag(context).shouldCache(false);

            b.doTask();
        } catch (Exception e) {
            // Errors are only printed; the listener is not told.
            e.printStackTrace();
        }
    }

    /**
     * 设置用户头像同步到联登系统
     */
    public static void syncPortrait(Context context, String photoPath, final SyncUserInfoListener listener) {
        try {
            Log.d("syncUserImage", "photo:" + photoPath);
            // A null or empty path fails with code "-1" and no request.
            if (TextUtils.isEmpty(photoPath)) {
                if (listener != null) {
                    listener.onFail("-1", context.getResources().getString(MResource.getIdByName(context, "R.string.leto_error_user_avater_null")));
                }
                return;
            }
            SyncUserInfoRequestBean param = new SyncUserInfoRequestBean();
            SyncUserInfoRequestBean.AgentUser agentUser = new SyncUserInfoRequestBean.AgentUser();
            // The path string itself is sent as the portrait value; no file is read or uploaded
            // here.
            agentUser.setAgent_portrait(photoPath);

            param.setAgentUser(agentUser);

            HttpParamsBuild httpParams = new HttpParamsBuild(new Gson().toJson(param));

            HttpCallbackDecode<LoginResultBean> mCallback = new PortraitSyncCallback(context, httpParams.getAuthkey(), context, photoPath, listener);
            mCallback.setShowTs(false);
            mCallback.setLoadingCancel(false);
            mCallback.setShowLoading(false);
            mCallback.setLoadMsg(context.getResources().getString(MResource.getIdByName(context, "R.string.loading")));

            RxVolley.Builder b = new RxVolley.Builder()
                    .url(SdkApi.getSynchroAccount()).params(httpParams.getHttpParams())
                    .httpMethod(RxVolley.Method.POST)
                    .callback(mCallback).setTag(context).shouldCache(false);

            b.doTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取应用的用户信息
     */
    public static void fetchAppUserInfo(Context context, String appId, int callState, final GetAppUserInfoListener listener) {
        try {
            RefreshUserInfoRequestBean param = new RefreshUserInfoRequestBean();
            // app_id carries the channel id, while the appId argument is sent as agent_token.
            param.setApp_id(BaseAppUtil.getChannelID(context));
            param.setAgent_token(appId);
            // callState is sent unchanged as the request type.
            param.setType(callState);
            // The user token is read from LoginManager at call time, not when the response
            // arrives.
            param.setUser_token(LoginManager.getUserToken(context));

            HttpParamsBuild httpParams = new HttpParamsBuild(new Gson().toJson(param));
            // This callback turns a style-2 user into a success with null and a null payload into
            // failure "-1".
            HttpCallbackDecode<ThirdUser> mCallback = new AppUserInfoCallback(context, httpParams.getAuthkey(), listener);
            mCallback.setShowTs(false);
            mCallback.setLoadingCancel(false);
            mCallback.setShowLoading(false);
            mCallback.setLoadMsg(context.getResources().getString(MResource.getIdByName(context, "R.string.loading")));

            RxVolley.Builder b = new RxVolley.Builder()
                    .url(SdkApi.getAppUserInfo()).params(httpParams.getHttpParams())
                    .httpMethod(RxVolley.Method.POST)
                    .callback(mCallback).setTag(context).shouldCache(false);

            b.doTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步用户手机与用户信息到联登系统
     *
     * @param nickname     昵称
     * @param avatarUrl    头像
     * @param isLogin      是否是登录时的请求
     */
    public static void syncAccount(Context context, final String agent_userid, final String phoneNum, final String mgcPhone, final String nickname, final String avatarUrl, final boolean isLogin, final SyncUserInfoListener listener) {
        try {
            Log.d("syncAccount", "guid:" + agent_userid + "======mobile:" + phoneNum + "=======mgcMobile:" + mgcPhone + "=======nickname:" + nickname + "=======portrait:" + avatarUrl);
            // phoneNum must not be null: startsWith would throw inside the try and the listener
            // would never hear. A value passes if it starts with "mgc_" or "mgcFormal_" or
            // PhoneUtil accepts it as a phone number, so "mgc_123" skips the number check.
            if (!phoneNum.startsWith("mgc_") && !phoneNum.startsWith("mgcFormal_") && !PhoneUtil.isPhoneNumber(phoneNum)) {
                if (listener != null) {
                    listener.onFail("-1", context.getString(MResource.getIdByName(context, "R.string.leto_error_phone_format")));
                }
                return;
            }
            SyncUserInfoRequestBean param = new SyncUserInfoRequestBean();
            SyncUserInfoRequestBean.AgentUser agentUser = new SyncUserInfoRequestBean.AgentUser();
            agentUser.setAgent_userid(agent_userid);
            agentUser.setAgent_nickname(nickname);
            agentUser.setAgent_portrait(avatarUrl);

            // Unlike syncLoggedAccount, this request also sends the channel id, nickname and
            // portrait.
            param.setApp_id(BaseAppUtil.getChannelID(context));
            param.setAgentUser(agentUser);
            param.setMobile(phoneNum);
            param.setMgc_mobile(mgcPhone);
            // is_login is 1 for a sync made during login and 2 otherwise.
            param.setIs_login(isLogin ? 1 : 2);

            HttpParamsBuild httpParams = new HttpParamsBuild(new Gson().toJson(param));

            // The callback keeps every sent value so it can merge them into the stored third-party
            // user when the server accepts the sync.
            HttpCallbackDecode<LoginResultBean> mCallback = new SyncAccountDetailCallback(context, httpParams.getAuthkey(), context, agent_userid, phoneNum, nickname, avatarUrl, isLogin, listener);
            mCallback.setShowTs(false);
            mCallback.setLoadingCancel(false);
            mCallback.setShowLoading(false);
            mCallback.setLoadMsg(context.getResources().getString(MResource.getIdByName(context, "R.string.loading")));

            RxVolley.Builder b = new RxVolley.Builder()
                    .url(SdkApi.getSynchroAccount()).params(httpParams.getHttpParams())
                    .httpMethod(RxVolley.Method.POST)
                    .callback(mCallback).setTag(context).shouldCache(false);

            b.doTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步用户手机到联登系统
     */
    public static void syncLoggedAccount(Context context, final String agent_userid, final String phoneNum, final String mgcPhone, final boolean isLogin, final SyncUserInfoListener listener) {
        try {
            Log.d("syncAccount", "mobile:" + phoneNum + "mgcMobile:" + mgcPhone + "=======guid:" + agent_userid + "=======isLogin:" + isLogin);
            // An empty or null number skips validation and is sent as is. Only a non-empty value
            // without either prefix must pass PhoneUtil.isPhoneNumber, otherwise the call fails
            // with "-1".
            if (!TextUtils.isEmpty(phoneNum) && !phoneNum.startsWith("mgc_") && !phoneNum.startsWith("mgcFormal_") && !PhoneUtil.isPhoneNumber(phoneNum)) {
                if (listener != null) {
                    listener.onFail("-1", context.getString(MResource.getIdByName(context, "R.string.leto_error_phone_format")));
                }
                return;
            }
            SyncUserInfoRequestBean param = new SyncUserInfoRequestBean();
            SyncUserInfoRequestBean.AgentUser agentUser = new SyncUserInfoRequestBean.AgentUser();
            // Only the user id is set on the agent user; nickname and portrait are not sent.
            agentUser.setAgent_userid(agent_userid);

            param.setAgentUser(agentUser);
            param.setMobile(phoneNum);
            param.setMgc_mobile(mgcPhone);
            param.setIs_login(isLogin ? 1 : 2);

            HttpParamsBuild httpParams = new HttpParamsBuild(new Gson().toJson(param));

            // This callback updates the stored guid, mobile and login flag but leaves nickname and
            // portrait as they are.
            HttpCallbackDecode<LoginResultBean> mCallback = new SyncAccountCallback(context, httpParams.getAuthkey(), context, agent_userid, phoneNum, isLogin, listener);
            mCallback.setShowTs(false);
            mCallback.setLoadingCancel(false);
            mCallback.setShowLoading(false);
            mCallback.setLoadMsg(context.getResources().getString(MResource.getIdByName(context, "R.string.loading")));

            RxVolley.Builder b = new RxVolley.Builder()
                    .url(SdkApi.getSynchroAccount()).params(httpParams.getHttpParams())
                    .httpMethod(RxVolley.Method.POST)
                    .callback(mCallback).setTag(context).shouldCache(false);
            b.doTask();
        } catch (Exception e) {
            // Printed only; a failure here never reaches the listener.
            e.printStackTrace();
        }
    }
}
