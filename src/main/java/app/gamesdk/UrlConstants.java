/*
 * Interface constants for account, stats and challenge-config endpoints, evaluated once when the
 * interface is initialized. Account paths are appended to the channel code, while the stats and
 * challenge URLs pick between two hosts by isSdkReady.
 */
package app.gamesdk;

import app.device.AppInfo2;

public interface UrlConstants {

    String sendVerifyCodeUrl = AppInfo2.getChannelCode() + "/xyx_sdk/user/send_verify_code";
    String checkMobileUrl = AppInfo2.getChannelCode() + "/xyx_sdk/user/check_mobile";
    String loginUrl = AppInfo2.getChannelCode() + "/xyx_sdk/user/login";
    String bindUrl = AppInfo2.getChannelCode() + "/xyx_sdk/user/bind";

    String touristLoginUrl = AppInfo2.getChannelCode() + "/xyx_sdk/user/tourist_login";

    String refreshTokenUrl = AppInfo2.getChannelCode() + "/xyx_sdk/user/refresh_token";

    String authLoginUrl = AppInfo2.getChannelCode() + "/xyx_sdk/user/auth_login";

    /**
     * These Alt fields hold the same paths as checkMobileUrl, sendVerifyCodeUrl, bindUrl and
     * loginUrl.
     */
    String checkMobileUrlAlt = AppInfo2.getChannelCode() + "/xyx_sdk/user/check_mobile";
    String sendVerifyCodeUrlAlt = AppInfo2.getChannelCode() + "/xyx_sdk/user/send_verify_code";
    String bindUrlAlt = AppInfo2.getChannelCode() + "/xyx_sdk/user/bind";
    String loginUrlAlt = AppInfo2.getChannelCode() + "/xyx_sdk/user/login";

    String statsUrl = (AppInfo2.isSdkReady() ? "http://task-test.gamevendor.example" : "https://task.gamevendor.example") + "/aixtask/get_stats";

    String challengeConfigUrl = AppInfo2.isSdkReady() ? "https://config.gamevendor.example/testconfig/challenge_config/game_challenge.json"
            : "https://config.gamevendor.example/h5config/challenge_config/game_challenge.json";

}
