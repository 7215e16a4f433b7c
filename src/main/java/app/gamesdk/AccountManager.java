/*
 * Keeps the signed-in account for the game SDK. The current UserInfoBean lives in memory under
 * lock, and its token, uid and restore payload are mirrored into LongPrefs cache keys; the getters
 * read those keys whenever no bean is loaded. login() succeeds at once when a token and a non-zero
 * uid exist. Otherwise it posts to the auth login endpoint if a restore payload is known, or to
 * the guest endpoint if not. A ret of 0 goes through updateLoginInfo, which stores everything and
 * starts member sync. refreshToken replaces the token later, and setRestorePayload switches
 * accounts after clearing all stored login data.
 */
package app.gamesdk;

import android.text.TextUtils;

import app.device.AdConfigUtil;
import app.device.AppInfo2;
import app.device.HttpUtil;
import app.device.LongPrefs;
import app.device.SpUtil;
import app.device.WebViewCacheCleaner;
import app.log.LogHelper;
import app.member.MemberCallback;
import app.member.MemberInfo;
import app.member.MemberSyncHelper;
import app.stat.event.TokenErrorEvent;

import com.cmcm.cmgame.bean.CommonRes;
import com.cmcm.cmgame.bean.LoginInfoBean;
import com.cmcm.cmgame.bean.RefreshTokenBean;
import com.cmcm.cmgame.bean.UserInfoBean;
import com.gm.commonlib.gpvm;
import com.google.gson.Gson;

import okhttp3.RequestBody;

public class AccountManager {
    /**
     * Guards access to userInfo and spans the whole store sequence in updateLoginInfo.
     */
    private final Object lock = new Object();
    /**
     * Null before the first successful login in this process and after clearLoginData. While it is
     * null, getToken2, getUid2 and getRestorePayload fall back to the cache keys.
     */
    private UserInfoBean userInfo;
    /**
     * Holds a payload handed to setRestorePayload before SDK init. It stays only in memory until
     * resolveRestorePayload persists it at the next login.
     */
    private String tmpRestorePayload;


    /**
     * Picks the payload that decides between auth and guest login. The stored payload comes first;
     * next comes the temporary one, which is also saved so later reads find it; otherwise the
     * result is an empty string. Example: stored empty and temporary "p1" gives "p1" and writes it
     * to the cache, so login calls authLogin.
     */
    private String resolveRestorePayload() {
        String restorePayLoad = getRestorePayload();
        LogHelper.info("gamesdk_Request", "getTrulyRestorePayload restorePayLoad: " + restorePayLoad
                + " tmpRestorePayLoad: " + tmpRestorePayload);
        if (!TextUtils.isEmpty(restorePayLoad)) {
            return restorePayLoad;
        }
        if (!TextUtils.isEmpty(tmpRestorePayload)) {
            saveRestorePayload(tmpRestorePayload);
            return tmpRestorePayload;
        }
        return "";
    }

    private void setUserInfo(UserInfoBean bean) {
        synchronized (lock) {
            this.userInfo = bean;
        }
    }

    /**
     * Writes the new token to the loaded bean, if any, and always to the cache key, so getToken2
     * returns it whether or not a bean is in memory.
     */
    private void saveToken(String apiToken) {
        if (getUserInfo() != null) {
            getUserInfo().setToken(apiToken);
        }
        LongPrefs.putString("key_biz_token_cache", apiToken);
    }

    private UserInfoBean getUserInfo() {
        UserInfoBean userInfoBean;
        synchronized (lock) {
            userInfoBean = this.userInfo;
        }
        return userInfoBean;
    }


    /**
     * Requests a new guest account and reports the outcome to listener once on each path: invalid
     * URL, ret 0, non-zero ret, missing RespCommon or transport error. Only ret 0 stores the
     * account.
     */
    private void guestLogin(final InitListener listener) {
        LogHelper.debug("gamesdk_Request", "get tourist account");

        String url = UrlConstants.touristLoginUrl;
        // Only URLs starting with http: or https: are posted; an empty or other URL fails at once
        // without a request.
        if (TextUtils.isEmpty(url) || !(url.startsWith("http:") || url.startsWith("https:"))) {
            LogHelper.info("gamesdk_Request", "guestLogin error and url: " + url);
            listener.onInit(false, "GuestLogin: Invalid URL");
            return;
        }

        // Built once, so the same JSON feeds the headers, the body and the error reports.
        final String params = HttpUtil.getCommonJson();
        HttpUtil.postAsync(url, HttpUtil.buildHeaders(params), RequestBody.create(HttpUtil.OCTET_STREAM_TYPE, params), new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoginInfoBean bean = new Gson().fromJson(result, LoginInfoBean.class);
                CommonRes respCommon = bean.getRespCommon();
                if (respCommon != null) {
                    int ret = respCommon.getRet();
                    if (ret == 0) {
                        LogHelper.info("gamesdk_Request", "游客登录成功");
                        updateLoginInfo(bean);
                        // Stamping now marks today's refresh as done, so a refreshToken call later
                        // the same day returns early.
                        SpUtil.putLong("key_last_refresh_token", System.currentTimeMillis());
                        listener.onInit(true, null);
                    } else {
                        LogHelper.error("gamesdk_Request", "游客登录失败，ret：" + params + " === " + result);
                        listener.onInit(false, "GuestLogin: " + ret + " " + respCommon.getMsg());
                        // The first report argument is 1 throughout this method; the second is 1
                        // for a non-zero ret and 3 for a missing RespCommon or a failed post.
                        new TokenErrorEvent().report(1, 1, "请求失败", params, result);
                    }
                } else {
                    LogHelper.error("gamesdk_Request", "游客登录数据异常");
                    listener.onInit(false, "GuestLogin: Invalid RespCommon");
                    new TokenErrorEvent().report(1, 3, "请求异常", params, result);
                }
            }

            @Override
            public void onError(Throwable thr) {
                LogHelper.errorWithThrowable("gamesdk_Request", "游客登录失败", thr);
                listener.onInit(false, "GuestLogin: Post Failed " + thr.getMessage());
                new TokenErrorEvent().report(1, 3, "请求异常", params, "error: " + thr.getMessage());
            }
        });

    }

    /**
     * With member info present, registers a sync listener whose callback does nothing and starts a
     * sync; without it, clears members through MemberCallback.
     */
    private void onLoginChanged() {
        final MemberInfo member = AppInfo2.getMemberInfo();
        if (member != null) {
            MemberSyncHelper.register(new MemberSyncHelper.SyncListener() {

                @Override
                public void onSynced(final app.member.Member m) {
                }
            });

            member.sync();
        } else {
            MemberCallback.clearMembers();
        }
    }

    private AccountManager() {
        gpvm.a();
    }

    // ====================================== PUBLIC HELPERS ==========================
    public static AccountManager getInstance() {
        return AccountHolder.getInstance();
    }

    /**
     * Holder idiom: INSTANCE is created during this class's initialization on first use, and
     * getInstance returns that same object every time.
     */
    public static final class AccountHolder {
        private static final AccountManager INSTANCE = new AccountManager();

        public static final AccountManager getInstance() {
            return INSTANCE;
        }
    }


    public static void applyRestorePayload(AccountManager manager, String restorePayload) {
        manager.saveRestorePayload(restorePayload);
    }

    private void saveRestorePayload(String restorePayload) {
        if (getUserInfo() != null) {
            getUserInfo().setRestorePayLoad(restorePayload);
        }
        LongPrefs.putString("key_restore_payload_cache", restorePayload);
    }

    /**
     * Sets uid and token and empties the restore payload, both in the bean when loaded and in the
     * cache keys. The key_account_is_login flag is left as it is.
     */
    public void updateUidAndToken(long userId, String token) {
        if (getUserInfo() != null) {
            getUserInfo().setUid(userId);
            getUserInfo().setToken(token);
            getUserInfo().setRestorePayLoad("");
        }
        LongPrefs.putLong("key_user_id_cache", userId);
        LongPrefs.putString("key_biz_token_cache", token);
        LongPrefs.putString("key_restore_payload_cache", "");
    }

    public static void applyRefreshToken(AccountManager manager, String refreshToken) {
        manager.saveToken(refreshToken);
    }

    /**
     * Stores a login response. A null user info or an empty token is reported and ignored, which
     * leaves the previous account and skips member sync. Otherwise the bean replaces the current
     * one, and token, uid, payload and the login flag go to the cache. The masked mobile goes to
     * SpUtil, or an empty string when the response has no mobile. A non-empty payload is passed to
     * the stats listener.
     */
    public void updateLoginInfo(LoginInfoBean loginInfo) {
        synchronized (lock) {
            UserInfoBean userInfo = loginInfo.getUserInfo();
            if (userInfo == null || userInfo.getToken().isEmpty()) {
                LogHelper.error("gamesdk_Request", "更新用户数据，token为空");
                new TokenErrorEvent().report(1, 2, "请求到的数据为空", "", "");
                return;
            }
            LogHelper.info("gamesdk_Request", "updateLoginInfo loginInfo: " + userInfo.getRestorePayLoad());
            setUserInfo(userInfo);
            LongPrefs.putString("key_biz_token_cache", userInfo.getToken());
            LongPrefs.putLong("key_user_id_cache", userInfo.getUid());
            LongPrefs.putString("key_restore_payload_cache", userInfo.getRestorePayLoad());
            LongPrefs.putBoolean("key_account_is_login", true);
            UserInfoBean.Mobile mobile = userInfo.getMobile();
            SpUtil.putString("key_masked_mobile", mobile != null ? mobile.getMaskedMobile() : "");
            UserIdListener userIdListener = AppInfo2.getStatsListener();
            if (!TextUtils.isEmpty(userInfo.getRestorePayLoad()) && userIdListener != null) {
                userIdListener.onUserId(userInfo.getRestorePayLoad());
            }
        }
        // Runs after the lock is released, so member sync is not started while holding it.
        onLoginChanged();
    }

    /**
     * Follows the same flow as guestLogin, but for a known restore payload; its first report
     * argument is 4.
     */
    private void authLogin(final InitListener listener) {
        LogHelper.info("gamesdk_Request", "开始AuthLogin");

        String url = UrlConstants.authLoginUrl;
        if (TextUtils.isEmpty(url) || !(url.startsWith("http:") || url.startsWith("https:"))) {
            LogHelper.info("gamesdk_Request", "performAuthLogin error and url: " + url);
            listener.onInit(false, "AuthLogin: Invalid URL");
            return;
        }
        final String params = HttpUtil.getCommonJson();
        HttpUtil.postAsync(url, HttpUtil.buildHeaders(params), RequestBody.create(HttpUtil.OCTET_STREAM_TYPE, params), new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoginInfoBean loginInfo = new Gson().fromJson(result, LoginInfoBean.class);
                CommonRes respCommon = loginInfo.getRespCommon();
                if (respCommon != null) {
                    int ret = respCommon.getRet();
                    if (ret == 0) {
                        LogHelper.info("gamesdk_Request", "AuthLogin成功");
                        // updateLoginInfo returns nothing and skips an empty token silently, so
                        // this check is what keeps listener from being told of success when
                        // nothing was stored.
                        if (loginInfo.getUserInfo() == null || loginInfo.getUserInfo().getToken().isEmpty()) {
                            listener.onInit(false, "AuthLogin: Empty Token");
                            LogHelper.info("gamesdk_Request", "performAuthLogin，token为空");
                            new TokenErrorEvent().report(4, 2, "请求到的数据为空", params, result);
                        } else {
                            updateLoginInfo(loginInfo);
                            SpUtil.putLong("key_last_refresh_token", System.currentTimeMillis());
                            listener.onInit(true, null);
                        }
                    } else {
                        LogHelper.error("gamesdk_Request", "AuthLogin失败，ret：" + ret);
                        listener.onInit(false, "AuthLogin: " + ret + " " + respCommon.getMsg());
                        new TokenErrorEvent().report(4, 1, "请求失败", params, result);
                    }
                } else {
                    LogHelper.error("gamesdk_Request", "AuthLogin数据异常");
                    listener.onInit(false, "AuthLogin: Invalid RespCommon");
                    new TokenErrorEvent().report(4, 3, "请求异常", params, result);
                }
            }

            @Override
            public void onError(Throwable thr) {
                LogHelper.errorWithThrowable("gamesdk_Request", "请求AuthLogin接口异常了：", thr);
                listener.onInit(false, "AuthLogin: Post Failed " + thr.getMessage());
                new TokenErrorEvent().report(4, 3, "请求异常", params, "error: " + thr.getMessage());
            }
        });
    }

    /**
     * Fire-and-forget. Returns without a request when not logged in, when already refreshed today,
     * or when the URL is invalid. On ret 0 with a non-empty token, saves it as the API token and
     * stamps the refresh time; a non-empty payload in the response is also saved and forwarded to
     * the stats listener. Any failure only logs and reports without stamping, so the next call
     * tries again.
     */
    public void refreshToken() {
        if (!isLoggedIn()) {
            LogHelper.info("gamesdk_Request", "未登录，不需要刷新token");
            return;
        }
        //保护功能，只在一天刷新一次
        long lastRefreshTokenTime = SpUtil.getLong("key_last_refresh_token", 0L);
        if (lastRefreshTokenTime > 0 && AdConfigUtil.isSameDay(lastRefreshTokenTime)) {
            LogHelper.info("gamesdk_Request", "今天刷新token已完成");
            return;
        }
        LogHelper.info("gamesdk_Request", "开始刷新token");
        String url = UrlConstants.refreshTokenUrl;
        if (TextUtils.isEmpty(url) || !(url.startsWith("http:") || url.startsWith("https:"))) {
            LogHelper.info("gamesdk_Request", "performRefreshToken error and url: " + url);
            return;
        }
        final String params = HttpUtil.getCommonJson();
        HttpUtil.postAsync(url, HttpUtil.buildHeaders(params), RequestBody.create(HttpUtil.OCTET_STREAM_TYPE, params), new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                RefreshTokenBean refreshTokenBean = new Gson().fromJson(result, RefreshTokenBean.class);
                if (refreshTokenBean.getRespCommon() != null) {
                    int ret = refreshTokenBean.getRespCommon().getRet();
                    if (ret == 0) {
                        String refreshToken = refreshTokenBean.getRefreshToken();
                        if (!TextUtils.isEmpty(refreshToken)) {
                            LogHelper.info("gamesdk_Request", "刷新token成功");
                            applyRefreshToken(AccountManager.this, refreshToken);
                            SpUtil.putLong("key_last_refresh_token", System.currentTimeMillis());
                            if (!TextUtils.isEmpty(refreshTokenBean.getRestorePayload())) {
                                applyRestorePayload(AccountManager.this, refreshTokenBean.getRestorePayload());
                                UserIdListener userIdListener = AppInfo2.getStatsListener();
                                if (userIdListener != null) {
                                    userIdListener.onUserId(refreshTokenBean.getRestorePayload());
                                }
                            }
                        } else {
                            new TokenErrorEvent().report(2, 2, "请求到的数据为空", params, result);
                        }
                    } else {
                        LogHelper.error("gamesdk_Request", "刷新token失败，ret：" + ret);
                        new TokenErrorEvent().report(2, 3, "请求异常", params, result);
                    }
                } else {
                    LogHelper.error("gamesdk_Request", "刷新token数据异常");
                    new TokenErrorEvent().report(2, 1, "请求失败", params, result);
                }
            }

            @Override
            public void onError(Throwable thr) {
                LogHelper.errorWithThrowable("gamesdk_Request", "请求刷新token接口异常了：", thr);
                new TokenErrorEvent().report(2, 3, "请求异常", params, "error: " + thr.getMessage());
            }
        });
    }

    /**
     * The token returned by getGameToken is discarded; results arrive only through
     * GameTokenManager callbacks.
     */
    public void fetchGameToken() {
        GameTokenManager.getGameToken();
    }

    /**
     * An empty payload is ignored. Before SDK init, clears web view databases and login data and
     * keeps the payload in memory for the next login(). After init, a payload equal to the cached
     * one changes nothing. A different one clears everything, saves the payload and starts
     * authLogin right away, calling refreshToken on success.
     */
    public void setRestorePayload(Boolean initedSdk, String restorePayload) {
        if (!TextUtils.isEmpty(restorePayload)) {
            LogHelper.info("gamesdk_Request", "setRestorePayload initedSDk: " + initedSdk + " restorePayload: " + restorePayload);
            if (!initedSdk) {
                WebViewCacheCleaner.clearWebViewDatabases();
                clearLoginData();
                this.tmpRestorePayload = restorePayload;
                return;
            }
            // Compared against the cache key rather than getRestorePayload, so the persisted value
            // decides whether the account changed.
            String savedRestorePayLoad = LongPrefs.getString("key_restore_payload_cache", "");
            LogHelper.info("gamesdk_Request", "setRestorePayload initedSDk: true savedRestorePayLoad: " + savedRestorePayLoad);
            if (!restorePayload.equals(savedRestorePayLoad)) {
                WebViewCacheCleaner.clearWebViewDatabases();
                clearLoginData();
                saveRestorePayload(restorePayload);
                authLogin(new InitListener() {
                    @Override
                    public void onInit(Boolean success, String msg) {
                        if (success) {
                            refreshToken();
                        }
                    }
                });
            }
        }
    }

    /**
     * When already logged in, reruns member sync and calls listener synchronously with success,
     * sending no request.
     */
    public void login(InitListener listener) {
        boolean isLogin = isLoggedIn();
        if (isLogin) {
            onLoginChanged();
            listener.onInit(true, null);
            return;
        }
        String restorePayload = resolveRestorePayload();
        if (!TextUtils.isEmpty(restorePayload)) {
            authLogin(listener);
        } else {
            guestLogin(listener);
        }
    }

    /**
     * Needs both a non-empty token and a non-zero uid. A cached token with uid 0 counts as logged
     * out and makes login() request an account.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken2()) && getUid2() != 0;
    }


    /**
     * A loaded bean wins even if its token is empty; the cache key is read only when no bean is in
     * memory.
     */
    public String getToken2() {
        String apiToken = getUserInfo() != null ? getUserInfo().getToken() : LongPrefs.getString("key_biz_token_cache", "");
        return apiToken;
    }

    public long getUid2() {
        return getUserInfo() != null ? getUserInfo().getUid() : LongPrefs.getLong("key_user_id_cache", 0L);
    }

    public String getRestorePayload() {
        return getUserInfo() != null ? getUserInfo().getRestorePayLoad() : LongPrefs.getString("key_restore_payload_cache", "");
    }

    /**
     * Also wipes the cached game token and sets its expiry to -1, so GameTokenManager finds no
     * usable token and requests a new one.
     */
    public void clearLoginData() {
        this.userInfo = null;
        LongPrefs.putString("key_biz_token_cache", "");
        LongPrefs.putLong("key_user_id_cache", 0);
        LongPrefs.putString("key_restore_payload_cache", "");
        LongPrefs.putBoolean("key_account_is_login", false);
        SpUtil.putString("cmcp", "");
        SpUtil.putLong("cmcp-expire-time", -1);
    }

}
