/*
 * Records game statistics by writing one debug line per call to LetoTrace under the tag
 * LetoStatistic; nothing is sent anywhere, and the Context, most ids and every callback argument
 * go unused. The overloads differ only in which fields reach the line. Click, game info, game
 * start, exit and coin records each begin with their own word and the app id, so the log can be
 * filtered by record type. No state is kept and no call order is needed; each static method stands
 * alone.
 */
package com.pelnefen.game.base.statistic;

import android.content.Context;

import com.vallavan.lib.leto.LetoScene;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.trace.LetoTrace;

/**
 * The SDK's game statistics. The statistics host is not known here, so each record goes to the
 * SDK's log.
 */
public final class GameStatisticManager {
    /**
     * Shared tag of every record below, so one log filter shows them all.
     */
    private static final String TAG = "LetoStatistic";

    private GameStatisticManager() {
    }

    public static void statisticClickGameLog(Context context, String appId, LetoScene scene, String channelId,
                                             String clientKey, int launchType, int statIdentity) {
        LetoTrace.d(TAG, "click " + appId + " scene=" + scene + " channel=" + channelId + " launch=" + launchType);
    }

    public static void statisticClickGameLog(Context context, String appId, int event, LetoScene scene, String clientKey,
                                             Object callback) {
        LetoTrace.d(TAG, "click " + appId + " event=" + event + " scene=" + scene);
    }

    public static void statisticGameInfoLog(Context context, String appId, int event, int scene, String name,
                                            String extra, long time, int resultCode, String resultDesc, int source,
                                            String version, int gameType, String clientKey) {
        LetoTrace.d(TAG, "info " + appId + " event=" + event + " result=" + resultCode + " " + resultDesc + " v" + version);
    }

    /**
     * The full start log prints only event, scene, version and extra, and its callback is never
     * called, so a caller must not wait on it.
     */
    public static void statisticGameLog(Context context, String appId, int event, String scene, String clientKey,
                                        long time, int resultCode, String resultDesc, int packageType,
                                        String version, String extra, int compact, int source, Object callback) {
        LetoTrace.d(TAG, "game " + appId + " event=" + event + " scene=" + scene + " v" + version + " " + extra);
    }

    /** A game's start log: the scene, client key and package type of its config, its version and compact mode. */
    public static void statisticGameLog(Context context, String appId, int event, String scene, String clientKey, int packageType,
                                        long time, int resultCode, String resultDesc, String version, int compact, Object callback) {
        // Forwards with extra "" and source 0. packageType sits fifth here but ninth in the full
        // overload, so a call moved from one overload to the other must reorder its arguments.
        statisticGameLog(context, appId, event, scene, clientKey, time, resultCode, resultDesc, packageType, version, "", compact, 0, callback);
    }

    /** A game is left, with the coins collected in it. */
    public static void statisticExitGameLog(Context context, AppConfig config, int coins, int compact) {
        // config must not be null, because getAppId() is read without a check.
        LetoTrace.d(TAG, "exit " + config.getAppId() + " coins=" + coins + " compact=" + compact);
    }

    public static void statisticCoinLog(Context context, String appId, int event, String clientKey, int packageType,
                                        String version, boolean coinFloat, int coin, int time, int ratio, int compact,
                                        int source) {
        LetoTrace.d(TAG, "coin " + appId + " event=" + event + " coin=" + coin + " ratio=" + ratio + " v" + version);
    }
}
