/*
 * Receives the outcome of a game info load for a WebViewActivity and app id. Success first saves a
 * game record for the current user. Either outcome then posts a runnable to the main looper,
 * FavoriteSyncRunnable or FavoriteFailRunnable, so the page update runs on the main thread
 * whatever thread called back.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import com.vallavan.lib.leto.main.WebViewActivity;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.GameUtil;

import game.request.GameInfoLoader.GameInfoListener;

// GameInfoListener：取得游戏信息后保存收藏记录，再在主线程通知网页
public final class GameRecordCallback implements GameInfoListener {
    public final WebViewActivity activity;
    public final String appId;

    public GameRecordCallback(WebViewActivity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    @Override
    public final void onSuccess(GameModel gameModel) {
        GameUtil.saveGameRecord(this.activity, LoginManager.getUserId(this.activity), 2, gameModel);
        new Handler(Looper.getMainLooper()).post(new FavoriteSyncRunnable(this));
    }

    @Override
    public final void onError(String msg) {
        new Handler(Looper.getMainLooper()).post(new FavoriteFailRunnable(this));
    }
}
