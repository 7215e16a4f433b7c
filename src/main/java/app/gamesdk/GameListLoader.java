/*
 * Fetches the full game list by asking CubeModel for the "main" layout and then answering the
 * callback from GameInfoCache. Success and failure both report whatever the cache holds at that
 * moment, so the callback hears back on either outcome.
 */
package app.gamesdk;

import app.config5.GameInfoCache;

import cmgame.cube.CubeModel;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import java.util.List;

/**
 * The whole game list: the games that the main layout names, as the game-info cache holds them
 * once that layout has loaded.
 */
class GameListLoader {

    static void fetchGameList(final GameInfoCache.GameInfoCallback callback) {
        // The layout data itself is not read. Loading it serves only to fill GameInfoCache before
        // the callback is answered.
        CubeModel.requestLayout("main", new CubeModel.LayoutCallback() {
            @Override
            public void onFailure(Throwable throwable) {
                // On failure the callback still gets the cached infos, which may be fewer or
                // empty.
                GameInfoCache.notifyCallback(callback, GameInfoCache.getAllGameInfos());
            }

            @Override
            public void onLayout(List<CubeLayoutInfo> data, boolean isCache) {
                // Fires for cached and fresh layouts alike, since isCache is not checked.
                GameInfoCache.notifyCallback(callback, GameInfoCache.getAllGameInfos());
            }
        }, false);
    }
}
