/*
 * Stores per-user game lists and single JSON records with Gson. Each list lives as a file named
 * game_list_<type> in LetoFileUtil's user cache folder; it is read whole, edited in memory and
 * written back whole. saveGameRecord calls loadGameList and then saveGameList, in that order. The
 * other records go through LetoFileUtil under fixed keys: game details, the bound host user, the
 * default and splash ads, and the white list. Every loader returns null when its key holds
 * nothing.
 */
package com.pelnefen.game.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.bean.ThirdUser;
import com.pelnefen.game.base.bean.WhiteListBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A user's game lists kept on the device: type 1 the recently played games, type 2 the favourites,
 * newest first, as JSON files in the user's cache folder.
 */
public final class GameUtil {
    private GameUtil() {
    }

    private static File listFile(Context context, String userId, int type) {
        return new File(LetoFileUtil.getUserCacheDir(context, userId), "game_list_" + type);
    }

    public static List<GameModel> loadGameList(Context context, String userId, int type) {
        String json = FileUtil.readContent(listFile(context, userId, type));
        List<GameModel> list = TextUtils.isEmpty(json) ? null
                : new Gson().<List<GameModel>>fromJson(json, new TypeToken<List<GameModel>>() { }.getType());
        // A missing or empty file, or JSON that parses to null, gives a new empty list, so callers
        // can add to the result without a null check.
        return list == null ? new ArrayList<GameModel>() : list;
    }

    /**
     * The json is written as given and replaces the whole file; it must be a JSON array of games
     * for loadGameList to read it back.
     */
    public static void saveGameList(Context context, String userId, int type, String json) {
        FileUtil.write(listFile(context, userId, type), json, "utf-8");
    }

    /** Puts the game at the head of the list, once. */
    public static void saveGameRecord(Context context, String userId, int type, GameModel model) {
        List<GameModel> list = loadGameList(context, userId, type);
        // The loop runs backwards so that removing an entry doesn't shift the entries not yet
        // checked. Ids are compared with ==, and every match is removed.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getId() == model.getId()) {
                list.remove(i);
            }
        }
        // For example, [B, A, C] becomes [A, B, C] when A is saved; the list has no length limit.
        list.add(0, model);
        saveGameList(context, userId, type, new Gson().toJson(list));
    }

    /** A game's detail, kept on the device under its id. */
    public static void saveGameDetail(Context context, GameModel model) {
        // The key uses the model's id, while getGameDetail builds its key from an appId string, so
        // both must have the same text form for the detail to be found.
        LetoFileUtil.saveJson(context, new Gson().toJson(model), "GAME_DETAIL_" + model.getId());
    }

    /** The host app's user bound to the SDK account, kept on the device. */
    public static ThirdUser getThirdUserInfo(Context context) {
        String json = LetoFileUtil.loadStringFromFile(context, "THIRD_USER_INFO");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, ThirdUser.class);
    }

    public static void setThirdUserInfo(Context context, ThirdUser user) {
        LetoFileUtil.saveJson(context, new Gson().toJson(user), "THIRD_USER_INFO");
    }

    /** The default ad kept on the device (saved under DEFAULT_AD when one was fetched), or null. */
    public static MgcAdBean loadDefaultAd(Context context) {
        String json = LetoFileUtil.loadStringFromFile(context, "DEFAULT_AD");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, MgcAdBean.class);
    }

    /** The splash ad saved under SPLASH_AD when it was last loaded, or null. */
    public static MgcAdBean loadSplashAdView(Context context) {
        String json = LetoFileUtil.loadStringFromFile(context, "SPLASH_AD");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, MgcAdBean.class);
    }

    /** The black list saved under WHITE_LIST when it was last fetched (app.whitelist.WhiteListCallback), or null. */
    public static WhiteListBean loadWhiteList(Context context) {
        String json = LetoFileUtil.loadStringFromFile(context, "WHITE_LIST");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, WhiteListBean.class);
    }

    /** The game's detail as last fetched (saved under GAME_DETAIL_<id>), or null. */
    public static GameModel getGameDetail(Context context, String appId) {
        String json = LetoFileUtil.loadStringFromFile(context, "GAME_DETAIL_" + appId);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, GameModel.class);
    }
}
