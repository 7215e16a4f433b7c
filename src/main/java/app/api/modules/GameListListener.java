/*
 * Receives the recommended-game list requested by MiniProgramModule.navigateToRandomGame and opens
 * one entry picked at random. It reports failure through the module's helpers when the list is
 * empty or the fetch fails. The appId field holds the callback id passed along, not a game id.
 */
package app.api.modules;

import game.request.GameRecommendLoader;

import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.pelnefen.game.base.bean.GameModel;

import java.util.List;
import java.util.Random;

public final class GameListListener implements GameRecommendLoader.GameRecommendListener {
    public final MiniProgramModule navigator;
    public final IApiCallback callback;
    public final String appId;

    public GameListListener(MiniProgramModule navigator, IApiCallback callback, String appId) {
        this.navigator = navigator;
        this.callback = callback;
        this.appId = appId;
    }

    @Override
    public final void onSuccess(List<GameModel> games) {
        if (games.isEmpty()) {
            MiniProgramModule.failNoRandomGame(navigator, callback, appId);
            return;
        }
        // nextInt(size) returns 0 to size-1, so three games give index 0, 1 or 2; the pick's
        // numeric id then becomes the app id to load.
        GameModel pick = games.get(new Random().nextInt(games.size()));
        MiniProgramModule.openGame(navigator, String.valueOf(pick.getId()), appId, callback);
    }

    @Override
    public final void onFailure() {
        MiniProgramModule.failGameListFetch(navigator, callback, appId);
    }
}
