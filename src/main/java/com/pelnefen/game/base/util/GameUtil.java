package com.pelnefen.game.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnefen.game.base.bean.GameModel;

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
        return list == null ? new ArrayList<GameModel>() : list;
    }

    public static void saveGameList(Context context, String userId, int type, String json) {
        FileUtil.write(listFile(context, userId, type), json, "utf-8");
    }

    /** Puts the game at the head of the list, once. */
    public static void saveGameRecord(Context context, String userId, int type, GameModel model) {
        List<GameModel> list = loadGameList(context, userId, type);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getId() == model.getId()) {
                list.remove(i);
            }
        }
        list.add(0, model);
        saveGameList(context, userId, type, new Gson().toJson(list));
    }
}
