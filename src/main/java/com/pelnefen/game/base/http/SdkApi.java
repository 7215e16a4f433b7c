package com.pelnefen.game.base.http;

import android.text.TextUtils;

import com.kymjs.rxvolley.client.HttpParams;
import com.vallavan.lib.leto.Leto;

/**
 * URLs of the SDK server. Its host is not known here: requestUrl is a placeholder, and the
 * "app.server" setting of the transports points the requests at the stand-in server.
 */
public final class SdkApi {
    public static String requestUrl = "http://sdk.leto.example/api/";

    private SdkApi() {
    }

    /** The pay page (cashier) of a game's order. */
    public static String getPayPage() {
        return requestUrl + "pay/page";
    }

    /** Detail of one game (a GameModel) by app_id. */
    public static String getGameDetail() {
        return requestUrl + "game/detail";
    }

    /** A game's reward for its player (GET, data = MiniGameRewardRequestBean JSON). */
    public static String getGameReward() {
        return requestUrl + "game/reward";
    }

    /** The player's coins: total, today's and still receivable today (data = user JSON). */
    public static String getUserCoin() {
        return requestUrl + "coin/user";
    }

    /** The player's coins when the host app keeps them (the coin config's mintage). */
    public static String getThirdUserCoin() {
        return requestUrl + "coin/third_user";
    }

    /** The coins that a round of play earned, with the token that adds them. */
    public static String preAppAddCoin() {
        return requestUrl + "coin/preadd";
    }

    public static String preAppAddThirdpartyCoin() {
        return requestUrl + "coin/third_preadd";
    }

    /** Adds pre-added coins by their token. */
    public static String addCoin() {
        return requestUrl + "coin/add";
    }

    /** The player's withdrawals, a page at a time. */
    public static String getWithdrawHistory() {
        return requestUrl + "withdraw/history";
    }

    public static String getThirdWithdrawHistory() {
        return requestUrl + "withdraw/third_history";
    }

    /** Binds the host app's user to an SDK account (data = SyncUserInfoRequestBean); answers the account. */
    public static String getSynchroAccount() {
        return requestUrl + "user/sync";
    }

    /** Sends an SMS code to a phone (data = SmsSendRequestBean). */
    public static String getSendCode() {
        return requestUrl + "user/send_code";
    }

    /** Logs in, or registers, by phone and SMS code (data = LoginMobileRequestBean); answers the account. */
    public static String getLoginRegister() {
        return requestUrl + "user/login_register";
    }

    /** The SDK account of a phone and token. */
    public static String syncUserInfo() {
        return requestUrl + "user/sync_info";
    }

    /** The host app's user bound to the SDK account. */
    public static String getAppUserInfo() {
        return requestUrl + "user/app_user";
    }

    /** The parameters every SDK page and request carries: device, user token, SDK version, data. */
    public static HttpParams getCommonHttpParams(String data) {
        HttpParams params = new HttpParams();
        params.put("device_md5", SdkConstant.deviceMd5);
        params.put("user_token", SdkConstant.userToken);
        params.put("sdk_version", Leto.getVersion());
        if (!TextUtils.isEmpty(data)) {
            params.put("data", data);
        }
        return params;
    }

    /** Report of an ad shown in a game (mgc = the encoded MgcAdDotRequestBean). */
    public static String getMgcAdShowDot() {
        return requestUrl + "ad/show_dot";
    }

    /** Report of an ad clicked in a game (mgc = the encoded MgcAdDotRequestBean). */
    public static String getMgcAdClickDot() {
        return requestUrl + "ad/click_dot";
    }

    /** The game center's sections with their games (app_id = the channel). */
    public static String getMinigameList() {
        return requestUrl + "gamecenter/list";
    }

    /** The game center's version (app_id = the channel). */
    public static String getGameCenterVersion() {
        return requestUrl + "gamecenter/version";
    }

    /** Games shown at the top of a game, to switch to (app_id = the game). */
    public static String getSingleTopGames() {
        return requestUrl + "game/top";
    }

    /** The "guess you like" games of a game (app_id = the game). */
    public static String getGuessYouLike() {
        return requestUrl + "game/guess";
    }

    /** A game's login: a code for the player (data = LoginRequestBean JSON). */
    public static String getCode() {
        return requestUrl + "user/code";
    }

    /** The session key of a login code (data = JsCode2SessionRequestBean JSON). */
    public static String code2Session() {
        return requestUrl + "user/code2session";
    }

    /** Whether a session key still holds (data = its user_token); status 1 when it does. */
    public static String checkSession() {
        return requestUrl + "user/check_session";
    }

    /** The player's info as a game sees it (data = UserInfoRequestBean JSON). */
    public static String getUserInfo() {
        return requestUrl + "user/game_info";
    }

    /** The player's property (data = MgcPropertyRequestBean JSON). */
    public static String getMgcProperty() {
        return requestUrl + "user/property";
    }

    /** The black list's version and the URL of its file (code 200, data {version, url}). */
    public static String getWhiteList() {
        return requestUrl + "sdk/whitelist";
    }

    /** How a paid order stands (data = QueryOrderRequestBean JSON): status "2" is paid. */
    public static String getQueryorder() {
        return requestUrl + "pay/queryorder";
    }

    /** The player of a user token (data = BaseRequestBean JSON); a token that logs in nobody is refused. */
    public static String checkUserStatus() {
        return requestUrl + "user/check_status";
    }

    /** The player of a user token, for the page's verify call (data = BaseRequestBean JSON); a token that logs in nobody is refused. */
    public static String verifyUser() {
        return requestUrl + "user/verify";
    }
}
