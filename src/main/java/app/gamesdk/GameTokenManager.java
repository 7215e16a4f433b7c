/*
 * Obtains a game token for the logged-in account and caches it in SpUtil under "cmcp", with an
 * expiry in seconds. getGameToken first makes sure AccountManager has logged in. It then hands out
 * the cached token and fetches a new one when the cached token is invalid, expired, or over an
 * hour old in this process. Fetches run through TaskRunner and retry on failure. They end in
 * notifyCallbacks, which drains the static callbacks list under lock and calls each waiting
 * listener once. retryCount and lastTokenTimeMillis are static state shared by all requests.
 */
package app.gamesdk;

import android.text.TextUtils;
import android.util.Log;

import app.device.GsonUtils;
import app.device.HttpUtil;
import app.device.SpUtil;
import app.device.TaskRunner;
import app.device.UrlUtil;
import app.log.LogHelper;
import app.stat.event.TokenErrorEvent;

import com.cmcm.cmgame.bean.GameTokenBean;
import com.cmcm.cmgame.bean.ResponseBean;
import com.cmcm.cmgame.bean.TokenGetBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 游戏token管理类
 */
public class GameTokenManager {
    /**
     * Guards callbacks, and is held while listeners are called.
     */
    private static final Object lock = new Object();
    /**
     * Wall-clock time of the last successful fetch in this process. It is 0 until then, so the
     * first getGameToken always requests.
     */
    private static long lastTokenTimeMillis = 0L;

    //当前重试次数
    private static int retryCount = 0;
    //最大重试次数
    private static final int MaxRetryCount = 3;

    /**
     * Listeners wait here until the next notify, which calls each once and removes them all.
     */
    public static ArrayList<ResultListener> callbacks = new ArrayList<>();

    // ====================================== PUBLIC HELPERS ==========================

    public static String getGameToken() {
        // Returns null while login is pending; otherwise returns the cached token, which may be
        // stale while a refresh runs. Example: a valid token whose expiry is still ahead was
        // fetched 90 minutes ago. A request starts, and the waiting listeners get the cached token
        // now. The fresh result then finds an empty list unless new listeners were added
        // meanwhile.
        HttpUtil.HttpCallback gameTokenCallback = new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                notifyTokenResult(result, null);
            }

            @Override
            public void onError(Throwable thr) {
                notifyTokenResult(null, thr.getMessage());
            }
        };
        // Login and the token request are chained; a failed login reaches listeners as the
        // message, with no token.
        if (!AccountManager.getInstance().isLoggedIn()) {
            AccountManager.getInstance().login(new InitListener() {
                @Override
                public void onInit(Boolean success, String msg) {
                    if (success) {
                        requestGameToken(gameTokenCallback);
                    } else {
                        notifyTokenResult(null, msg);
                    }
                }
            });
            return null;
        }

        String gameToken = SpUtil.getString("cmcp", null);
        long expireTime = SpUtil.getLong("cmcp-expire-time", 0);
        long curTimeSecs = System.currentTimeMillis() / 1000;
        LogHelper.debug("gamesdk_token", "getGameToken isLogin: " + AccountManager.getInstance().isLoggedIn()
                + " gameToken: " + maskToken(gameToken) + " expireTime: " + expireTime + " curTimeSecs: " + curTimeSecs);
        boolean tokenValid = UrlUtil.isValidCode(gameToken);
        //没有游戏token或者游戏token过期
        if (!tokenValid || isTokenExpired() || curTimeSecs >= expireTime) {
            requestGameToken(gameTokenCallback);
        }
        //有游戏token 1有效 2未过期
        if (tokenValid && curTimeSecs < expireTime) {
            notifyCallbacks(gameToken, null);
        }
        return gameToken;
    }

    /**
     * Every registration triggers getGameToken, so the new listener gets either the cached token
     * or the next fetch result.
     */
    public static void addCallback(ResultListener callback) {
        synchronized (lock) {
            callbacks.add(callback);
        }
        getGameToken();
    }

    public static void onTokenBeanReceived(GameTokenBean gameTokenBean) {
        saveGameTokenLocally(gameTokenBean);
    }

    public static void onRequestFailed(HttpUtil.HttpCallback callback, String msg) {
        retryOrFail(callback, msg);
    }

    public static void notifyTokenResult(String gameToken, String msg) {
        notifyCallbacks(gameToken, msg);
    }

    /**
     * A null bean leaves the stored token and expiry unchanged.
     */
    private static void saveGameTokenLocally(GameTokenBean tokenBean) {
        if (tokenBean != null) {
            SpUtil.putString("cmcp", tokenBean.getGame_token());
            SpUtil.putLong("cmcp-expire-time", tokenBean.getExpire_time());
        }
    }

    // ====================================== INNER WORKS ==========================
    private static long setLastTokenTimeMillis(long arg1) {
        lastTokenTimeMillis = arg1;
        return arg1;
    }

    private static int setRetryCount(int arg1) {
        retryCount = arg1;
        return arg1;
    }

    // hides token values in log output
    private static String maskToken(String token) {
        // Non-empty tokens become "***"; an empty one stays empty and null prints as "null".
        return TextUtils.isEmpty(token) ? String.valueOf(token) : "***";
    }

    /**
     * Needs a non-empty API token. Without one it only logs and returns, and callback is not
     * called.
     */
    private static void requestGameToken(final HttpUtil.HttpCallback callback) {
        final String savedGameToken = SpUtil.getString("cmcp", "");
        final long expireTime = SpUtil.getLong("cmcp-expire-time", -1);
        final long curTimeSecs = System.currentTimeMillis() / 1000;
        final String token = AccountManager.getInstance().getToken2();
        // True when expiry lies more than 30 days (2,592,000 s) past now; used only in the log
        // line.
        boolean isTempGameToken = (expireTime - 30 * 24 * 3600) > curTimeSecs;
        if (TextUtils.isEmpty(token)) {
            LogHelper.debug("gamesdk_token", "requestH5GameToken token is null and isTempGameToken: "
                    + isTempGameToken + " savedGameToken: " + maskToken(savedGameToken));
            return;
        }
        final boolean tempFlag = isTempGameToken;
        // The POST inside is synchronous and is handed to TaskRunner; callback runs wherever that
        // task runs.
        TaskRunner.execute(new TaskRunner.Task() {
            @Override
            public void run() {
                TokenGetBean tokenGetBean = new TokenGetBean();
                // The request body carries the app id from the SDK config, the account API token,
                // and a channel list holding only "cmcp", the key later looked up in the response.
                tokenGetBean.setApp_id(CmGameSdk.getConfig().getAppId());
                tokenGetBean.setToken(token);
                List<String> channels = new ArrayList<>();
                channels.add("cmcp");
                tokenGetBean.setChannel_id(channels);
                String requestParams = GsonUtils.toJson2(tokenGetBean);
                String url = ServerUrls.getTokenUrl();
                try {
                    LogHelper.debug("gamesdk_token", "getTokenUrl: " + url + " request params: " + maskToken(requestParams));
                    String responseStr = HttpUtil.postSyncForBody(url, null, requestParams);
                    ResponseBean resp = (ResponseBean) GsonUtils.fromJsonToken(new TypeToken<ResponseBean>() {
                    }, responseStr);
                    // A null parse result counts as a network error; both it and an unsuccessful
                    // response go to the retry path.
                    if (resp == null || !resp.isSuccess()) {
                        LogHelper.debug("gamesdk_token", "initGameAccountInfo fail2 response: " + responseStr);
                        String errMsg = "GetToken: " + ((resp == null) ? "Network error" : (resp.getCode() + " " + resp.getMsg()));
                        onRequestFailed(callback, errMsg);
                        new TokenErrorEvent().report(3, 1, "请求失败", requestParams, responseStr);
                    } else {
                        Map<String, GameTokenBean> map = resp.getData();
                        GameTokenBean gameTokenBean = map != null ? map.get("cmcp") : null;
                        if (gameTokenBean != null) {
                            String game_token = gameTokenBean.getGame_token();
                            long expire_time = gameTokenBean.getExpire_time();
                            LogHelper.debug("gamesdk_token", "saveGameTokenToLocal isTempGameToken: " + tempFlag
                                    + " game_token: " + maskToken(game_token) + " expire_time: " + expire_time
                                    + " response: " + maskToken(responseStr));
                            // Saves the token, stamps the fetch time (restarting the one-hour
                            // window of isTokenExpired) and resets retries before passing the
                            // token on.
                            onTokenBeanReceived(gameTokenBean);
                            setLastTokenTimeMillis(System.currentTimeMillis());
                            setRetryCount(0);
                            if (callback != null) {
                                callback.onSuccess(game_token);
                            }
                        } else { //response为空
                            LogHelper.debug("gamesdk_token", "initGameAccountInfo fail response: " + responseStr);
                            new TokenErrorEvent().report(3, 2, "请求到的数据为空", requestParams, responseStr);
                            onRequestFailed(callback, "GetToken: Missing data");
                        }

                    }
                } catch (Exception e) {
                    // Any exception, including a parse failure, takes the same retry path as a
                    // failed response.
                    Log.e("gamesdk_token", "requestH5GameToken ", e);
                    LogHelper.debug("gamesdk_token", "initGameAccountInfo fail3 e: " + e.getMessage());
                    onRequestFailed(callback, "Exception: " + e.getMessage());
                    new TokenErrorEvent().report(3, 3, "请求异常", requestParams, "requestH5GameToken error" + e.getMessage());
                }
            }

            @Override
            public String getName() {
                return "initGameAccountInfo";
            }
        });
    }

    /**
     * With the limit of 3, counts 0, 1 and 2 each retry, so one request can become four attempts.
     * The fourth failure resets the count and passes msg to callback.onError. The count is static,
     * so overlapping requests share it.
     */
    private static void retryOrFail(HttpUtil.HttpCallback callback, String msg) {
        if (retryCount < MaxRetryCount) {
            retryCount++;
            //重新拉起请求
            requestGameToken(callback);
        } else {
            retryCount = 0;
            //最多重试3次，再次失败回调错误提示
            saveGameTokenLocally(null);
            if (callback != null) {
                callback.onError(new RuntimeException(msg));
            }
        }
    }

    /**
     * A valid token clears msg. An invalid token is replaced by null, and msg becomes "Invalid
     * GameToken" when no message was given. The list is copied and cleared before the loop, so a
     * listener that registers again from its callback lands in the emptied list for the next
     * round.
     */
    private static void notifyCallbacks(String gameToken, String msg) {
        boolean tokenValid = UrlUtil.isValidCode(gameToken);
        String goodCode = tokenValid ? gameToken : null;
        if (tokenValid) {
            msg = null;
        } else if (TextUtils.isEmpty(msg)) {
            msg = "Invalid GameToken";
        }

        synchronized (lock) {
            int size = callbacks.size();
            // With no listeners the result is dropped; it is not kept for listeners added later.
            if (size <= 0) {
                return;
            }
            LogHelper.debug("gamesdk_token", "onGameTokenResult => gameToken [" + maskToken(gameToken) + "]");
            ArrayList<ResultListener> pending = new ArrayList<>(callbacks);
            callbacks.clear();
            for (int i = 0; i < size; i++) {
                ResultListener listener = pending.get(i);
                if (listener != null) {
                    listener.onResult(goodCode, msg);
                }
            }
        }
    }

    /**
     * True before the first fetch, or when more than one hour (3,600,000 ms) has passed since it.
     */
    private static boolean isTokenExpired() {
        long currentTimeMillis = System.currentTimeMillis();
        if (lastTokenTimeMillis == 0) {
            return true;
        } else if (currentTimeMillis - lastTokenTimeMillis > TimeUnit.HOURS.toMillis(1)) {
            return true;
        }

        return false;
    }

}
