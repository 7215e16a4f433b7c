/*
 * Exposes host and SDK data to JavaScript running in a WebView. Each @JavascriptInterface method
 * can be called from page script and returns a plain string, a boolean or JSON text built by
 * GsonUtils.toJson2. The data comes from GameInfoCache, AppInfo2, AccountManager and
 * StatsUploader, and openGameById passes a game id back to CmGameSdk to launch it. The object
 * keeps no state of its own, so the calls can come in any order.
 */
package com.cmcm.cmgame.activity;

import android.webkit.JavascriptInterface;

import app.config5.GameInfoCache;
import app.device.AppInfo2;
import app.device.GsonUtils;
import app.gamesdk.AccountManager;
import app.gamesdk.CmGameSdk;
import app.gamesdk.StatsUploader;

import com.cmcm.cmgame.bean.UserInfoBean;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BaseGameJs {

    @JavascriptInterface
    public String getVersionCode() {
        return "3.0";
    }

    @JavascriptInterface
    public String getAppId() {
        return AppInfo2.getGameId();
    }

    @JavascriptInterface
    public String getGameNameByID(String gameId) {
        GameInfo gameInfo = GameInfoCache.getGameInfo(gameId);
        if (gameInfo != null) {
            return gameInfo.getName();
        }
        // An id that is not in the cache gives an empty string rather than null, so page script
        // always gets a string back.
        return "";
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        // The entries are copied into a HashMap so the serializer sees an ordinary key-to-value
        // map.
        Set<Map.Entry<String, Object>> sets = StatsUploader.buildUploadValues(AppInfo2.getApplication()).valueSet();
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : sets) {
            map.put(entry.getKey(), entry.getValue());
        }
        String json = GsonUtils.toJson2(map);
        return json;
    }

    @JavascriptInterface
    public String getGameList() {
        List<GameInfo> gameInfos = GameInfoCache.getAllGameInfos();
        List<Object> list = new ArrayList<>();
        // Only game ids are sent. A null cache result still produces JSON for an empty list.
        if (gameInfos != null) {
            for (GameInfo gameInfo : gameInfos) {
                list.add(gameInfo.getGameId());
            }
        }
        String json = GsonUtils.toJson2(list);
        return json;
    }

    @JavascriptInterface
    public String getUserInfo() {
        UserInfoBean userInfo = new UserInfoBean();
        userInfo.setUid(AppInfo2.getUid());
        userInfo.setToken(AccountManager.getInstance().getToken2());
        String json = GsonUtils.toJson2(userInfo);
        return json;
    }

    @JavascriptInterface
    public boolean isShowVip() {
        return AppInfo2.isShowVip();
    }

    @JavascriptInterface
    public boolean isShowReward() {
        return AppInfo2.isShowReward();
    }

    @JavascriptInterface
    public void openGameById(String id) {
        CmGameSdk.startGameById(id);
    }
}
