package com.cmcm.cmgame.activity;

import android.webkit.JavascriptInterface;

import gamesdk.internal.core.DeviceInfoLoader;
import gamesdk.internal.core.GameSdk;
import gamesdk.internal.core.account.AccountManager;
import gamesdk.internal.core.bean.UserInfo;
import gamesdk.internal.core.data.model.GameInfo;
import gamesdk.internal.core.util.JsonUtils;
import gamesdk.internal.core.util.SdkConfig;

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
        return SdkConfig.getAppId();
    }

    @JavascriptInterface
    public String getGameNameByID(String gameId) {
        GameInfo gameInfo = GameSdk.getGameInfoById(gameId);
        if (gameInfo != null) {
            return gameInfo.getName();
        }
        return "";
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        Set<Map.Entry<String, Object>> sets = DeviceInfoLoader.getDeviceInfo(SdkConfig.getAppContext()).valueSet();
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : sets) {
            map.put(entry.getKey(), entry.getValue());
        }
        String json = JsonUtils.toJson(map);
        return json;
    }

    @JavascriptInterface
    public String getGameList() {
        List<GameInfo> gameInfos = GameSdk.getGameInfoList();
        List<Object> list = new ArrayList<>();
        if (gameInfos != null) {
            for (GameInfo gameInfo : gameInfos) {
                list.add(gameInfo.getGameId());
            }
        }
        String json = JsonUtils.toJson(list);
        return json;
    }

    @JavascriptInterface
    public String getUserInfo() {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(SdkConfig.getUserId());
        userInfo.setToken(AccountManager.getInstance().getToken());
        String json = JsonUtils.toJson(userInfo);
        return json;
    }

    @JavascriptInterface
    public boolean isShowVip() {
        return SdkConfig.isShowVip();
    }

    @JavascriptInterface
    public boolean isShowReward() {
        return SdkConfig.isShowReward();
    }

    @JavascriptInterface
    public void openGameById(String id) {
        GameSdk.startGame(id);
    }
}
