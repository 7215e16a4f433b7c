/*
 * Static helpers for game-service requests, each fired asynchronously through HttpUtil. Results
 * are stored in SpUtil or AdConfigCache rather than returned. fetchConfigSupport saves a pay link,
 * and fetchRelatedGames fills the related-games cache unless it already has an entry.
 * fetchAdConfig loads and stores an ad config, and reportTotalPlayTime posts game data. Failures
 * are logged or ignored; none is retried or passed back to a caller.
 */
package app.gamesdk;

import android.text.TextUtils;

import app.ad3.AdConfigCache;
import app.config5.AdConfigSource;
import app.device.AppInfo2;
import app.device.DeviceInfo2;
import app.device.GsonUtils;
import app.device.HttpUtil;
import app.device.SpUtil;
import app.log.LogHelper;
import app.gamesdk.CommonParams;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.CmRelatedGameBean;
import com.cmcm.cmgame.gamedata.response.GetConfigSupportRes;
import com.cmcm.cmgame.gamedata.response.GetGameRelatedGamesRes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务相关请求
 */
public class ServerRequests {

    /**
     * Built once when the class is initialized, from the channel code at that moment.
     */
    public static final String CONFIG_SUPPORT_URL =
            AppInfo2.getChannelCode() + "/xyx_sdk/config/support";


    // ====================================== PUBLIC HELPERS ==========================
    public static void fetchConfigSupport() {
        // The query sends the game id as app_id, a fixed ver of 101, and the uid as a decimal
        // string.
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", AppInfo2.getGameId());
        params.put("ver", 101);
        params.put("uid", Long.toString(AppInfo2.getUid()));
        HttpUtil.getAsync(CONFIG_SUPPORT_URL, params, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                GetConfigSupportRes configSupport = GsonUtils.fromJson2(GetConfigSupportRes.class, result);
                if (configSupport == null || !configSupport.isSuccessful()) {
                    LogHelper.error("gamesdk_ServiceRequest", "getConfigSupport Request " + CONFIG_SUPPORT_URL + " error");
                    return;
                }

                String h5PayLink = configSupport.getH5PayUrl();
                LogHelper.info("gamesdk_ServiceRequest", "getConfigSupport h5PayUrl: " + h5PayLink);
                // An empty link keeps whatever value was stored before.
                if (!TextUtils.isEmpty(h5PayLink)) {
                    SpUtil.putString("h5pay_url", h5PayLink);
                }
            }

            @Override
            public void onError(Throwable thr) {
            }
        });

    }

    /**
     * The cache key is the game id when one is given, otherwise the scene, for both reading and
     * writing. Example: scene "s" with game id "g1" reads and fills key "g1". A non-empty cached
     * list skips the request.
     */
    public static void fetchRelatedGames(String scene, final String gameId) {
        List<CmRelatedGameBean> relatedGames;
        if (!TextUtils.isEmpty(gameId)) {
            relatedGames = AdConfigCache.getRelatedGames(gameId);
        } else {
            relatedGames = AdConfigCache.getRelatedGames(scene);
        }
        if (relatedGames != null && !relatedGames.isEmpty()) {
            LogHelper.debug("gamesdk_ServiceRequest", "getGameRecommendRelatedData scene: " + scene + " gameId: " + gameId);
            return;
        }

        JSONObject params = new JSONObject();
        // A JSONException is only printed; the request still goes out with whatever fields were
        // set.
        try {
            params.put("common", new CommonParams().buildParams());
            params.put("scene", scene);
            if (!TextUtils.isEmpty(gameId)) {
                JSONObject sceneData = new JSONObject();
                sceneData.put("last_played_game", gameId);
                params.put("scene_params", sceneData);
            }
            // Asks for 8 games and sends the Android ID under "x".
            params.put("count", 8);
            params.put("x", DeviceInfo2.getAndroidId(AppInfo2.getContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://personalize.gamevendor.example/xyx-personalize/recommend/related_games";
        RequestBody body = RequestBody.create(HttpUtil.JSON_MEDIA_TYPE, params.toString());
        HttpUtil.postBodyAsync(url, body, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                GetGameRelatedGamesRes gameRelatedGamesRes = GsonUtils.fromJson2(GetGameRelatedGamesRes.class, result);
                if (gameRelatedGamesRes == null || !gameRelatedGamesRes.isSuccessful()) {
                    LogHelper.error("gamesdk_ServiceRequest", "getGameRecommendRelatedData error and scene: " + scene);
                    return;
                }

                List<CmRelatedGameBean> relatedGames = gameRelatedGamesRes.getCmRelatedGameInfo();
                // Empty results are not cached, so the next call requests again.
                if (relatedGames == null || relatedGames.size() <= 0) {
                    return;
                }
                LogHelper.info("gamesdk_ServiceRequest", "getGameRecommendRelatedData success and scene: " + scene);
                if (!TextUtils.isEmpty(gameId)) {
                    AdConfigCache.putRelatedGames(gameId, relatedGames);
                } else {
                    AdConfigCache.putRelatedGames(scene, relatedGames);
                }
            }

            @Override
            public void onError(Throwable thr) {
            }
        });
    }

    /**
     * forceDefault selects the shared default file; otherwise the file under appId's path is
     * fetched.
     */
    public static void fetchAdConfig(final String appId, boolean forceDefault) {
        String url;
        if (forceDefault) {
            url = "https://config.gamevendor.example/gamesdk/default/cmgamesdk_ad_config.json";
        } else {
            url = "https://config.gamevendor.example/gamesdk/" + appId + "/cmgamesdk_ad_config.json";
        }
        HttpUtil.getAsync(url, null, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The try also covers a null result, which throws at length(), and a parse
                // failure; either is only logged. A parsed config is marked remote and put in the
                // cache, and its raw JSON is saved.
                try {
                    LogHelper.info("gamesdk_GameData", "getGameAdConfigData got response:" + result.length());
                    if (!TextUtils.isEmpty(result)) {
                        CmGameAdConfig config = GsonUtils.fromJson2(CmGameAdConfig.class, result);
                        config.setFromRemote(true);
                        AdConfigCache.setAdConfig(config);
                        AdConfigSource.saveExternalAdConfig(result);
                    }
                } catch (Exception e) {
                    LogHelper.errorWithThrowable("gamesdk_GameData", "GetGameAdConfigData error", e);
                }
            }

            @Override
            public void onError(Throwable thr) {

            }
        });
    }

    public static void reportTotalPlayTime(final String gameId, final String gameInfo) {
        // Nothing is sent unless isShowSplash is true.
        if (!AppInfo2.isShowSplash()) {

            LogHelper.warn("gamesdk_GameData", "reportTotalPlayTime => Ignore for setting");
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("common", new CommonParams().buildParams());
            params.put("game_id", gameId);
            // gameInfo must be JSON object text; otherwise the exception is logged and no request
            // is made.
            params.put("game_data", new JSONObject(gameInfo));
            RequestBody body = RequestBody.create(HttpUtil.JSON_MEDIA_TYPE, params.toString());
            HttpUtil.postBodyAsync("https://jili.gamevendor.example/xyxjili/gamedata/report", body, new HttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    LogHelper.debug("gamesdk_GameData", "reportTotalPlayTime onSuccess: " + result);
                }

                @Override
                public void onError(Throwable e) {
                    LogHelper.errorWithThrowable("gamesdk_GameData", "reportTotalPlayTime onFailure: ", e);
                }
            });
        } catch (Exception e) {
            LogHelper.errorWithThrowable("gamesdk_GameData", "reportTotalPlayTime error", e);
        }

    }

}
