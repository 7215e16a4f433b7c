package com.vallavan.lib.leto.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.util.StorageUtil;
import com.vallavan.lib.leto.LetoScene;

import java.io.File;

/**
 * Starts the mini-game container for an unpacked game.
 */
public final class LetoService {
    private LetoService() {
    }

    public static void startGame(Context context, String userId, String channelId, String token, String appId,
                                 String appPath, boolean fullScreen, GameModel model, LetoScene scene,
                                 String clientKey, int statisticType, int gameType) {
        // The launcher hands the downloaded package; the game runs from the folder it was unpacked to.
        if (appPath != null && new File(appPath).isFile()) {
            appPath = StorageUtil.getMiniAppSourceDir(context, appId).getAbsolutePath();
        }
        Intent intent = new Intent(context, LetoActivity.class);
        intent.putExtra(LetoActivity.EXTRA_APP_ID, appId);
        intent.putExtra(LetoActivity.EXTRA_USER_ID, userId);
        intent.putExtra(LetoActivity.EXTRA_APP_PATH, appPath);
        intent.putExtra(LetoActivity.EXTRA_CLIENT_KEY, clientKey);
        intent.putExtra(LetoActivity.EXTRA_CHANNEL_ID, channelId);
        intent.putExtra(LetoActivity.EXTRA_SCENE, scene == null ? null : scene.name());
        intent.putExtra(LetoActivity.EXTRA_COMPACT, gameType);
        if (model != null) {
            intent.putExtra(LetoActivity.EXTRA_GAME_MODEL, new Gson().toJson(model));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
