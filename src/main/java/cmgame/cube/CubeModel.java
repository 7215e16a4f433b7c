/*
 * Loads the card layout of a scene, partial layouts for a single card, and game details from the
 * game server. Every call is static, posts JSON with HttpUtil.postAsync and reports through a
 * callback. Layout responses that come from the network are written to a per-scene cache file and
 * can be replayed from it. On any layout failure the "main" scene falls back to a layout bundled
 * in assets. Successful responses add their games to GameInfoCache and update an order version,
 * kept in memory and persisted with SpUtil, which each later request sends back.
 */
package cmgame.cube;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import app.gamesdk.CommonParams;
import app.gamesdk.ServerUrls;
import app.gamesdk.StatsUploader;
import app.log.LogHelper;
import app.config5.CardRegistry;
import app.config5.GameDataLoader;
import app.config5.GameInfoCache;
import app.device.AppInfo2;
import app.device.FileUtils;
import app.device.FileUtils2;
import app.device.HttpUtil;
import app.device.ListUtils;
import app.device.SpUtil;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfoWrapper;
import com.cmcm.cmgame.gamedata.response.GetGameInfoRes;
import com.cmcm.cmgame.gamedata.response.GetLayoutRes;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CubeModel {

    private static final String layoutConfigUrl = ServerUrls.BASE_URL + "/operate/layout/config";
    private static final String gameInfoUrl = ServerUrls.BASE_URL + "/operate/layout/games";
    private static final String layoutPartUrl = ServerUrls.BASE_URL + "/operate/layout/config/part";
    /**
     * Last known order version; 0 means not loaded yet, so loadOrderVersion falls back to the
     * stored value.
     */
    private static int orderVersion = 0;

    /**
     * Accepts a response only when it is non-empty, parses to a GetLayoutRes and has a non-empty
     * layout list. Each failure path goes to onLayoutError, so scene "main" gets the bundled
     * default instead of an error. isCache marks a replay of cached text; it is passed on to the
     * callback and also stops the text from being written back to the cache.
     */
    private static void parseLayoutResponse(final String sceneId, final String responseString, final LayoutCallback callback, final boolean isCache) {
        if (TextUtils.isEmpty(responseString)) {
            onLayoutError(sceneId, callback, new RuntimeException("Response was empty."));
            return;
        }
        try {
            Gson gson = new Gson();
            GetLayoutRes result = gson.fromJson(responseString, GetLayoutRes.class);
            if (result == null) {
                onLayoutError(sceneId, callback, new RuntimeException("The request was failed."));
                return;
            }
            List<CubeLayoutInfo> layoutInfoList = result.getLayout();
            if (ListUtils.isEmpty(layoutInfoList)) {
                onLayoutError(sceneId, callback, new RuntimeException("The data was invalid."));
                return;
            }

            // The payload is stored and uploaded, and the order version saved, only when the
            // common response block is present.
            if (result.getRespCommon() != null) {
                String payload = result.getRespCommon().getPayload();
                SpUtil.putString("sp_layout_payload", payload);

                // payload为空也照样上报
                StatsUploader.uploadPayload(payload);

                saveOrderVersion(result.getOrderVersion());
            }

            // Games go into GameInfoCache before onLayout is called. The try also covers the
            // callback and the cache write, so an exception thrown by either goes to onLayoutError
            // as well.
            GameInfoCache.addGames(result.getData());
            notifyLayoutSuccess(callback, layoutInfoList, isCache);
            if (!isCache) {
                // Only network text that passed the checks above reaches the cache file, so a
                // later replay starts from a response that has already parsed.
                saveLayoutCache(sceneId, responseString);
            }
        } catch (Exception e) {
            LogHelper.errorWithThrowable("CubeModel", "onRequestLayoutDataSuccess", e);
            onLayoutError(sceneId, callback, e);
        }
    }

    /**
     * Notifies first, then logs. The cause is not passed on because GameInfoCallback.onFailure
     * takes no argument.
     */
    private static void onGameInfoFailed(Throwable throwable, GameInfoCallback callback) {
        notifyFailure(callback);
        LogHelper.errorWithThrowable("gamesdk_GameData", "onRequestGameInfoFailed", throwable);
    }

    /**
     * 优先使用内存中的 orderVersion，否则从 SP 读取
     */
    private static int loadOrderVersion() {
        // Any positive value in memory wins; otherwise the stored value (default 0) is read and
        // kept. Example: with memory 0 and stored 7, this returns 7 and caches it, so the next
        // call skips storage.
        if (orderVersion > 0) {
            return orderVersion;
        }
        orderVersion = SpUtil.getInt("sp_sdk_cube_order_version", 0);
        return orderVersion;
    }

    @Nullable
    private static String readLayoutCache(String sceneId) {
        // May return null, which parseLayoutResponse treats like an empty response.
        return FileUtils2.readText(getLayoutCacheFile(sceneId));
    }

    /**
     * Builds {common, views:[{view, id, extend:{rule, cursor}}], scene_id, order_version} for one
     * card. On JSONException it logs and returns whatever keys were added before the failure.
     */
    private static String buildPartLayoutParams(String sceneId, String view, String id, String cursor, String rule) {
        JSONObject jsonRoot = new JSONObject();
        try {
            jsonRoot.put("common", new CommonParams().buildParams());

            JSONArray jsonViews = new JSONArray();

            JSONObject jsonView = new JSONObject();
            jsonView.put("view", view);
            jsonView.put("id", id);

            JSONObject jsonExtend = new JSONObject();
            jsonExtend.put("rule", rule);

            jsonExtend.put("cursor", cursor);

            jsonView.put("extend", jsonExtend);
            jsonViews.put(jsonView);
            jsonRoot.put("views", jsonViews);
            jsonRoot.put("scene_id", sceneId);
            jsonRoot.put("order_version", loadOrderVersion());
        } catch (JSONException e) {
            Log.e("TAG", "requestPartLayout ", e);
        }
        return jsonRoot.toString();
    }

    /**
     * Copies each wrapper's GameInfo with clone and skips wrappers whose info is null. For
     * example, three wrappers with one null info yield a list of two clones.
     */
    private static List<GameInfo> cloneGameInfos(List<GameInfoWrapper> gameInfoList) {
        List<GameInfo> data = new ArrayList<GameInfo>(gameInfoList.size());
        for (GameInfoWrapper gameInfo : gameInfoList) {
            GameInfo clone = gameInfo.getInfo();
            if (clone != null) {
                data.add(clone.clone());
            }
        }
        return data;
    }

    private static void saveOrderVersion(int version) {
        // Storage is written only when the version changes. Example: with memory 7, a response of
        // 7 does nothing, while a response of 8 sets both memory and the stored value to 8.
        if (orderVersion != version) {
            orderVersion = version;
            SpUtil.putInt("sp_sdk_cube_order_version", version);
        }
    }

    private static void notifyFailure(GameInfoCallback callback) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    private static void notifyGameInfos(GameInfoCallback callback, List<GameInfo> data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    /**
     * Reads the bundled cmgamesdk_layout_main.json and succeeds only when both its layout list and
     * its game list have items; otherwise the callback gets a failure.
     */
    private static void useDefaultLayoutData(LayoutCallback callback) {
        Log.d("CubeModel", "useDefaultLayoutData: ");
        GetLayoutRes result = GameDataLoader.loadFromAssets("cmgamesdk_layout_main.json", GetLayoutRes.class);
        if (result == null) {
            Log.d("CubeModel", "useDefaultLayoutData: fail");
            notifyLayoutFailed(callback, new RuntimeException("Get default data failed."));
            return;
        }
        List<CubeLayoutInfo> layoutInfoList = result.getLayout();
        List<GameInfoWrapper> gameInfoList = result.getData();
        if (ListUtils.hasItems(layoutInfoList) && ListUtils.hasItems(gameInfoList)) {
            Log.d("CubeModel", "useDefaultLayoutData: " + layoutInfoList.size());
            // Reported as isCache true. Games are cached before the callback runs.
            GameInfoCache.addGames(gameInfoList);
            notifyLayoutSuccess(callback, layoutInfoList, true);
        } else {
            Log.d("CubeModel", "useDefaultLayoutData layoutInfoList=" + ListUtils.hasItems(layoutInfoList) + " " + ListUtils.hasItems(gameInfoList));
            notifyLayoutFailed(callback, new RuntimeException("Default data is invalid."));
        }
    }

    private static void notifyLayoutFailed(LayoutCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onFailure(throwable);
        }
    }

    private static void notifyLayoutSuccess(LayoutCallback callback, List<CubeLayoutInfo> layoutInfoList, boolean isCache) {
        if (callback != null) {
            callback.onLayout(layoutInfoList, isCache);
        }
    }

    public static void onGameInfoSuccess(final String responseString, final GameInfoCallback callback) {
        parseGameInfoResponse(responseString, callback);
    }

    public static void onPartLayoutSuccess(final String responseString, final PartLayoutCallback callback) {
        parsePartLayoutResponse(responseString, callback);
    }

    public static void loadLayout(final String sceneId, final LayoutCallback callback) {
        // With the force_local flag set, only the cache file is read and no request is sent. A
        // missing or unusable cache then goes through onLayoutError like any other failure.
        boolean useLocal = SpUtil.getBoolean("force_local", false);
        if (useLocal) {
            String response = readLayoutCache(sceneId);
            parseLayoutResponse(sceneId, response, callback, true);
            return;
        }
        requestLayout(sceneId, callback, false);
    }

    public static void onLayoutFailed(String sceneId, LayoutCallback callback, Throwable throwable) {
        onLayoutError(sceneId, callback, throwable);
    }

    /**
     * 获取场景所有卡组的卡片排序
     */
    public static void requestLayout(final String sceneId, final LayoutCallback callback, boolean isReload) {
        // With isReload, the cached layout is delivered first with isCache true; for "main" with
        // no cache, the bundled default is delivered instead. The network request below still
        // runs, so the callback can be called twice. A non-main scene with no cache gets nothing
        // until the network answers.
        if (isReload) {
            String cacheData = readLayoutCache(sceneId);
            if (TextUtils.isEmpty(cacheData)) {
                if ("main".equals(sceneId)) {
                    useDefaultLayoutData(callback);
                }
            } else {
                parseLayoutResponse(sceneId, cacheData, callback, true);
            }
        }

        // The network result goes to onLayoutSuccess with isCache false. Errors go to
        // onLayoutFailed and are also logged.
        final String requestParams = buildLayoutRequestParams(sceneId);
        RequestBody requestBody = RequestBody.create(HttpUtil.JSON_MEDIA_TYPE, requestParams);
        Headers headers = HttpUtil.buildHeaders(requestParams);
        HttpUtil.postAsync(layoutConfigUrl, headers, requestBody, new HttpUtil.HttpCallback() {
            @Override
            public void onError(Throwable throwable) {
                onLayoutFailed(sceneId, callback, throwable);
                LogHelper.errorWithThrowable("gamesdk_GameData", "onRequestLayoutDataFailed", throwable);
            }

            @Override
            public void onSuccess(String response) {
                onLayoutSuccess(sceneId, response, callback, false);
            }
        });
    }

    private static void saveLayoutCache(String sceneId, String data) {
        String cacheFile = getLayoutCacheFile(sceneId);
        FileUtils2.writeText(cacheFile, data);
    }

    public static void onLayoutSuccess(String sceneId, String responseString, LayoutCallback callback, boolean isCache) {
        parseLayoutResponse(sceneId, responseString, callback, isCache);
    }

    /**
     * 获取场景单个卡片的子项游戏排序
     */
    public static void requestPartLayout(final String sceneId, final String view, final String id, final GameCardDescInfo result, final PartLayoutCallback callback) {
        String cursor = result.getCursor();
        GameCardDescInfo.ActionInfo action = result.getAction();
        // A card without an action sends an empty rule.
        String rule = action != null ? action.getRule() : "";

        final String requestParams = buildPartLayoutParams(sceneId, view, id, cursor, rule);
        RequestBody requestBody = RequestBody.create(HttpUtil.JSON_MEDIA_TYPE, requestParams);
        Headers headers = HttpUtil.buildHeaders(requestParams);
        HttpUtil.postAsync(layoutPartUrl, headers, requestBody, new HttpUtil.HttpCallback() {
            @Override
            public void onError(Throwable throwable) {
                // Part-layout errors go straight to the callback; no default data exists for them.
                if (callback != null) {
                    callback.onFailure(throwable);
                }
                LogHelper.errorWithThrowable("gamesdk_GameData", "requestLayoutPartData", throwable);
            }

            @Override
            public void onSuccess(String responseString) {
                onPartLayoutSuccess(responseString, callback);
            }
        });
    }

    public static void onGameInfoRequestFailed(Throwable throwable, GameInfoCallback callback) {
        onGameInfoFailed(throwable, callback);
    }

    public static void requestGameInfo(List<String> gameIdList, final GameInfoCallback callback) {
        final String requestParams = buildGameInfoRequestParams(gameIdList);
        RequestBody requestBody = RequestBody.create(HttpUtil.JSON_MEDIA_TYPE, requestParams);
        Headers headers = HttpUtil.buildHeaders(requestParams);
        HttpUtil.postAsync(gameInfoUrl, headers, requestBody, new HttpUtil.HttpCallback() {
            @Override
            public void onError(Throwable throwable) {
                onGameInfoRequestFailed(throwable, callback);
            }

            @Override
            public void onSuccess(String responseString) {
                onGameInfoSuccess(responseString, callback);
            }
        });
    }

    private static String buildLayoutRequestParams(String sceneId) {
        JSONObject jsonRoot = new JSONObject();
        try {
            jsonRoot.put("common", new CommonParams().buildParams());

            JSONArray jsonViews = new JSONArray();
            // One view entry holding only a view key is sent for each registered card type.
            for (String cardType : CardRegistry.CARD_TYPES) {
                JSONObject jsonView = new JSONObject();
                jsonView.put("view", cardType);
                jsonViews.put(jsonView);
            }
            jsonRoot.put("views", jsonViews);
            jsonRoot.put("scene_id", sceneId);
            jsonRoot.put("order_version", loadOrderVersion());
        } catch (JSONException e) {
            Log.e("TAG", "getRequestLayoutParams ", e);
        }
        return jsonRoot.toString();
    }

    /**
     * The cache path is layout_<sceneId>.cache in the storage directory, for example
     * layout_main.cache. It is an empty string when no storage directory is available.
     */
    private static String getLayoutCacheFile(String sceneId) {
        File dir = FileUtils2.getStorageDir(AppInfo2.getContext());
        if (dir == null) {
            return "";
        }
        String fileName = String.format("layout_%s.cache", sceneId);
        return FileUtils.toDirPath(dir.getPath()) + fileName;
    }

    private static String buildGameInfoRequestParams(List<String> gameIdList) {
        JSONObject jsonRoot = new JSONObject();
        try {
            jsonRoot.put("common", new CommonParams().buildParams());

            JSONArray jsonList = new JSONArray();
            // gameIdList must not be null; the loop would throw a NullPointerException, which the
            // JSONException catch does not handle.
            for(String gameId : gameIdList) {
                jsonList.put(gameId);
            }
            jsonRoot.put("game_ids", jsonList);
            jsonRoot.put("order_version", loadOrderVersion());
        } catch (JSONException e) {
            Log.e("TAG", "getRequestGameInfoParams ", e);
        }
        return jsonRoot.toString();
    }

    private static void parseGameInfoResponse(String responseString, GameInfoCallback callback) {
        try {
            Gson gson = new Gson();
            GetGameInfoRes result = gson.fromJson(responseString, GetGameInfoRes.class);
            // A response flagged as not successful fails here, in addition to a null parse result.
            if (result == null || result.isNotSuccessful()) {
                notifyFailure(callback);
                return;
            }
            List<GameInfoWrapper> gameInfoList = result.getData();
            if (ListUtils.isEmpty(gameInfoList)) {
                notifyFailure(callback);
                return;
            }
            // 回调收到的是副本，缓存里保留原数据
            notifyGameInfos(callback, cloneGameInfos(gameInfoList));
            // The order version and the game cache are updated only after the callback has
            // received its copies.
            saveOrderVersion(result.getOrderVersion());
            GameInfoCache.addGames(gameInfoList);
        } catch (Exception e) {
            notifyFailure(callback);
            LogHelper.errorWithThrowable("CubeModel", "onRequestGameInfoSuccess", e);
        }
    }

    private static void parsePartLayoutResponse(String responseString, PartLayoutCallback callback) {
        // Without a callback nothing is parsed, so the order version is not saved either.
        if (callback == null) return;
        if (TextUtils.isEmpty(responseString)) {
            callback.onFailure(new RuntimeException("Response was empty."));
            return;
        }
        try {
            Gson gson = new Gson();
            GetLayoutRes result = gson.fromJson(responseString, GetLayoutRes.class);
            // A parsed result flagged as not successful fails in the same way as a missing one.
            if (result == null || result.isNotSuccessful()) {
                callback.onFailure(new RuntimeException("The request was failed."));
                return;
            }
            List<CubeLayoutInfo> layoutInfoList = result.getLayout();
            if (ListUtils.isEmpty(layoutInfoList)) {
                callback.onFailure(new RuntimeException("The data was invalid."));
                return;
            }
            callback.onSuccess(layoutInfoList);
            // The order version is saved only after onSuccess has run.
            saveOrderVersion(result.getOrderVersion());
        } catch (Exception e) {
            callback.onFailure(e);
            LogHelper.errorWithThrowable("CubeModel", "onRequestLayoutDataSuccess", e);
        }
    }

    private static void onLayoutError(String sceneId, LayoutCallback callback, Throwable throwable) {
        // Only scene "main" has a fallback, which receives the bundled layout reported as cached;
        // other scenes get the original error.
        if ("main".equals(sceneId)) {
            useDefaultLayoutData(callback);
        } else {
            notifyLayoutFailed(callback, throwable);
        }
    }

    public interface LayoutCallback {
        void onFailure(Throwable throwable);
        /**
         * Can be called more than once for one requestLayout call when a reload replays the cache
         * before the network answer arrives; isCache tells the two apart.
         */
        void onLayout(List<CubeLayoutInfo> data, boolean isCache);
    }

    public interface GameInfoCallback {
        /**
         * Carries no cause, so callers only learn that the request, the parsing or the data check
         * failed.
         */
        void onFailure();
        void onSuccess(List<GameInfo> data);
    }

    public interface PartLayoutCallback {
        void onFailure(Throwable throwable);
        void onSuccess(List<CubeLayoutInfo> data);
    }
}
